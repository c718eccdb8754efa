/*
 * Launches the main activity through a Host under Robolectric, with a local AdUnitServer answering
 * the app's ad-unit request, and checks each control of the main screen. A control is checked by
 * what it writes to starter._datastore and to starter's static fields, by which dependent controls
 * it enables, by whether it starts or stops the s1 service and its alarm, and by the permission
 * requests and activities it opens. Every test calls open(), which builds a fresh Host, so a
 * second open() in the same test acts as a restart that reads back what the first one saved. serve
 * and stop bracket every test and keep adunit.url pointed at this test's server.
 */
package com.ellalia.my.fnal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import adunitserver.AdUnitServer;
import anywheresoftware.b4a.objects.ViewWrapper;

/** Issue 3: the main screen's controls save, reload and take effect; permissions; navigation. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The extra key under which Android's permission-request intent carries the requested
     * permission names; asked() and answer() pick the permission requests out of the Host's
     * outgoing intents by it.
     */
    static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    AdUnitServer server;
    /**
     * adunit.url as it was before the test, or null when it was unset, so that stop() can put it
     * back.
     */
    String url;
    Host host;

    @Before
    public void serve() throws Exception {
        url = System.getProperty("adunit.url");
        // Port 0 lets the server choose a free port. The server decrypts each request and encrypts
        // its answer with starter._hiddenvalue. A body that does not decrypt to a GetAdUnit
        // _mydata gets a 400.
        server = AdUnitServer.start(0, starter._hiddenvalue);
        System.setProperty("adunit.url", "http://127.0.0.1:" + server.getPort() + "/getadkey");
    }

    @After
    public void stop() {
        server.stop();
        // Clears the property instead of setting it, because System.setProperty throws
        // NullPointerException for a null value.
        if (url == null)
            System.clearProperty("adunit.url");
        else
            System.setProperty("adunit.url", url);
    }

    /** A process start: main is launched and the server's answer builds the screen. */
    main open() throws Exception {
        // host.until waits, up to the given 15000, for main to exist and its master switch to be
        // built, which happens only once the screen is built. run(300) then lets the work that is
        // still posted finish before the test looks at the views.
        host = new Host();
        host.launch();
        assertTrue(host.until(() -> main.mostCurrent != null && main.mostCurrent._main_switch.IsInitialized(), 15000));
        host.run(300);
        return main.mostCurrent;
    }

    void tap(ViewWrapper<?> v) {
        ((View) v.getObject()).performClick();
        host.run(100);
    }

    /**
     * Gives one digit per control in list order, 1 for enabled. For example, "0000000000001" means
     * only _lbl_pro_ver is enabled. In "1111111001111" the 8th and 9th digits, the two DND time
     * labels, are off.
     */
    static String enabled(main m) {
        String s = "";
        for (ViewWrapper<?> v : Arrays.asList(m._btn_in_call, m._btn_in_sms, m._btn_notification_apps, m._sw_normal, m._sw_vibrate,
                m._sw_silent, m._sw_dnd_status, m._lbl_dnd_start_time, m._lbl_dnd_end_time, m._sb_percentage, m._sw_phone_state,
                m._sw_flash_action_shake, m._lbl_pro_ver))
            s += v.getEnabled() ? 1 : 0;
        return s;
    }

    static boolean s1Scheduled() {
        // Looks for an alarm in the shadow AlarmManager whose PendingIntent's saved intent names
        // s1 as its component class.
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        return shadowOf(am).getScheduledAlarms().stream()
                .anyMatch(a -> shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(s1.class.getName()));
    }

    @Test
    public void masterSwitchStopsAndStartsTheFlashServiceAndIsKept() throws Exception {
        main m = open();
        // On a fresh start the service is on, so s1 must be running and its alarm set.
        assertTrue(m._main_switch.getChecked());
        assertTrue(host.services.containsKey(s1.class) && s1Scheduled());
        tap(m._main_switch);
        assertEquals("0000000000001", enabled(m));
        assertFalse(host.services.containsKey(s1.class) || s1Scheduled());
        assertEquals(false, starter._datastore._get("service_status"));

        // This open() is the restart: the stored false must keep the switch off, the controls
        // disabled and s1 not started.
        m = open();
        assertFalse(m._main_switch.getChecked());
        assertEquals("0000000000001", enabled(m));
        assertFalse(host.services.containsKey(s1.class));
        tap(m._main_switch);
        assertEquals("1111111001111", enabled(m)); // the time labels follow the DND switch (off)
        assertTrue(host.services.containsKey(s1.class) && s1Scheduled());
        assertEquals(true, starter._datastore._get("service_status"));
    }

    @Test
    public void ringerSwitchesSaveAllThreeFlags() throws Exception {
        main m = open();
        // The ringer switches all start on. The first vibrate tap turns vibrate off ("true false
        // true"), then silent off, then normal off, and the last vibrate tap turns it back on
        // ("false true false"). Each string reads normal, vibrate, silent.
        ViewWrapper<?>[] taps = {m._sw_vibrate, m._sw_silent, m._sw_normal, m._sw_vibrate};
        String[] want = {"true false true", "true false false", "false false false", "false true false"};
        for (int i = 0; i < taps.length; i++) {
            tap(taps[i]);
            main._environment_setting e = (main._environment_setting) starter._datastore._get("environment_setting");
            assertEquals(want[i], e.normal + " " + e.vibrate + " " + e.silent);
            assertEquals(want[i], starter._normal_status + " " + starter._vibrate_status + " " + starter._silent_status);
        }
    }

    static String dnd() throws Exception {
        // The stored dnd_setting as "status start end", for example "true 07:05 00:00".
        main._dnd_setting d = (main._dnd_setting) starter._datastore._get("dnd_setting");
        return d.status + " " + d.start_time + " " + d.end_time;
    }

    TimePickerDialog picker(ViewWrapper<?> label) {
        tap(label);
        // ShadowDialog.getLatestDialog is the last dialog shown, which here is the picker that the
        // label tap opened.
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void dndSwitchAndTimePickers() throws Exception {
        main m = open();
        assertFalse(m._lbl_dnd_start_time.getEnabled() || m._lbl_dnd_end_time.getEnabled());
        tap(m._sw_dnd_status);
        // Turning DND on enables both time labels and at once stores the default 00:00 times.
        assertTrue(m._lbl_dnd_start_time.getEnabled() && m._lbl_dnd_end_time.getEnabled());
        assertEquals("true 00:00 00:00", dnd());

        TimePickerDialog d = picker(m._lbl_dnd_start_time);
        assertEquals(23, shadowOf(d).getHourOfDay());
        d.updateTime(7, 5);
        // The positive button stores the picked time zero-padded, so 7 and 5 become "07:05". Only
        // the start changes, and the end keeps 00:00.
        d.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        assertEquals("07:05", m._lbl_dnd_start_time.getText());
        assertEquals("true 07:05 00:00", dnd());
        d = picker(m._lbl_dnd_end_time);
        d.updateTime(22, 30);
        d.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        assertEquals("22:30", m._lbl_dnd_end_time.getText());
        assertEquals("true 07:05 22:30", dnd());

        d = picker(m._lbl_dnd_start_time); // cancelled: the time stays
        d.updateTime(1, 1);
        d.getButton(TimePickerDialog.BUTTON_NEGATIVE).performClick();
        // The button is clicked directly rather than through tap(), so the host is run here to let
        // any posted work happen before the label is read.
        host.run(100);
        assertEquals("07:05", m._lbl_dnd_start_time.getText());

        // Turning DND off disables the labels but keeps both stored times and
        // starter._dnd_start_time.
        tap(m._sw_dnd_status);
        assertFalse(m._lbl_dnd_start_time.getEnabled() || m._lbl_dnd_end_time.getEnabled());
        assertEquals("false 07:05 22:30", dnd());
        assertEquals("07:05", starter._dnd_start_time);
    }

    @Test
    public void batterySeekBarSavesOnlyUserMoves() throws Exception {
        main m = open();
        SeekBar bar = (SeekBar) m._sb_percentage.getObject();
        assertEquals(15, bar.getProgress());
        // Each arrow key goes through onKeyDown as a user's move would, and is expected to step
        // the bar by one from the default 15: 16, then 15, then 14. Every step must update the
        // label, the datastore and starter.
        for (int[] step : new int[][] {{KeyEvent.KEYCODE_DPAD_RIGHT, 16}, {KeyEvent.KEYCODE_DPAD_LEFT, 15}, {KeyEvent.KEYCODE_DPAD_LEFT, 14}}) {
            bar.onKeyDown(step[0], new KeyEvent(KeyEvent.ACTION_DOWN, step[0]));
            assertEquals(step[1] + " %", m._lbl_percentage.getText());
            assertEquals(step[1], starter._datastore._get("battery_low_value"));
            assertEquals(step[1], starter._battery_low_value);
        }
        // A value set from code is not a user move, so the label and the stored value must stay at
        // 14.
        m._sb_percentage.setValue(40);
        assertEquals("14 %", m._lbl_percentage.getText());
        assertEquals(14, starter._datastore._get("battery_low_value"));
    }

    @Test
    public void screenOffAndShakeSwitchesSave() throws Exception {
        main m = open();
        // Both switches start off, so the first pass expects true and the second, after tapping
        // again, expects false.
        for (boolean on : new boolean[] {true, false}) {
            tap(m._sw_phone_state);
            assertEquals(on, starter._datastore._get("phone_lock_flash_status"));
            assertEquals(on, starter._phone_lock_flash_status);
            tap(m._sw_flash_action_shake);
            assertEquals(on, starter._datastore._get("shake_status"));
            assertEquals(on, starter._shake_status);
        }
    }

    List<String> asked() {
        // Lists the permission requests among the current Host's outgoing intents, in order, each
        // as its names joined by commas.
        return host.outside.stream().filter(i -> i.hasExtra(NAMES)).map(i -> String.join(",", i.getStringArrayExtra(NAMES)))
                .collect(Collectors.toList());
    }

    /** The user answers the last request: granted[i] for its i-th permission. */
    void answer(boolean... granted) {
        // The last outgoing intent must be a permission request, since its names are read from it.
        // granted needs at least one entry per name, or the loop overruns the array.
        Intent request = host.outside.get(host.outside.size() - 1);
        String[] names = request.getStringArrayExtra(NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            if (granted[i])
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names[i]);
            // 0 and -1 are Android's PERMISSION_GRANTED and PERMISSION_DENIED.
            results[i] = granted[i] ? 0 : -1;
        }
        // The results go back to the current activity as the result of that request, in the result
        // intent's two permission extras.
        shadowOf(host.current()).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        host.run(200);
    }

    @Test
    public void permissionsAskedAfterConsentAndAgainWhenDenied() throws Exception {
        open();
        String camera = Manifest.permission.CAMERA, phone = Manifest.permission.READ_PHONE_STATE, both = camera + "," + phone;
        assertEquals(Arrays.asList(both), asked());
        answer(false, false); // both denied: both asked again, once
        answer(true, false); // only the denied one again
        answer(true);
        // Trace: both permissions are asked, and both are denied, so both are asked again. Camera
        // is then granted and phone denied, so only phone is asked again. Once that is granted,
        // nothing more is asked.
        assertEquals(Arrays.asList(both, both, phone), asked());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(camera); // revoked in the settings
        // open() builds a new Host, so asked() then holds only requests made after this restart,
        // where only the revoked camera permission is asked.
        open();
        answer(false);
        answer(true);
        assertEquals(Arrays.asList(camera, camera), asked());
    }

    @Test
    public void buttonsOpenTheirScreensAndTheStorePage() throws Exception {
        main m = open();
        Object[][] cases = {{m._btn_in_call, frm_call_setting.class}, {m._btn_in_sms, frm_notification_setting.class},
                {m._btn_notification_apps, frm_app_list.class}};
        for (Object[] c : cases) {
            tap((ViewWrapper<?>) c[0]);
            host.run(500);
            assertEquals(c[1], host.current().getClass());
            // After each screen, back must return to main before the next button is tapped.
            host.back();
            assertEquals(main.class, host.current().getClass());
        }
        tap(m._lbl_pro_ver);
        // The pro label opens no activity of the app. It sends a VIEW intent with the store page
        // URI, which is the last outgoing intent.
        Intent store = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.flashpro", store.getDataString());
    }
}
