/*
 * Opens the SMS setting screen with CallSettingTest.open and moves its three seek bars with
 * CallSettingTest.move, each by a number of steps from where it stands. After each move it checks
 * the labels, the stored sms_setting and starter's fields, and checks that the values survive
 * leaving the screen and a new Host. The on and off labels show 50 × progress + 50 ms, while the
 * times label shows the progress itself.
 */
package com.ellalia.my.fnal;

import static com.ellalia.my.fnal.CallSettingTest.move;
import static com.ellalia.my.fnal.CallSettingTest.open;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmsSettingTest {
    static String shown(frm_notification_setting f) {
        return f._lbl_sms_on_length_values.getText() + " " + f._lbl_sms_off_length_values.getText() + " " + f._lbl_sms_times_value.getText();
    }

    static String held() throws Exception {
        // Gives the stored setting and starter's fields, separated by "|". Equal halves mean the
        // value was both saved and applied.
        main._sms_setting ss = (main._sms_setting) starter._datastore._get("sms_setting");
        return ss.on_length + " " + ss.off_length + " " + ss.flash_times + " | "
                + starter._sms_on_length + " " + starter._sms_off_length + " " + starter._sms_flash_times;
    }

    @Test
    public void smsSettingsAreShownSavedAndStand() throws Exception {
        Host host = new Host();
        open(host, "btn_in_sms");
        frm_notification_setting f = frm_notification_setting.mostCurrent;
        assertEquals("250 ms 250 ms 3", shown(f));
        // On moves from 4 to 3 and shows 200 ms, off moves from 4 to 10 and shows 550 ms, and
        // times moves from 3 to 5.
        move(f._sb_sms_on_length.getObject(), -1);
        move(f._sb_sms_off_length.getObject(), 6);
        move(f._sb_sms_times.getObject(), 2);
        assertEquals("200 ms 550 ms 5", shown(f));
        assertEquals("3 10 5 | 3 10 5", held());
        host.back();
        // This reopens the screen from main in the same Host, so the values must come back from
        // storage.
        main.mostCurrent._btn_in_sms.getObject().performClick();
        host.run(500);
        assertEquals("200 ms 550 ms 5", shown(frm_notification_setting.mostCurrent));

        host = new Host();
        open(host, "btn_in_sms");
        f = frm_notification_setting.mostCurrent;
        assertEquals("200 ms 550 ms 5", shown(f));
        assertEquals("3 10 5 | 3 10 5", held());
        // These moves run past the ends and stop there: on stops at 29 (1500 ms), off at 0 (50
        // ms), and times goes 5 to 4.
        move(f._sb_sms_on_length.getObject(), 40);
        move(f._sb_sms_off_length.getObject(), -40);
        move(f._sb_sms_times.getObject(), -1);
        assertEquals("1500 ms 50 ms 4", shown(f));
        assertEquals("29 0 4 | 29 0 4", held());
    }
}
