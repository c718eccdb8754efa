/*
 * Opens frm_call_setting from main's in-call button, moves its two seek bars with arrow keys and
 * flips the call switch. It then checks the labels, the call_setting record in starter._datastore
 * and the starter's globals, both after reopening in the same process and in a new Host. open and
 * move are shared: AppListTest imports open.
 */
package com.ellalia.my.fnal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallSettingTest {
    /** Launches main (restarting the app when host is new) and taps one of its buttons. */
    static void open(Host host, String button) throws Exception {
        host.launch();
        // Waits up to 15 s of real time, until _btn_in_call is initialized, which shows that main
        // has built its screen.
        host.until(() -> main.mostCurrent != null && main.mostCurrent._btn_in_call.IsInitialized(), 15000);
        ((View) ((anywheresoftware.b4a.objects.ViewWrapper<?>) main.class.getField("_" + button).get(main.mostCurrent)).getObject()).performClick();
        // Gives the new screen 500 ms of app time to open.
        host.run(500);
    }

    /** The user moves a bar n steps with the arrow keys (right for n > 0). */
    static void move(SeekBar bar, int n) {
        // Each key press moves the bar one step, and a negative n presses the left arrow |n|
        // times.
        int code = n > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
        for (int i = 0; i < Math.abs(n); i++)
            bar.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    static String shown(frm_call_setting f) {
        return f._sw_call_status.getChecked() + " " + f._lbl_call_on_length_values.getText() + " " + f._lbl_call_off_length_values.getText();
    }

    @Test
    public void callSettingsAreShownSavedAndStand() throws Exception {
        Host host = new Host();
        open(host, "btn_in_call");
        frm_call_setting f = frm_call_setting.mostCurrent;
        assertEquals("true 250 ms 250 ms", shown(f));
        move(f._sb_call_on_length.getObject(), 3);
        move(f._sb_call_off_length.getObject(), -2);
        f._sw_call_status.getObject().performClick();
        // Each step is 50 ms and position p shows 50 + 50 × p ms. The defaults of 250 ms are
        // position 4, so 4 + 3 = 7 shows 400 ms and 4 − 2 = 2 shows 150 ms.
        assertEquals("false 400 ms 150 ms", shown(f));
        main._call_setting cs = (main._call_setting) starter._datastore._get("call_setting");
        // The record stores the bar positions, not the milliseconds.
        assertEquals("false 7 2", cs.status + " " + cs.on_length + " " + cs.off_length);
        host.back();
        main.mostCurrent._btn_in_call.getObject().performClick();
        host.run(500);
        assertEquals("false 400 ms 150 ms", shown(frm_call_setting.mostCurrent));

        host = new Host();
        open(host, "btn_in_call");
        f = frm_call_setting.mostCurrent;
        assertEquals("false 400 ms 150 ms", shown(f));
        assertFalse(starter._call_status);
        // After a restart the starter's globals are loaded from the store, as strings of
        // positions.
        assertEquals("7 2", starter._call_on_length + " " + starter._call_off_length);
        // the ends of the bars are the first and last lengths a flash can use
        move(f._sb_call_on_length.getObject(), -40);
        move(f._sb_call_off_length.getObject(), 40);
        f._sw_call_status.getObject().performClick();
        assertEquals("true 50 ms 1500 ms", shown(f));
        assertTrue(starter._call_status);
        assertEquals("0 29", starter._call_on_length + " " + starter._call_off_length);
    }
}
