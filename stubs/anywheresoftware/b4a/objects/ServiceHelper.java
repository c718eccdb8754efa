// Stand-in for the B4A runtime's ServiceHelper: foreground state of a service, and the starter
// rule that every module waits until the starter service has been created.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;
    public int AutomaticForegroundMode;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public void StartForeground(int id, Notification notification) {
        service.startForeground(id, notification);
    }

    /**
     * Does nothing in this stub, unlike the B4A runtime, where it ends the service's automatic
     * foreground mode.
     */
    public void StopAutomaticForeground() {
    }

    public static class StarterHelper {
        private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();
        public static boolean starterCreated;

        private static void startStarter(Context context) {
            try {
                context.startService(new Intent(context, Class.forName(BA.packageName + ".starter")));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }

        /** True when the starter runs; else starts it and runs the activity's start after it. */
        public static boolean startFromActivity(Activity activity, BA ba, Runnable onStarter, boolean b) {
            if (starterCreated)
                return true;
            waitForLayouts.add(onStarter);
            startStarter(activity);
            return false;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean isStarter, Class<?> ba) {
            context.startService(intent);
        }

        public static void runWaitForLayouts() {
            starterCreated = true;
            ArrayList<Runnable> l = new ArrayList<Runnable>(waitForLayouts);
            waitForLayouts.clear();
            for (Runnable r : l)
                r.run();
        }

        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            if (!starterCreated)
                return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waitForLayouts.add(r);
        }

        public static void removeWaitForLayout() {
        }

        public static boolean startFromServiceCreate(BA ba, boolean b) {
            if (!starterCreated)
                startStarter(ba.context);
            return starterCreated;
        }

        /** The broadcast that a receiver passed on, or the start intent itself. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper iw = new IntentWrapper();
            Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(inner != null ? inner : intent);
            return iw;
        }
    }
}
