// Stand-in for the B4A Phone library's Phone, written for this app: the SDK version, the ringer
// mode, secure/system settings, a partial wake lock and sensor readings raised as events.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class Phone {
    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** 0 silent, 1 vibrate, 2 normal (AudioManager.RINGER_MODE_*). */
    public int GetRingerMode() {
        AudioManager am = (AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE);
        return am.getRingerMode();
    }

    /** The named Settings.Secure value, else the Settings.System one, else "". */
    public static String GetSettings(String name) {
        android.content.ContentResolver cr = BA.applicationContext.getContentResolver();
        String s = null;
        try {
            s = Settings.Secure.getString(cr, name);
            if (s == null)
                s = Settings.System.getString(cr, name);
        } catch (RuntimeException e) {
            // a setting this app may not read counts as unset
        }
        return s == null ? "" : s;
    }

    /**
     * Empty in this stub and only passed to PhoneEvents.InitializeWithPhoneState, unlike the Phone
     * library's PhoneId, which has getters such as GetDeviceId.
     */
    public static class PhoneId {
    }

    public static class PhoneWakeState {
        private PowerManager.WakeLock partial;

        public void PartialLock(BA ba) {
            if (partial == null) {
                PowerManager pm = (PowerManager) ba.context.getSystemService(Context.POWER_SERVICE);
                partial = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "fnal:partial");
            }
            if (!partial.isHeld())
                partial.acquire();
        }

        public void ReleasePartialLock() {
            if (partial != null && partial.isHeld())
                partial.release();
        }
    }

    public static class PhoneSensors {
        public final int TYPE_ACCELEROMETER = Sensor.TYPE_ACCELEROMETER;
        private int type;
        private SensorManager manager;
        private SensorEventListener listener;

        public void Initialize(int type) {
            this.type = type;
        }

        /** Raises eventName_sensorchanged(float[] values) on the main thread for each reading. */
        public boolean StartListening(final BA ba, String eventName) {
            StopListening(ba);
            manager = (SensorManager) ba.context.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = manager.getDefaultSensor(type);
            if (sensor == null)
                return false;
            final String event = eventName.toLowerCase(BA.cul) + "_sensorchanged";
            listener = new SensorEventListener() {
                public void onSensorChanged(SensorEvent e) {
                    ba.raiseEvent(PhoneSensors.this, event, new Object[] {e.values.clone()});
                }

                public void onAccuracyChanged(Sensor s, int accuracy) {
                }
            };
            // Readings are delivered on the main looper, so the event runs on the main thread.
            return manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL, BA.handler);
        }

        public void StopListening(BA ba) {
            if (listener != null && manager != null)
                manager.unregisterListener(listener);
            listener = null;
        }
    }
}
