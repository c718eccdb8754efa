// Stand-in for the B4A Phone library's PackageManagerWrapper, written for this app: queries
// activities and reads application labels and icons through Android's PackageManager.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class PackageManagerWrapper {
    private PackageManager pm() {
        return BA.applicationContext.getPackageManager();
    }

    /** One "package/activityName" String per matching activity. */
    public List QueryIntentActivities(Intent intent) {
        List l = new List();
        l.Initialize();
        for (ResolveInfo ri : pm().queryIntentActivities(intent, 0))
            l.Add(ri.activityInfo.packageName + "/" + ri.activityInfo.name);
        return l;
    }

    public String GetApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm = pm();
        return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
    }

    public Drawable GetApplicationIcon(String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm = pm();
        return pm.getApplicationIcon(pm.getApplicationInfo(packageName, 0));
    }
}
