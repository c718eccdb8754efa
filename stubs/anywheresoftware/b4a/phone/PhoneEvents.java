// Stand-in for the B4A Phone library's PhoneEvents, written for this app: raises
// <prefix>_batterychanged, <prefix>_screenoff and <prefix>_screenon from the system broadcasts.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
    private Context context;
    private BroadcastReceiver receiver;

    /**
     * The PhoneId argument is ignored and only battery and screen broadcasts are handled, unlike
     * the Phone library, which also listens to the phone state here and raises
     * <prefix>_phonestatechanged.
     */
    public void InitializeWithPhoneState(final BA ba, String eventPrefix, Phone.PhoneId id) {
        StopListening();
        final String prefix = eventPrefix.toLowerCase(BA.cul);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                IntentWrapper iw = AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), intent);
                String action = intent.getAction();
                if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    boolean plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
                    ba.raiseEvent(PhoneEvents.this, prefix + "_batterychanged", level, scale, plugged, iw);
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    ba.raiseEvent(PhoneEvents.this, prefix + "_screenoff", iw);
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    ba.raiseEvent(PhoneEvents.this, prefix + "_screenon", iw);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        context = ba.context;
        if (Build.VERSION.SDK_INT >= 33)
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        else
            context.registerReceiver(receiver, filter);
    }

    /** Drops the receiver of an earlier InitializeWithPhoneState, so events are not raised twice. */
    public void StopListening() {
        if (receiver == null)
            return;
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // already gone with its destroyed context
        }
        receiver = null;
    }
}
