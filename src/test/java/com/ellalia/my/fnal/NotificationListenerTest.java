/*
 * Posts notifications directly to a notificationservice built by Robolectric, on a rig from
 * FlashRig with full camera hardware support, and counts the times the torch is turned on. Whether
 * a post flashes depends on the notification-listener access setting, the app list in starter, the
 * default SMS package, the ringer mode with its starter flags, and starter._service_status.
 */
package com.ellalia.my.fnal;

import android.app.Notification;
import android.hardware.camera2.CameraCharacteristics;
import android.media.AudioManager;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephony;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest extends FlashRig {
    notificationservice listener;

    void listen(boolean access) throws Exception {
        // When access is set, the app's own listener component is listed in
        // enabled_notification_listeners. Otherwise that setting is empty.
        start(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                access ? app.getPackageName() + "/" + notificationservice.class.getName() : "");
        // Only com.chat.app is chosen, in the list's "label#package" form. com.sms.app is made the
        // default SMS app.
        starter._notification_apps_list.Add("Chat#com.chat.app");
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.sms.app");
        listener = Robolectric.buildService(notificationservice.class).create().get();
    }

    /** The torch-on count after a notification of pkg is posted. */
    int post(String pkg) {
        Notification n = new Notification.Builder(app, "c").setContentText("hello").build();
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, 0));
        host.run(50);
        // getAndSet(0) returns this post's torch-on count and clears it, so each post is counted
        // on its own.
        return ons.getAndSet(0);
    }

    @Test
    public void chosenAppFlashes() throws Exception {
        listen(true);
        starter._sms_flash_times = 1;
        // With _sms_flash_times at 1, one post from a chosen app is expected to turn the torch on
        // 3 times.
        assertEquals(3, post("com.chat.app"));
        assertEquals(0, post("com.other.app"));
    }

    @Test
    public void smsAppAccessAndMasterSwitch() throws Exception {
        listen(false);
        starter._sms_flash_times = 1;
        // Without listener access a chosen app does not flash, while the default SMS app still
        // does in normal ringer mode.
        assertEquals(0, post("com.chat.app"));
        ringer(AudioManager.RINGER_MODE_NORMAL);
        assertEquals(3, post("com.sms.app"));
        ringer(AudioManager.RINGER_MODE_SILENT);
        // In silent mode the SMS flash follows starter._silent_status.
        starter._silent_status = false;
        assertEquals(0, post("com.sms.app"));
        starter._silent_status = true;
        assertEquals(3, post("com.sms.app"));
        starter._service_status = false;
        assertEquals(0, post("com.sms.app"));
        // A listener entry that names another component of the package gives no access, so the
        // chosen app stays dark.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/x");
        assertEquals(0, post("com.chat.app"));
    }
}
