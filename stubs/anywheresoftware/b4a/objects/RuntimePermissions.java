// Stand-in for the B4A runtime's RuntimePermissions, written for this app: checks a dangerous
// permission and asks the current activity for it; the answer comes as activity_permissionresult.
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

    /**
     * A granted permission raises activity_permissionresult(permission, true) later on the main
     * thread; otherwise the current activity requests it and its onRequestPermissionsResult raises
     * the result. With no activity to ask, the result is false.
     */
    public void CheckAndRequest(BA ba, String permission) {
        if (ba.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
            return;
        }
        BA p = ba.processBA != null ? ba.processBA : ba;
        BA act = p.sharedProcessBA.activityBA == null ? null : p.sharedProcessBA.activityBA.get();
        if (act == null || act.activity == null) {
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, false);
            return;
        }
        act.activity.requestPermissions(new String[] {permission}, 1);
    }
}
