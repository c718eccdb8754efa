/*
 * Runs as the app's starter service: it builds the process-wide runtime object once, then sets up
 * analytics, ads, crash reporting and a settings store, and caches the stored settings in static
 * fields that other modules read. The first onCreate creates processBA, runs main's
 * process-globals initializer and registers this class's methods by name, so that service_create
 * and service_start can be raised as events. _service_create starts a 10-second timer and an
 * ad-unit request, then opens datastore2.db, writing defaults first when the file does not exist,
 * and loads every setting. Longer jobs such as the app list, the server request and consent setup
 * run as resumable state machines that pause on Sleep or WaitFor and later continue from the saved
 * state number.
 */
package com.ellalia.my.fnal;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4j.object.JavaObject;

public class starter extends Service{

    /**
     * Forwards every broadcast it receives to the starter service, so a broadcast can start the
     * process through the same path as a normal start.
     */
    public static class starter_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            // The received intent travels as an extra so that handleStart can later unwrap it for
            // service_start; a null intent simply adds no extra.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
        }
        
    }
    
    /**
     * Set on every onCreate, so it always points at the newest service instance.
     */
    static starter mostCurrent;
	/**
	 * Shared by the whole process and created only by the first onCreate; every static method here
	 * passes it to runtime calls, so none of them may run before onCreate.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    /**
     * Used as the target class when other code calls subs of this service and as the event target
     * of the ad-unit HTTP job.
     */
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The guard keeps a recreated service from building a second runtime object and from
        // rerunning the globals initializer, which would reset every static setting to its
        // default.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.ellalia.my.fnal", "com.ellalia.my.fnal.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);		    }
            try {
                // The initializer is looked up by reflection on the package's main class; any
                // failure is rethrown unchecked, which aborts onCreate.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Must happen before the first raiseEvent, because events and the later htSubs lookup
            // of service_start find methods only through this registration.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new helper is made on each create and is later passed into handleStart when the start
        // intent is unwrapped.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ellalia.my.fnal.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Dispatches to _service_create below, which initializes the settings store.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
		// Runs the starts that onStartCommand queued with addWaitForLayout.
		ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Delegates the legacy start callback to onStartCommand with zero flags and id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper returns false the start is not handled at once: a runnable is queued
    	// that raises service_create again, then handleStart, then takes itself off the wait list.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
    		public void run() {
                handleStart(intent);
    		}}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: the system does not recreate this service after killing it unless a
		// new start is delivered.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    /**
     * Raises service_start only if such a method was registered; a method that takes a parameter
     * gets the start intent wrapped by the helper, otherwise it is called with no arguments.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// _service_start below takes one IntentWrapper, so this branch is the one taken.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs; service_destroy is never raised here, and the static state stays as it was.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Drives the ad consent request in _startadinit; its events use the prefix "consent".
 */
public static anywheresoftware.b4a.admobwrapper.ConsentManager _consentmanager = null;
public static crashlytics _crashlytics = null;
public static anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper _analytics = null;
public static anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper _mobileads = null;
/**
 * Empty until the first successful ad-unit reply; both the reply handler and the timer tick test
 * it against "" to decide whether ads were already set up.
 */
public static String _adunitid = "";
public static anywheresoftware.b4a.objects.RuntimePermissions _runtimepermissions = null;
/**
 * Key-value store opened on datastore2.db in the internal directory; every read and write of
 * settings goes through it.
 */
public static b4a.example3.keyvaluestore _datastore = null;
public static int _flash_status = 0;
/**
 * The flash on and off lengths are cached as text, for example a stored on_length of 4 is held as
 * "4".
 */
public static String _call_on_length = "";
public static String _call_off_length = "";
public static String _sms_on_length = "";
public static String _sms_off_length = "";
public static String _dnd_start_time = "";
public static String _dnd_end_time = "";
/**
 * Cached low-battery threshold; the default written by _initdefaultsettings is 15.
 */
public static int _battery_low_value = 0;
public static int _sms_flash_times = 0;
public static int _battery_remain = 0;
public static int _screen_lock_status = 0;
public static boolean _service_status = false;
public static boolean _call_status = false;
public static boolean _normal_status = false;
public static boolean _vibrate_status = false;
public static boolean _silent_status = false;
public static boolean _dnd_status = false;
public static boolean _phone_lock_flash_status = false;
public static boolean _shake_status = false;
/**
 * Ticked notification apps, each entry in the form label#package, for example
 * "Notes#org.example.notes"; _listapps splits on "#" and uses index 1 as the package name.
 */
public static anywheresoftware.b4a.objects.collections.List _notification_apps_list = null;
public static int _new_ver_status = 0;
/**
 * Fallback timer, 10 seconds, that still lets main initialize ads when the server has not yet
 * answered.
 */
public static anywheresoftware.b4a.objects.Timer _s_t1 = null;
/**
 * Ad key from Arg3 of the server reply, sent to the consent request.
 */
public static String _adunitkey = "";
public static String _hiddenvalue = "";
public main _main = null;
public mdl_function _mdl_function = null;
public frm_call_setting _frm_call_setting = null;
public frm_app_list _frm_app_list = null;
public frm_new_version _frm_new_version = null;
public frm_notification_setting _frm_notification_setting = null;
public s1 _s1 = null;
public notificationservice _notificationservice = null;
public shake _shake = null;
public httputils2service _httputils2service = null;
/**
 * Returns true for every uncaught exception, letting the runtime's default error handling go
 * ahead.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _e,String _dialogtitle) throws Exception{
return true;
}
/**
 * Writes the first-run settings: service on, call flash on with 4 and 4, SMS flash 4 and 4 three
 * times, an empty app list, normal, vibrate and silent on, do-not-disturb off from 00:00 to 00:00,
 * battery threshold 15, and phone-lock flash, volume and shake off. _datastore must already be
 * initialized, as _service_create does before calling this.
 */
public static String  _initdefaultsettings() throws Exception{
_datastore._put("service_status",(Object)(true));
main._call_setting _nc = null;
_nc = new main._call_setting();
_nc.Initialize();
_nc.status = true;
_nc.on_length = (int) (4);
_nc.off_length = (int) (4);
_datastore._put("call_setting",(Object)(_nc));
main._sms_setting _sms_n = null;
_sms_n = new main._sms_setting();
_sms_n.Initialize();
_sms_n.on_length = (int) (4);
_sms_n.off_length = (int) (4);
_sms_n.flash_times = (int) (3);
_datastore._put("sms_setting",(Object)(_sms_n));
// Ensures an empty list is stored rather than an uninitialized wrapper.
if (_notification_apps_list.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_notification_apps_list.Initialize();};
_datastore._put("notification_apps_list",(Object)(_notification_apps_list.getObject()));
main._environment_setting _n_environment = null;
_n_environment = new main._environment_setting();
_n_environment.Initialize();
_n_environment.normal = true;
_n_environment.vibrate = true;
_n_environment.silent = true;
_datastore._put("environment_setting",(Object)(_n_environment));
main._dnd_setting _n_dnd = null;
_n_dnd = new main._dnd_setting();
_n_dnd.Initialize();
_n_dnd.status = anywheresoftware.b4a.keywords.Common.False;
_n_dnd.start_time = "00:00";
_n_dnd.end_time = "00:00";
_datastore._put("dnd_setting",(Object)(_n_dnd));
_datastore._put("battery_low_value",(Object)(15));
_datastore._put("phone_lock_flash_status",(Object)(anywheresoftware.b4a.keywords.Common.False));
_datastore._put("volume_status",(Object)(anywheresoftware.b4a.keywords.Common.False));
_datastore._put("shake_status",(Object)(anywheresoftware.b4a.keywords.Common.False));
return "";
}
/**
 * Left empty; _requestadunit takes the finished job through WaitFor on the jobdone event instead.
 */
public static void  _jobdone(httpjob _j) throws Exception{
}
// Fills frm_app_list with the selected notification apps first, then the remaining launcher apps
public static void  _listapps() throws Exception{
// Runs at once until the first Sleep, then returns to the caller; the rest continues later from
// the message loop.
ResumableSub_listapps rsub = new ResumableSub_listapps(null);
rsub.resume(processBA, null);
}
/**
 * Each local of the routine is a field so it survives a pause; state selects the next step, and
 * catchState selects where an exception jumps, with 0 meaning rethrow.
 */
public static class ResumableSub_listapps extends BA.ResumableSub {
public ResumableSub_listapps(starter parent) {
this.parent = parent;
}
starter parent;
/**
 * Bookkeeping for the three loops: the iterated list, its size, the index, the inclusive limit and
 * the step.
 */
BA.IterableList group19;
BA.IterableList group87;
int groupLen19;
int groupLen87;
int index19;
int index87;
int limit24;
int limit33;
int step24;
int step33;
java.lang.Object _icon = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.collections.List _app_list_untick = null;
anywheresoftware.b4a.objects.collections.List _notification_apps_list1 = null;
anywheresoftware.b4a.objects.IntentWrapper _in1 = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.collections.List _applist = null;
String _cn = "";
String[] _s = null;
String _packname = "";
int _k = 0;
String _packname1 = "";
String _packname2 = "";
String[] _s3 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _destrect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _can = null;
String _cn1 = "";
String[] _s2 = null;
String _packname3 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_icon = new Object();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_app_list_untick = new anywheresoftware.b4a.objects.collections.List();
_app_list_untick.Initialize();
_notification_apps_list1 = new anywheresoftware.b4a.objects.collections.List();
_notification_apps_list1.Initialize();
// Wraps the stored ticked list and sorts it ascending; since every entry starts with its label,
// the ticked apps come out in label order.
_notification_apps_list1.setObject((java.util.List)(_datastore._get("notification_apps_list")));
_notification_apps_list1.Sort(true);
if (true) break;

case 1:
//if
this.state = 4;
// The list screen is told the ticked count and cleared only while it is in the foreground; the
// zero-length Sleep then gives the message loop a turn before items are added.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,frm_app_list.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(frm_app_list.getObject()),"update_item_count",(Object)(_notification_apps_list.getSize()));
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(frm_app_list.getObject()),"clear_clv");
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 100;
return;
case 100:
//C
this.state = 4;
;
if (true) break;

case 4:
//C
this.state = 5;
// ACTION_MAIN with the LAUNCHER category selects the apps that appear in the launcher; each result
// is a component string of the form package/activity.
_in1 = new anywheresoftware.b4a.objects.IntentWrapper();
_in1.Initialize(_in1.ACTION_MAIN,BA.ObjectToString(""));
_in1.AddCategory("android.intent.category.LAUNCHER");
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_applist = new anywheresoftware.b4a.objects.collections.List();
_applist = _pm.QueryIntentActivities((android.content.Intent)(_in1.getObject()));
if (true) break;

case 5:
//for
this.state = 20;
group19 = _applist;
index19 = 0;
groupLen19 = group19.getSize();
this.state = 101;
if (true) break;

case 101:
//C
this.state = 20;
if (index19 < groupLen19) {
this.state = 7;
_cn = BA.ObjectToString(group19.Get(index19));}
if (true) break;

case 102:
//C
this.state = 101;
index19++;
if (true) break;

case 7:
//C
this.state = 8;
_s = new String[(int) (0)];
java.util.Arrays.fill(_s,"");
// Index 0 of the split is the package name, combined with its label into the same label#package
// form the ticked list stores.
_s = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_cn);
_packname = BA.ObjectToString(_pm.GetApplicationLabel(_s[(int) (0)]))+"#"+_s[(int) (0)];
_app_list_untick.Add((Object)(_packname));
if (true) break;

// Inner loop over the ticked list; with an empty list the limit is -1 and the body never runs.
case 8:
//for
this.state = 19;
step24 = 1;
limit24 = _notification_apps_list1.getSize()-1;
_k = 0;
this.state = 103;
if (true) break;

case 103:
//C
this.state = 19;
if ((step24 > 0 && _k <= limit24) || (step24 < 0 && _k >= limit24)) this.state = 10;
if (true) break;

case 104:
//C
this.state = 103;
_k = _k + step24 ;
if (true) break;

case 10:
//C
this.state = 11;
_packname1 = BA.ObjectToString(_notification_apps_list1.Get(_k));
if (true) break;

case 11:
//if
this.state = 18;
// On a match the entry just added is the last element, so removing the last element drops that app
// again; _app_list_untick keeps only launcher apps that are not ticked.
if ((_packname1).equals(_packname)) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 14;
;
if (true) break;

case 14:
//if
this.state = 17;
if (_app_list_untick.getSize()-1>=0) { 
this.state = 16;
}if (true) break;

case 16:
//C
this.state = 17;
_app_list_untick.RemoveAt(_app_list_untick.getSize()-1);
if (true) break;

case 17:
//C
this.state = 18;
;
if (true) break;

case 18:
//C
this.state = 104;
;
if (true) break;

case 19:
//C
this.state = 102;
;
if (true) break;

// Second loop sends each ticked app to the screen, yielding once per entry so the UI stays
// responsive on long lists.
case 20:
//for
this.state = 59;
step33 = 1;
limit33 = _notification_apps_list1.getSize()-1;
_k = 0;
this.state = 105;
if (true) break;

case 105:
//C
this.state = 59;
if ((step33 > 0 && _k <= limit33) || (step33 < 0 && _k >= limit33)) this.state = 22;
if (true) break;

case 106:
//C
this.state = 105;
_k = _k + step33 ;
if (true) break;

case 22:
//C
this.state = 23;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 107;
return;
case 107:
//C
this.state = 23;
_packname2 = BA.ObjectToString(_notification_apps_list1.Get(_k));
_s3 = new String[(int) (0)];
java.util.Arrays.fill(_s3,"");
// After the split, index 1 is the package used for the icon and the label lookups.
_s3 = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_packname2);
if (true) break;

case 23:
//try
this.state = 58;
this.catchState = 45;
this.state = 25;
if (true) break;

case 25:
//C
this.state = 26;
this.catchState = 45;
// Exceptions from here up to state 43 jump to state 45, because catchState is 45.
_icon = _pm.GetApplicationIcon(_s3[(int) (1)]);
if (true) break;

case 26:
//if
this.state = 43;
// A bitmap icon is resized to 50 dip square keeping its aspect ratio; any other drawable is
// painted onto a fresh mutable 50 dip bitmap through a canvas.
if (_icon instanceof android.graphics.drawable.BitmapDrawable) { 
this.state = 28;
}else {
this.state = 36;
}if (true) break;

case 28:
//C
this.state = 29;
_b = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b.setObject((android.graphics.drawable.BitmapDrawable)(_icon));
_bmp.setObject((android.graphics.Bitmap)(_b.getBitmap()));
_b.Initialize((android.graphics.Bitmap)(_bmp.Resize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.True).getObject()));
if (true) break;

case 29:
//if
this.state = 34;
// If the list screen has paused, state 59 ends the ticked loop and moves on to the unticked apps.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,frm_app_list.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
//C
this.state = 34;
// CallSubDelayed2 hands add_app_list one argument, an array of label, full entry, True for ticked,
// and the icon bitmap.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,frm_app_list.getObject(),"add_app_list",(Object)(new Object[]{_pm.GetApplicationLabel(_s3[(int) (1)]),(Object)(_packname2),(Object)(anywheresoftware.b4a.keywords.Common.True),_b.getBitmap()}));
if (true) break;

case 33:
//C
this.state = 34;
this.state = 59;
if (true) break;

case 34:
//C
this.state = 43;
;
if (true) break;

case 36:
//C
this.state = 37;
_bmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_destrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_destrect.Initialize((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_can = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_can.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_can.DrawDrawable(_pm.GetApplicationIcon(_s3[(int) (1)]),_destrect.getObject());
_b = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
if (true) break;

case 37:
//if
this.state = 42;
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,frm_app_list.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 39;
}else {
this.state = 41;
}if (true) break;

case 39:
//C
this.state = 42;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,frm_app_list.getObject(),"add_app_list",(Object)(new Object[]{_pm.GetApplicationLabel(_s3[(int) (1)]),(Object)(_packname2),(Object)(anywheresoftware.b4a.keywords.Common.True),_b.getBitmap()}));
if (true) break;

case 41:
//C
this.state = 42;
this.state = 59;
if (true) break;

case 42:
//C
this.state = 43;
;
if (true) break;

case 43:
//C
this.state = 58;
;
if (true) break;

// Fallback after a failed icon lookup: the canvas drawing is tried once more, and if that fails
// too, state 56 logs the exception and the loop moves on to the next entry.
case 45:
//C
this.state = 46;
this.catchState = 0;
if (true) break;

case 46:
//try
this.state = 57;
this.catchState = 56;
this.state = 48;
if (true) break;

case 48:
//C
this.state = 49;
this.catchState = 56;
_bmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_destrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_destrect.Initialize((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_can = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_can.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_can.DrawDrawable(_pm.GetApplicationIcon(_s3[(int) (1)]),_destrect.getObject());
_b = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
if (true) break;

case 49:
//if
this.state = 54;
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,frm_app_list.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 51;
}else {
this.state = 53;
}if (true) break;

case 51:
//C
this.state = 54;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,frm_app_list.getObject(),"add_app_list",(Object)(new Object[]{_pm.GetApplicationLabel(_s3[(int) (1)]),(Object)(_packname2),(Object)(anywheresoftware.b4a.keywords.Common.True),_b.getBitmap()}));
if (true) break;

case 53:
//C
this.state = 54;
this.state = 59;
if (true) break;

case 54:
//C
this.state = 57;
;
if (true) break;

case 56:
//C
this.state = 57;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
if (true) break;

case 57:
//C
this.state = 58;
this.catchState = 0;
;
if (true) break;

case 58:
//C
this.state = 106;
this.catchState = 0;
;
if (true) break;

case 59:
//C
this.state = 60;
// Sorting the label#package strings ascending orders the unticked apps by label.
_app_list_untick.Sort(true);
if (true) break;

case 60:
//for
this.state = 99;
// Third loop sends the unticked apps, yielding once per entry like the second loop.
group87 = _app_list_untick;
index87 = 0;
groupLen87 = group87.getSize();
this.state = 108;
if (true) break;

case 108:
//C
this.state = 99;
if (index87 < groupLen87) {
this.state = 62;
_cn1 = BA.ObjectToString(group87.Get(index87));}
if (true) break;

case 109:
//C
this.state = 108;
index87++;
if (true) break;

case 62:
//C
this.state = 63;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 110;
return;
case 110:
//C
this.state = 63;
_s2 = new String[(int) (0)];
java.util.Arrays.fill(_s2,"");
_s2 = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_cn1);
// Unlike the ticked loop, the label comes from the text before "#" rather than a fresh label
// lookup.
_packname3 = _cn1;
if (true) break;

case 63:
//try
this.state = 98;
this.catchState = 85;
this.state = 65;
if (true) break;

case 65:
//C
this.state = 66;
this.catchState = 85;
_icon = _pm.GetApplicationIcon(_s2[(int) (1)]);
if (true) break;

case 66:
//if
this.state = 83;
if (_icon instanceof android.graphics.drawable.BitmapDrawable) { 
this.state = 68;
}else {
this.state = 76;
}if (true) break;

case 68:
//C
this.state = 69;
_b = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b.setObject((android.graphics.drawable.BitmapDrawable)(_icon));
_bmp.setObject((android.graphics.Bitmap)(_b.getBitmap()));
_b.Initialize((android.graphics.Bitmap)(_bmp.Resize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.True).getObject()));
if (true) break;

case 69:
//if
this.state = 74;
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,frm_app_list.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 71;
}else {
this.state = 73;
}if (true) break;

case 71:
//C
this.state = 74;
// Sends False as the ticked flag, in the same one-array form as for ticked apps.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,frm_app_list.getObject(),"add_app_list",(Object)(new Object[]{(Object)(_s2[(int) (0)]),(Object)(_packname3),(Object)(anywheresoftware.b4a.keywords.Common.False),_b.getBitmap()}));
if (true) break;

case 73:
//C
this.state = 74;
// A paused list screen ends the whole routine through state 99.
this.state = 99;
if (true) break;

case 74:
//C
this.state = 83;
;
if (true) break;

case 76:
//C
this.state = 77;
_bmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_destrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_destrect.Initialize((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_can = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_can.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_can.DrawDrawable(_pm.GetApplicationIcon(_s2[(int) (1)]),_destrect.getObject());
_b = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
if (true) break;

case 77:
//if
this.state = 82;
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,frm_app_list.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 79;
}else {
this.state = 81;
}if (true) break;

case 79:
//C
this.state = 82;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,frm_app_list.getObject(),"add_app_list",(Object)(new Object[]{(Object)(_s2[(int) (0)]),(Object)(_packname3),(Object)(anywheresoftware.b4a.keywords.Common.False),_b.getBitmap()}));
if (true) break;

case 81:
//C
this.state = 82;
this.state = 99;
if (true) break;

case 82:
//C
this.state = 83;
;
if (true) break;

case 83:
//C
this.state = 98;
;
if (true) break;

// Same two-stage icon fallback as states 45 to 57, for the unticked apps.
case 85:
//C
this.state = 86;
this.catchState = 0;
if (true) break;

case 86:
//try
this.state = 97;
this.catchState = 96;
this.state = 88;
if (true) break;

case 88:
//C
this.state = 89;
this.catchState = 96;
_bmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_destrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_destrect.Initialize((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_can = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_can.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_can.DrawDrawable(_pm.GetApplicationIcon(_s2[(int) (1)]),_destrect.getObject());
_b = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
if (true) break;

case 89:
//if
this.state = 94;
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,frm_app_list.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 91;
}else {
this.state = 93;
}if (true) break;

case 91:
//C
this.state = 94;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,frm_app_list.getObject(),"add_app_list",(Object)(new Object[]{(Object)(_s2[(int) (0)]),(Object)(_packname3),(Object)(anywheresoftware.b4a.keywords.Common.False),_b.getBitmap()}));
if (true) break;

case 93:
//C
this.state = 94;
this.state = 99;
if (true) break;

case 94:
//C
this.state = 97;
;
if (true) break;

case 96:
//C
this.state = 97;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
if (true) break;

case 97:
//C
this.state = 98;
this.catchState = 0;
;
if (true) break;

case 98:
//C
this.state = 109;
this.catchState = 0;
;
if (true) break;

case 99:
//C
this.state = -1;
;
if (true) break;

            }
        }
        catch (Exception e0) {
            // With catchState 0 the exception leaves the routine; otherwise execution resumes at
            // the catch state, and the exception is stored so LastException can log it.
            if (this.catchState == 0)
                throw e0;
            else {
                this.state = this.catchState;
                processBA.setLastException(e0);
            }
        }
    }
}
}
/**
 * Opens the store if needed, then copies each stored record into the static fields; the casts rely
 * on the record types that _initdefaultsettings wrote.
 */
public static String  _load_setting() throws Exception{
if (_datastore.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_datastore._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datastore2.db");};
_service_status = BA.ObjectToBoolean(_datastore._get("service_status"));
main._call_setting _nc = null;
_nc = (main._call_setting)(_datastore._get("call_setting"));
_call_status = _nc.status;
_call_on_length = BA.NumberToString(_nc.on_length);
_call_off_length = BA.NumberToString(_nc.off_length);
main._sms_setting _sms_n = null;
_sms_n = (main._sms_setting)(_datastore._get("sms_setting"));
_sms_on_length = BA.NumberToString(_sms_n.on_length);
_sms_off_length = BA.NumberToString(_sms_n.off_length);
_sms_flash_times = _sms_n.flash_times;
if (_notification_apps_list.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_notification_apps_list.Initialize();};
// The wrapper is emptied before it is pointed at the list read from the store.
_notification_apps_list.Clear();
_notification_apps_list.setObject((java.util.List)(_datastore._get("notification_apps_list")));
main._environment_setting _n_environment = null;
_n_environment = (main._environment_setting)(_datastore._get("environment_setting"));
_normal_status = _n_environment.normal;
_vibrate_status = _n_environment.vibrate;
_silent_status = _n_environment.silent;
main._dnd_setting _n_dnd = null;
_n_dnd = (main._dnd_setting)(_datastore._get("dnd_setting"));
_dnd_status = _n_dnd.status;
_dnd_start_time = _n_dnd.start_time;
_dnd_end_time = _n_dnd.end_time;
// The stored number is narrowed to int, for example the default 15 becomes 15.
_battery_low_value = (int) (BA.ObjectToNumber(_datastore._get("battery_low_value")));
_phone_lock_flash_status = BA.ObjectToBoolean(_datastore._get("phone_lock_flash_status"));
_shake_status = BA.ObjectToBoolean(_datastore._get("shake_status"));
return "";
}
/**
 * Creates fresh wrappers and resets every setting field to its zero, empty or false default.
 */
public static String  _process_globals() throws Exception{
_consentmanager = new anywheresoftware.b4a.admobwrapper.ConsentManager();
_crashlytics = new crashlytics();
_analytics = new anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper();
_mobileads = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper();
_adunitid = "";
_runtimepermissions = new anywheresoftware.b4a.objects.RuntimePermissions();
_datastore = new b4a.example3.keyvaluestore();
_flash_status = 0;
_call_on_length = "";
_call_off_length = "";
_sms_on_length = "";
_sms_off_length = "";
_dnd_start_time = "";
_dnd_end_time = "";
_battery_low_value = 0;
_sms_flash_times = 0;
_battery_remain = 0;
_screen_lock_status = 0;
_service_status = false;
_call_status = false;
_normal_status = false;
_vibrate_status = false;
_silent_status = false;
_dnd_status = false;
_phone_lock_flash_status = false;
_shake_status = false;
_notification_apps_list = new anywheresoftware.b4a.objects.collections.List();
_new_ver_status = 0;
_s_t1 = new anywheresoftware.b4a.objects.Timer();
_adunitkey = "";
_hiddenvalue = BA.__b(new byte[] {},136835);
return "";
}
// Asks the server for the ad unit ids and the minimum app version
public static void  _requestadunit(String _adtype) throws Exception{
// Starts the request and returns at its first WaitFor; the reply is handled later.
ResumableSub_RequestAdUnit rsub = new ResumableSub_RequestAdUnit(null,_adtype);
rsub.resume(processBA, null);
}
public static class ResumableSub_RequestAdUnit extends BA.ResumableSub {
public ResumableSub_RequestAdUnit(starter parent,String _adtype) {
this.parent = parent;
this._adtype = _adtype;
}
starter parent;
String _adtype;
main._mydata _mm = null;
byte[] _b = null;
httpjob _j = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
Object _obj = null;
main._mydata _data = null;
String _date_now = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// The request record carries the type GetAdUnit, the package name, the ad type in Arg1 and the app
// version code as text in Arg2; it is serialized by mdl_function and posted as raw bytes.
_mm = new main._mydata();
_mm.Initialize();
_mm.CaseType = "GetAdUnit";
_mm.PackageName = "com.ellalia.my.fnal";
_mm.Arg1 = _adtype;
_mm.Arg2 = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode());
_mm.Arg3 = "";
_mm.Arg4 = "";
_mm.Arg5 = "";
_b = mdl_function._serialize(processBA,_mm);
_j = new httpjob();
_j._initialize(processBA,"",starter.getObject());
// The endpoint is read from the adunit.url system property, with a fixed default when it is unset.
_j._postbytes(System.getProperty("adunit.url", "http://203.0.113.10:25600/getadkey"),_b);
// The routine resumes when the jobdone event arrives from this job, and result[0] holds the
// finished job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 23;
return;
case 23:
//C
this.state = 1;
_j = (httpjob) result[0];
;
if (true) break;

case 1:
//if
this.state = 22;
// A failed request skips all reply handling and goes straight to the release at state 22.
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out.InitializeToBytesArray(0);
// The whole response body is copied into memory before it is deserialized back into a record.
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_obj = mdl_function._deserialize(processBA,_out.ToBytesArray());
_data = (main._mydata)(_obj);
if (true) break;

case 4:
//if
this.state = 21;
// Only a reply typed rGetAdUnit is acted on; Arg2 equal to "1" means the app passes the version
// check, and anything else only logs.
if ((_data.CaseType).equals("rGetAdUnit")) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
;
if (true) break;

case 7:
//if
this.state = 20;
if ((_data.Arg2).equals("1")) { 
this.state = 9;
}else {
this.state = 19;
}if (true) break;

case 9:
//C
this.state = 10;
// Stopping the timer here keeps _s_t1_tick from also calling MainAdInit once the server has
// answered.
_s_t1.setEnabled(false);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,main.getObject(),"check_version",(Object)(_data.Arg1));
if (true) break;

case 10:
//if
this.state = 17;
// Only the first good reply stores the ad key and id; later replies leave them unchanged.
if ((_adunitid).equals("")) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
_adunitkey = _data.Arg3;
_adunitid = _data.Arg4;
// This date format is set process-wide, so later DateTime.Date calls elsewhere also give
// year-month-day text.
DateTime.setDateFormat("yyyy-MM-dd");
_date_now = DateTime.Date(DateTime.getNow());
if (true) break;

case 13:
//if
this.state = 16;
if ((_date_now).equals(mdl_function._check_date(processBA))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
_startadinit();
if (true) break;

case 16:
//C
this.state = 17;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"MainAdInit");
if (true) break;

case 17:
//C
this.state = 20;
;
if (true) break;

case 19:
//C
this.state = 20;
anywheresoftware.b4a.keywords.Common.LogImpl("","not pass mininum app version",0);
if (true) break;

case 20:
//C
this.state = 21;
;
if (true) break;

case 21:
//C
this.state = 22;
;
if (true) break;

case 22:
//C
this.state = -1;
// Reached on success and on failure alike, so the job is always released.
_j._release();
if (true) break;

            }
        }
    }
}
/**
 * Runs once, since the tick disables the timer; if no ad id arrived within the 10 seconds, main is
 * asked to initialize ads anyway.
 */
public static String  _s_t1_tick() throws Exception{
_s_t1.setEnabled(false);
if ((_adunitid).equals("")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"MainAdInit");};
return "";
}
/**
 * The ad-unit request is started before the store is opened, but its reply handling does not touch
 * the store, so the order is safe for it.
 */
public static String  _service_create() throws Exception{
_analytics.Initialize();
_mobileads.Initialize();
JavaObject _jo = null;
_jo = new JavaObject();
_jo.InitializeContext(processBA);
_crashlytics._initialize(processBA,_jo);
// 1000*10 gives a 10000 ms interval; events use the prefix s_t1, which maps to _s_t1_tick.
_s_t1.Initialize(processBA,"s_t1",(long) (1000*10));
_s_t1.setEnabled(true);
_requestadunit("");
// A missing database file marks the first run, so defaults are written before they are loaded.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datastore2.db")==anywheresoftware.b4a.keywords.Common.False) { 
_datastore._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datastore2.db");
_initdefaultsettings();
_load_setting();
}else {
_datastore._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datastore2.db");
_load_setting();
};
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * Requests consent information, waits for main to be in the foreground, then tells main that the
 * consent state is available.
 */
public static void  _startadinit() throws Exception{
ResumableSub_startAdInit rsub = new ResumableSub_startAdInit(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_startAdInit extends BA.ResumableSub {
public ResumableSub_startAdInit(starter parent) {
this.parent = parent;
}
starter parent;
boolean _success = false;
boolean _bool = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// The prefix "consent" makes the manager raise consent_infoupdated, which the WaitFor below
// catches; result[0] is its success flag.
_consentmanager.Initialize(processBA,"consent");
_consentmanager.RequestInfoUpdate(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_adunitkey)}));
anywheresoftware.b4a.keywords.Common.WaitFor("consent_infoupdated", processBA, this, null);
this.state = 9;
return;
case 9:
//C
this.state = 1;
_success = (Boolean) result[0];
;
if (true) break;

case 1:
//if
this.state = 4;
// Both outcomes continue the same way; the flag does not change what follows.
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
;
if (true) break;

case 4:
//C
this.state = 5;
anywheresoftware.b4a.keywords.Common.LogImpl("","Consent state: " + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_consentmanager.getConsentState())),0);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(_consentmanager.getIsRequestLocationInEeaOrUnknown()),0);
// Polls every 100 ms while main is paused, because the delayed call below is meant for a running
// main; if main never resumes, polling goes on.
_bool = anywheresoftware.b4a.keywords.Common.IsPaused(processBA,main.getObject());
if (true) break;

case 5:
//while
this.state = 8;
while (_bool) {
this.state = 7;
if (true) break;
}
if (true) break;

case 7:
//C
this.state = 5;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,100);
this.state = 10;
return;
case 10:
//C
this.state = 5;
_bool = anywheresoftware.b4a.keywords.Common.IsPaused(processBA,main.getObject());
if (true) break;

case 8:
//C
this.state = -1;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"ConsentStateAvailable");
if (true) break;

            }
        }
    }
}
/**
 * Left empty; the consent result is taken by the WaitFor in _startadinit.
 */
public static void  _consent_infoupdated(boolean _success) throws Exception{
}
}
