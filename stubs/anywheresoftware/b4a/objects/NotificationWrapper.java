// Stand-in for the B4A runtime's NotificationWrapper, written for this app: builds an
// android.app.Notification on a channel, with an icon by name and a tap that opens an activity.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
    private static final String CHANNEL_ID = "channel_1";
    private int icon;
    private CharSequence title = "";
    private CharSequence body = "";
    private PendingIntent contentIntent;

    /** importance is a NotificationManager.IMPORTANCE_* value. */
    public void Initialize2(int importance) {
        if (Build.VERSION.SDK_INT >= 26) {
            Context c = BA.applicationContext;
            NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = c.getApplicationInfo().loadLabel(c.getPackageManager());
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, importance));
        }
    }

    /** The small icon: the app's drawable resource of that name. */
    public void setIcon(String drawableName) {
        Context c = BA.applicationContext;
        icon = c.getResources().getIdentifier(drawableName, "drawable", c.getPackageName());
        if (icon == 0)
            throw new IllegalArgumentException("No drawable resource named " + drawableName);
    }

    /** activityClass is the activity module's class, or its name. */
    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activityClass) throws ClassNotFoundException {
        this.title = title;
        this.body = body;
        Class<?> cls = activityClass instanceof Class ? (Class<?>) activityClass
                : Class.forName(BA.packageName + "." + String.valueOf(activityClass).toLowerCase(BA.cul));
        contentIntent = PendingIntent.getActivity(ba.context, 0, new Intent(ba.context, cls),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The built android.app.Notification. */
    @SuppressWarnings("deprecation")
    public Object getObject() {
        Context c = BA.applicationContext;
        Notification.Builder b = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(c, CHANNEL_ID)
                : new Notification.Builder(c);
        b.setSmallIcon(icon).setContentTitle(title).setContentText(body);
        if (contentIntent != null)
            b.setContentIntent(contentIntent);
        return b.build();
    }
}
