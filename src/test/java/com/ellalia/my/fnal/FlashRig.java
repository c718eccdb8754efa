/*
 * Subclasses call start with a camera hardware level before anything else. start registers a back
 * camera, counts torch-on events in ons, reports a camera flash, launches the app in a new Host
 * and waits for s1. send and its wrappers broadcast the battery level, the phone state or screen
 * changes and then run 20 ms of app time so that s1's receivers react. blinking compares the torch
 * count against a snapshot, and hangUp ends any call flash after each test.
 */
package com.ellalia.my.fnal;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone for the flash tests: a back camera with a torch, the app started with 50 % battery. */
abstract class FlashRig {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * This counter only grows; blinking compares it against a value read earlier.
     */
    final AtomicInteger ons = new AtomicInteger();
    Host host;

    void start(int hardwareLevel) throws Exception {
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(cc).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // The level decides which camera path the app takes: FlashServiceTest shows that LEGACY
        // makes it use android.hardware.Camera instead of the torch.
        shadowOf(cc).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, hardwareLevel);
        CameraManager cm = app.getSystemService(CameraManager.class);
        shadowOf(cm).addCamera("0", cc);
        cm.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String id, boolean on) {
                if (on)
                    ons.incrementAndGet();
            }
        }, null);
        // Without this feature the phone would report having no flash.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        host = new Host();
        host.launch();
        // s1 is started by the app itself, so the test waits up to 5 s of real time for it.
        host.until(() -> s1.mostCurrent != null, 5000);
        // At 50 % the low-battery rule does not block flashes; FlashServiceTest finds the limit
        // between 15 and 16 %.
        battery(50);
        // on/off positions 0: 50 ms
        starter._call_on_length = starter._call_off_length = starter._sms_on_length = starter._sms_off_length = "0";
    }

    /** Hangs up, so no flash thread outlives the test. */
    @After
    public void hangUp() {
        // Skipped when start never ran or s1 is already gone.
        if (host != null && s1.mostCurrent != null) {
            call("IDLE");
            // The test fails if the flash thread is still alive 2 s after the hang-up.
            assertTrue(host.until(() -> s1.mostCurrent.outThread == null || !s1.mostCurrent.outThread.isAlive(), 2000));
        }
    }

    void send(Intent i) {
        app.sendBroadcast(i);
        host.run(20);
    }

    void battery(int level) {
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level));
    }

    void call(String state) {
        Intent i = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // A null state sends the broadcast without EXTRA_STATE.
        send(state == null ? i : i.putExtra(TelephonyManager.EXTRA_STATE, state));
    }

    void ringer(int mode) {
        app.getSystemService(AudioManager.class).setRingerMode(mode);
    }

    /** The torch goes on at least twice more within 600 ms. */
    boolean blinking() {
        int n = ons.get();
        // With 50 ms on and off lengths, two more torch-ons fit easily in the 600 ms of real time;
        // a false result means the torch has stopped.
        return host.until(() -> ons.get() >= n + 2, 600);
    }
}
