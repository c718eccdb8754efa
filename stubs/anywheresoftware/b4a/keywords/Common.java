// Stand-in for the B4A runtime's Common keywords, written for this app from its callers: calls by
// name between modules, resumable subs (Sleep, WaitFor), starting activities and services through
// Android's own API, and the small helpers the app uses.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4AException;

import java.util.ArrayList;
import java.util.Arrays;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static Object Null = null;
    public static float Density = 1f;

    public static class DateTime extends anywheresoftware.b4a.keywords.DateTime {
    }

    public static class File extends anywheresoftware.b4a.objects.streams.File {
    }

    public static class Colors {
        public static final int White = 0xFFFFFFFF;
        public static final int Transparent = 0;
    }

    public static class Gravity {
        public static final int CENTER = android.view.Gravity.CENTER;
        public static final int RIGHT = android.view.Gravity.RIGHT;
    }

    public static class Regex {
        public static String[] Split(String pattern, String text) {
            return text.split(pattern);
        }
    }

    public static class Application {
        public static int getVersionCode() throws Exception {
            Context c = BA.applicationContext;
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
        }
    }

    public static class LayoutValues {
        public int Width;
        public int Height;
        public float Scale;
    }

    private static Class<?> moduleClass(Object component) throws ClassNotFoundException {
        return component instanceof Class ? (Class<?>) component
                : Class.forName(BA.packageName + "." + String.valueOf(component).toLowerCase(BA.cul));
    }

    private static Context context(BA ba) {
        BA p = ba.processBA != null ? ba.processBA : ba;
        BA act = p.sharedProcessBA.activityBA == null ? null : p.sharedProcessBA.activityBA.get();
        return act != null && act.activity != null && !act.activity.isFinishing() ? act.context : ba.context;
    }

    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Context c = context(ba);
        Intent i = activity instanceof Intent ? (Intent) activity : new Intent(c, moduleClass(activity));
        if (!(c instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static void StartService(BA ba, Object service) throws ClassNotFoundException {
        ba.context.startService(new Intent(ba.context, moduleClass(service)));
    }

    public static void StopService(BA ba, Object service) throws ClassNotFoundException {
        ba.context.stopService(new Intent(ba.context, moduleClass(service)));
    }

    private static PendingIntent scheduled(BA ba, Object service) throws ClassNotFoundException {
        return PendingIntent.getService(ba.context, 1, new Intent(ba.context, moduleClass(service)),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) throws ClassNotFoundException {
        AlarmManager am = (AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE);
        am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, scheduled(ba, service));
    }

    public static void CancelScheduledService(BA ba, Object service) throws ClassNotFoundException {
        AlarmManager am = (AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(scheduled(ba, service));
    }

    /** True when the module is not running: an activity in the background, a stopped service. */
    public static boolean IsPaused(BA ba, Object component) {
        BA target = BA.moduleBA(component);
        return target == null || target.isActivityPaused();
    }

    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        ba.waitFor(event, rs, sender);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, long ms) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                ba.resumeSub(rs, null);
            }
        }, ms);
    }

    /** Calls a sub of a running module now; a module that is not running is skipped. */
    public static Object CallSubNew(BA ba, Object component, String sub) {
        return CallSubNew3(ba, component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
        return CallSubNew3(ba, component, sub, arg);
    }

    private static Object CallSubNew3(BA ba, Object component, String sub, Object... args) {
        if (IsPaused(ba, component))
            return "";
        return BA.moduleBA(component).raiseEvent(null, sub, args);
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        CallSubDelayed3(ba, component, sub);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        CallSubDelayed3(ba, component, sub, arg);
    }

    /**
     * Calls the sub once the message queue gets to it; a module that is not running is started
     * first and called when it runs.
     */
    private static void CallSubDelayed3(final BA ba, final Object component, final String sub, final Object... args) {
        BA.handler.post(new Runnable() {
            int tries;

            public void run() {
                if (!IsPaused(ba, component)) {
                    BA.moduleBA(component).raiseEvent(null, sub, args);
                    return;
                }
                try {
                    if (tries == 0) {
                        if (Activity.class.isAssignableFrom(moduleClass(component)))
                            StartActivity(ba, component);
                        else
                            StartService(ba, component);
                    }
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
                // Retries every 20 ms for at most 500 tries, about ten seconds; after that the
                // call is dropped. B4A instead keeps the call waiting until the started module is
                // ready.
                if (++tries < 500)
                    BA.handler.postDelayed(this, 20);
            }
        });
    }

    public static Object Sender(BA ba) {
        return BA.lastSender;
    }

    public static void LogImpl(String tag, String msg, int color) {
        BA.Log(msg);
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }

    public static String SmartStringFormatter(String format, Object value) {
        // The format is ignored, so number, date and time formats in smart strings come out as
        // plain text; B4A applies them.
        return BA.ObjectToString(value);
    }

    public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
        anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
        l.setObject(new ArrayList<Object>(Arrays.asList(array)));
        return l;
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * BALayout.getDeviceScale());
    }

    private static DisplayMetrics metrics() {
        return BA.applicationContext.getResources().getDisplayMetrics();
    }

    public static int PerXToCurrent(float percent, BA ba) {
        int w = ba.vg != null && ba.vg.getWidth() > 0 ? ba.vg.getWidth() : metrics().widthPixels;
        return (int) (percent / 100 * w);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        int h = ba.vg != null && ba.vg.getHeight() > 0 ? ba.vg.getHeight() : metrics().heightPixels;
        return (int) (percent / 100 * h);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        LayoutValues lv = new LayoutValues();
        lv.Width = metrics().widthPixels;
        lv.Height = metrics().heightPixels;
        lv.Scale = metrics().density;
        return lv;
    }

    public static double Abs(double d) {
        return Math.abs(d);
    }

    public static char Chr(int code) {
        return (char) code;
    }
}
