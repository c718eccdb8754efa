/*
 * Receives every notification the system posts and passes it, through processBA's event mechanism,
 * to _listener_notificationposted. That sub compares the posting package first with the default
 * SMS app and then with the package part of each entry in the starter's notification_apps_list. It
 * hands exactly one delayed call to s1 on a match and does nothing otherwise. onCreate must have
 * run before any notification arrives, because the handler reads the static processBA and
 * mostCurrent that onCreate sets and onDestroy clears.
 */
package com.ellalia.my.fnal;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * The app's notification listener. A notification from the default SMS app starts an SMS flash, one
 * from an app chosen in frm_app_list an app-notification flash; s1 runs both and is started first
 * when it is not running.
 */
public class notificationservice extends NotificationListenerService {
    static notificationservice mostCurrent;
	public static BA processBA;

    public static Class<?> getObject() {
        return notificationservice.class;
    }

	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // processBA is static, so only the first instance in a process builds it, runs main's
        // initializeProcessGlobals by reflection and loads the subs; a later re-creation reuses
        // it. A reflection failure is rethrown unchecked, so the service then fails to be created.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.ellalia.my.fnal", "com.ellalia.my.fnal.notificationservice");
			try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
        }
        processBA.service = this;
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (notificationservice) Create ***");
	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		// Every posted notification, from any app, is raised under this lower-case event name and
		// handled by _listener_notificationposted below.
		processBA.raiseEvent(null, "listener_notificationposted", sbn);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (notificationservice) Destroy **");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public com.ellalia.my.fnal.starter _starter = null;
public com.ellalia.my.fnal.s1 _s1 = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _listener_notificationposted(StatusBarNotification _sbn) throws Exception{
String _pkg = _sbn.getPackageName();
int _i = 0;
// The default SMS package is looked up again for each notification, so a change of default SMS app
// takes effect without a restart. The SMS case returns before the app list is searched.
if ((_pkg).equals(android.provider.Telephony.Sms.getDefaultSmsPackage(processBA.context))) { 
// The ringer mode is read here, when the notification arrives, and passed on to s1 by a delayed
// call rather than a direct one.
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._s1.getObject()),"pro_sms_analize",(Object)(new anywheresoftware.b4a.phone.Phone().GetRingerMode()));
return "";
 };
// A linear scan in which the first matching entry wins and causes a single call. For example,
// "Mail#com.b.mail" splits into ["Mail", "com.b.mail"], and element 1 is compared with the posting
// package.
for (_i = 0; _i < mostCurrent._starter._notification_apps_list.getSize(); _i++) {
// Entries are "label#package".
if ((Common.Regex.Split("#",BA.ObjectToString(mostCurrent._starter._notification_apps_list.Get(_i)))[(int) (1)]).equals(_pkg)) { 
// Only the notification's EXTRA_TEXT, converted to a string, reaches s1; the title and the other
// extras are not passed.
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._s1.getObject()),"pro_notification_apps_analize",(Object)(BA.ObjectToString(_sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT))));
return "";
 };
}
// Packages that match neither case are ignored.
return "";
}
}
