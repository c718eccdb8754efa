/*
 * Checks s1's flashes on the fake phone from FlashRig: a call flash until the call is answered or
 * hung up, the legacy Camera path, and the rules that block a flash (ringer mode, battery, screen
 * lock, do-not-disturb window, switches). It also checks shake-to-stop with a fake accelerometer,
 * the recording of readings, the foreground notification and the 30-minute restart alarm. Each
 * test calls start first. flashes rings, samples blinking and hangs up through hangUp, so every
 * case begins without a flash thread.
 */
package com.ellalia.my.fnal;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import anywheresoftware.b4a.keywords.DateTime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlashServiceTest extends FlashRig {
    /**
     * FULL makes the app take the camera2 torch path that ons counts.
     */
    static final int FULL = CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL;
    Sensor acc;

    /** A ring, whether the torch blinks, then hang-up and the flash thread gone. */
    boolean flashes() {
        call("RINGING");
        boolean b = blinking();
        hangUp();
        return b;
    }

    void jolt(float x) {
        shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[] {x, 0, 0}).build());
        // Each reading carries only x, with y and z at 0, and 10 ms of app time lets the listener
        // handle it.
        host.run(10);
    }

    static String hhmm(int minutes) {
        // A clock time offset from now wraps past midnight through the format. At 10:00, hhmm(-60)
        // gives "09:00" and hhmm(120) gives "12:00".
        return new SimpleDateFormat("HH:mm").format(DateTime.getNow() + minutes * 60000L);
    }

    void accelerometer() {
        acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(acc);
        // Shake-to-stop is switched on only once the sensor exists.
        starter._shake_status = true;
    }

    @Test
    public void ringFlashesUntilAnsweredOrHungUp() throws Exception {
        start(FULL);
        call("RINGING");
        assertTrue(blinking());
        Thread flash = s1.mostCurrent.outThread;
        call("RINGING");
        call(null);
        // Repeated RINGING and a stateless broadcast keep the same flash thread rather than
        // starting another.
        assertSame(flash, s1.mostCurrent.outThread);
        assertTrue(blinking());
        call("IDLE");
        assertFalse(blinking());
        assertFalse(flash.isAlive());
        // The torch must be off, not just stopped, after IDLE.
        assertFalse(shadowOf(app.getSystemService(CameraManager.class)).getTorchMode("0"));
        call("RINGING");
        assertTrue(blinking());
        call("OFFHOOK");
        // Answering stops the flash, and the stateless broadcast that follows does not restart it.
        assertFalse(blinking());
        call(null);
        assertFalse(blinking());
    }

    @Test
    public void legacyCameraFlashesThroughCamera() throws Exception {
        Camera cam = Camera.open();
        Camera.Parameters p = cam.getParameters();
        // p is kept and read later to see which flash mode the app sets.
        p.set("flash-mode-values", "off,torch");
        cam.release();
        start(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        call("RINGING");
        assertTrue(host.until(() -> "torch".equals(p.getFlashMode()), 2000));
        call("IDLE");
        assertTrue(host.until(() -> shadowOf(s1.mostCurrent.mCamera).isReleased(), 2000));
        assertEquals("off", p.getFlashMode());
        // No camera2 torch-on was counted, so only the legacy Camera was used.
        assertEquals(0, ons.get());
        // without torch mode the camera is still released, for the call and for the SMS flash
        p.set("flash-mode-values", "off");
        Camera used = s1.mostCurrent.mCamera;
        call("RINGING");
        // A new camera is opened and released again even though torch mode is not offered.
        assertTrue(host.until(() -> s1.mostCurrent.mCamera != used && shadowOf(s1.mostCurrent.mCamera).isReleased(), 2000));
        Camera rung = s1.mostCurrent.mCamera;
        // Calling the SMS sub directly opens yet another camera and releases it as well.
        s1._pro_sms_analize(AudioManager.RINGER_MODE_NORMAL);
        assertNotSame(rung, s1.mostCurrent.mCamera);
        assertTrue(shadowOf(s1.mostCurrent.mCamera).isReleased());
    }

    @Test
    public void flashRules() throws Exception {
        start(FULL);
        starter._normal_status = false;
        ringer(AudioManager.RINGER_MODE_NORMAL);
        // With normal_status off and the ringer on normal, no flash happens; vibrate mode allows
        // one.
        assertFalse(flashes());
        ringer(AudioManager.RINGER_MODE_VIBRATE);
        assertTrue(flashes());
        battery(15);
        // Battery at 15 % blocks the flash and 16 % allows it.
        assertFalse(flashes());
        battery(16);
        assertTrue(flashes());
        starter._phone_lock_flash_status = true;
        send(new Intent(Intent.ACTION_SCREEN_ON));
        // With the lock-screen rule on, a screen that is on blocks the flash and a screen that is
        // off allows it.
        assertFalse(flashes());
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(flashes());
        // windows in minutes from now: inside, after, over midnight around now, over midnight around the day, empty
        starter._dnd_status = true;
        int[][] dnd = {{-60, 60}, {60, 120}, {120, 60}, {60, -60}, {60, 60}};
        boolean[] flash = {false, true, false, true, false};
        for (int i = 0; i < dnd.length; i++) {
            starter._dnd_start_time = hhmm(dnd[i][0]);
            starter._dnd_end_time = hhmm(dnd[i][1]);
            // The failure message shows the window. For example, at 10:00 the first case is
            // 09:00-11:00, which contains now, so there is no flash.
            assertEquals(starter._dnd_start_time + "-" + starter._dnd_end_time, flash[i], flashes());
        }
        starter._dnd_status = false;
        starter._call_status = false;
        assertFalse(flashes());
        starter._call_status = true;
        starter._service_status = false;
        // Turning off either the call switch or the service switch blocks the flash.
        assertFalse(flashes());
    }

    /** x readings; a counted peak after a quiet window restarts from 0 (_axisdata.Initialize). */
    @Test
    public void shakeStopsCallFlash() throws Exception {
        start(FULL);
        accelerometer();
        call("RINGING");
        jolt(12);
        jolt(24);
        assertTrue(blinking());
        jolt(0);
        // The jolts of 12 and 24 leave it blinking, and the drop to 0 stops it.
        assertFalse(blinking());
        call("IDLE");
        // 1.6 s of real time passes, so the next readings fall after a quiet window.
        Thread.sleep(1600);
        call("RINGING");
        jolt(12);
        Thread.sleep(1600);
        jolt(-12);
        assertTrue(blinking());
        jolt(12);
        // After a quiet window, -12 alone does not stop the flash, and the swing back to 12 does.
        assertFalse(blinking());
        call("IDLE");
        Thread.sleep(1600);
        starter._shake_status = false;
        call("RINGING");
        jolt(-12);
        jolt(12);
        // With shake off, the same swing leaves the torch blinking.
        assertTrue(blinking());
        // after a quiet window the next delta is measured from the last reading, not from 0
        call("IDLE");
        starter._shake_status = true;
        call("RINGING");
        jolt(24);
        jolt(30);
        Thread.sleep(1600);
        jolt(18);
        jolt(18.5f);
        assertTrue(blinking());
    }

    @Test
    public void shakeRecording() throws Exception {
        start(FULL);
        accelerometer();
        call("RINGING");
        String dir = app.getFilesDir().getPath();
        File f = new File(dir, "rec.txt");
        shake._startrecording(s1.processBA, dir, "rec.txt");
        jolt(12);
        jolt(-12);
        shake._stoprecording(s1.processBA);
        // Each reading is written as "x,y,z" with CRLF, using the same number format for 12 and
        // -12.
        assertEquals("12,0,0\r\n-12,0,0\r\n", new String(Files.readAllBytes(f.toPath())));
        shake._startrecording(s1.processBA, dir, "rec.txt");
        jolt(1.5f);
        shake._stoprecording(s1.processBA);
        // Starting a recording again replaces the file's contents rather than appending.
        assertEquals("1.5,0,0\r\n", new String(Files.readAllBytes(f.toPath())));
        assertTrue(blinking());
        jolt(12);
        jolt(-12);
        // Recording leaves the flash running, and the next swing of 12 then -12 still stops it.
        assertFalse(blinking());
    }

    @Test
    public void foregroundNotificationAndRestart() throws Exception {
        start(FULL);
        Notification n = shadowOf(s1.mostCurrent).getLastForegroundNotification();
        assertEquals("Service is running...", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getResources().getIdentifier("icon_small", "drawable", app.getPackageName()), n.getSmallIcon().getResId());
        assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        ShadowAlarmManager am = shadowOf(app.getSystemService(AlarmManager.class));
        for (int i = 0; i < 2; i++) {
            assertEquals(1, am.getScheduledAlarms().size());
            ShadowAlarmManager.ScheduledAlarm a = am.getScheduledAlarms().get(0);
            // The alarm is set 30 minutes ahead, within 2 s.
            assertEquals(DateTime.getNow() + 30 * 60 * 1000, a.getTriggerAtMs(), 2000);
            assertEquals(s1.class.getName(), shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
            // Firing it restarts s1, which again leaves exactly one alarm pending, as the second
            // round checks.
            am.fireAlarm(a);
            host.run(20);
        }
    }
}
