// Stand-in for the B4A runtime's RuntimePermissions, written for this app: checks a dangerous
// permission and asks the current activity for it; the answer comes as activity_permissionresult.
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

import java.util.LinkedHashSet;

public class RuntimePermissions {
    public final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    private final LinkedHashSet<String> asked = new LinkedHashSet<String>();

    /**
     * A granted permission raises activity_permissionresult(permission, true) later on the main
     * thread; otherwise the current activity requests it and its onRequestPermissionsResult raises
     * the result. Android takes one request at a time (a second one is cancelled unseen), so the
     * permissions asked for before the main thread is free again are requested together. With no
     * activity to ask, the result is false.
     */
    public void CheckAndRequest(final BA ba, String permission) {
        if (ba.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
            return;
        }
        if (asked.add(permission) && asked.size() == 1)
            BA.handler.post(new Runnable() {
                public void run() {
                    String[] permissions = asked.toArray(new String[0]);
                    asked.clear();
                    BA p = ba.processBA != null ? ba.processBA : ba;
                    BA act = p.sharedProcessBA.activityBA == null ? null : p.sharedProcessBA.activityBA.get();
                    if (act != null && act.activity != null)
                        act.activity.requestPermissions(permissions, 1);
                    else
                        for (String s : permissions)
                            ba.raiseEvent(null, "activity_permissionresult", s, false);
                }
            });
    }
}
