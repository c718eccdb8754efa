/*
 * Runs a background Android service that blinks the camera flash for ringing calls, and holds
 * routines that blink it for SMS messages and app notifications, all gated by user settings.
 * Settings and shared status sit in the starter module and are reached through the static
 * mostCurrent instance; PhoneEvents callbacks write battery level and screen state back there.
 * Each start runs Service_Start, which keeps the service in the foreground, books the next start
 * and, for a PHONE_STATE intent, starts or stops call flashing. The lamp is driven through
 * _flashcontroller, a JavaObject over this service that reflectively calls the blink methods near
 * the end of the class.
 */
package com.ellalia.my.fnal;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.IBinder;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Android Service whose lifecycle callbacks hand control to the BA runtime held in processBA; the
 * lowercase static subs below are the handlers that runtime raises by name, and the public
 * instance methods at the end are the flash routines reached through _flashcontroller.
 */
public class s1 extends Service {
	
	/**
	 * Receiver that does no work of its own: every broadcast it gets becomes a start request for
	 * s1, so the service runs the handling code.
	 */
	public static class s1_BR extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (s1) OnReceive **");
			Intent in = new Intent(context, s1.class);
			// A null broadcast intent still starts the service, only without the wrapped extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			// Starts s1 through the runtime's starter helper instead of calling startService
			// directly; the false and the BA class are passed on as the helper expects.
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Live service instance, set in onCreate and cleared in onDestroy; the static subs read
     * settings through mostCurrent._starter and the other module fields, so they need a created
     * service.
     */
    static s1 mostCurrent;
	/**
	 * Runtime context shared by the whole process; static so it outlives one service instance, and
	 * only the first onCreate builds it.
	 */
	public static BA processBA;
    /**
     * Per-instance helper for foreground handling and start intents; _service_create and
     * Service_Start reach it through mostCurrent._service.
     */
    private ServiceHelper _service;

    /**
     * Gives the class object that StartServiceAt in Service_Start uses as the service to schedule.
     */
    public static Class<?> getObject() {
        return s1.class;
    }
    
	@Override
	public void onCreate() {
		super.onCreate();
        // Set first so any handler raised later in onCreate can reach this instance.
        mostCurrent = this;
        // Only the first creation in a process builds the runtime; later re-creations reuse it and
        // skip global setup.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.ellalia.my.fnal", "com.ellalia.my.fnal.s1");
            if (BA.isShellModeRuntimeCheck(processBA)) {
				//noinspection ConstantConditions
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
                // Finds the main module by the package name plus .main and runs its
                // initializeProcessGlobals by reflection, so process-wide globals exist before any
                // event is raised.
                Class<?> runner = Class.forName(BA.applicationContext.getPackageName() + ".main");
                runner.getMethod("initializeProcessGlobals").invoke(null);
			} catch (Exception e) {
				// Any failure, such as a missing class or method, is rethrown unchecked and aborts
				// service creation.
				throw new RuntimeException(e);
			}
            // Registers this class's subs with the runtime; handleStart later looks them up by
            // lowercase name in processBA.htSubs.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new helper is made on every creation, even when processBA is reused, because it is
        // bound to this instance.
        _service = new ServiceHelper(this);
        // Points the runtime at the live instance; onDestroy sets it back to null.
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			//noinspection ConstantConditions
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ellalia.my.fnal.s1", processBA, _service, Common.Density);
		}
        // When the starter helper allows it, service_create is raised here; onStartCommand has a
        // second path that raises it inside its deferred runnable.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (s1) Create ***");
            // Runs _service_create, which sets up phone events, the wake lock, settings, the flash
            // controller and the sensor.
            processBA.raiseEvent(null, "service_create");
        }
        // Hooks run last, after service_create may have been raised.
        processBA.runHook("oncreate", this, null);
		
	}
		
	/**
	 * Older platform entry point; it forwards to onStartCommand with zero flags and start id, so
	 * both paths share one start routine.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When the helper returns true, it has taken the runnable that calls handleStart and
    	// nothing else happens here; the lone semicolon is that empty branch.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// Otherwise the start is deferred: the queued runnable raises service_create, then the
			// start event, then removes the wait, so create always precedes start on this path.
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (s1) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    // Cleared only after handleStart returns, so the wait covers both events.
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        // Hooks receive the raw intent, flags and start id of this call.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The platform does not recreate the service after killing it; it comes back only through
		// new start requests such as the StartServiceAt call in Service_Start.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Only defers to the base class.
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (s1) Start **");
    	// Looks up the start sub by lowercase name; if the class has none, the start is only
    	// logged.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
			// Picks the call form from the sub's signature: _service_start takes an IntentWrapper,
			// so the intent is wrapped first.
			if (startEvent.getParameterTypes().length > 0) {
                // The helper turns the raw start intent into the IntentWrapper whose action and
                // extras Service_Start reads.
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
				processBA.raiseEvent(null, "service_start", iw);
			} else {
				processBA.raiseEvent(null, "service_start");
			}
		}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (s1) Destroy **");
    	// Raised while mostCurrent and processBA.service still point at this instance, so the
    	// destroy handler can release the wake lock and listeners first.
    	processBA.raiseEvent(null, "service_destroy");
        // After these two lines, static subs that read mostCurrent have no instance to use until
        // the next onCreate.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}
public Common __c = null;
/**
 * Delivers battery and screen broadcasts to the PE_ subs; set up in _service_create and stopped in
 * _service_destroy.
 */
public static PhoneEvents _phoneevents = null;
/**
 * Needed by InitializeWithPhoneState in _service_create.
 */
public static Phone.PhoneId _phoneid = null;
/**
 * Id of the foreground notification; _process_globals sets it to 1 and Service_Start posts under
 * it.
 */
public static int _notificationid = 0;
/**
 * Holds the partial wake lock taken in _service_create and released in _service_destroy.
 */
public static Phone.PhoneWakeState _phonewakestate = null;
/**
 * JavaObject that InitializeContext points at this service; its RunMethod calls reach blink, stop,
 * reset and the other flash methods below by name.
 */
public static JavaObject _flashcontroller = null;
/**
 * Accelerometer that listens while a call flashes; readings go to the shake module so a shake can
 * end the flash.
 */
public static Phone.PhoneSensors _phonesensors = null;
/**
 * Module references; the static subs read settings and call helpers through these fields on
 * mostCurrent.
 */
public com.ellalia.my.fnal.main _main = null;
public com.ellalia.my.fnal.starter _starter = null;
public com.ellalia.my.fnal.mdl_function _mdl_function = null;
public com.ellalia.my.fnal.frm_call_setting _frm_call_setting = null;
public com.ellalia.my.fnal.frm_app_list _frm_app_list = null;
public com.ellalia.my.fnal.frm_new_version _frm_new_version = null;
public com.ellalia.my.fnal.frm_notification_setting _frm_notification_setting = null;
public com.ellalia.my.fnal.notificationservice _notificationservice = null;
public com.ellalia.my.fnal.shake _shake = null;
public com.ellalia.my.fnal.httputils2service _httputils2service = null;

// True when flashing is allowed now, false inside the do-not-disturb period
public static boolean  _check_dnd_time() throws Exception{
    long _firstdate = 0L;
    long _seconddate = 0L;
    boolean _result = false;
    _result = Common.True;
    // Sets the process-wide DateTime formats that the TimeParse calls and DateTime.Time below
    // depend on; code formatting dates later in the process sees these formats too.
    DateTime.setDateFormat("yyyy-MM-dd");
    DateTime.setTimeFormat("HH:mm:ss");
    // Settings hold hours and minutes, so seconds are appended: 22:30 becomes 22:30:00, parsed as
    // that time today in ticks; the method has no catch, so a parse failure reaches the caller.
    _firstdate = DateTime.TimeParse(mostCurrent._starter._dnd_start_time+":00");
    // Same for the end time; both values carry today's date, so only the time of day matters in
    // the comparisons.
    _seconddate = DateTime.TimeParse(mostCurrent._starter._dnd_end_time+":00");
    // Start later than end, for example 22:00 to 07:00: flashing is allowed only from the end time
    // up to, but not including, the start time.
    if (_firstdate>_seconddate) {
        // period runs over midnight
        if (DateTime.TimeParse(DateTime.Time(DateTime.getNow()))>=_seconddate && DateTime.TimeParse(DateTime.Time(DateTime.getNow()))<_firstdate) {
            // At 12:00 with 22:00 to 07:00, now is at least 07:00 and below 22:00, so flashing is
            // allowed.
            _result = Common.True;
        } else {
            // At 23:15 or 03:00 with 22:00 to 07:00, the time lies in the quiet period, so the
            // result is false.
            _result = Common.False;
        }
    } else if (_firstdate<_seconddate) {
        // Same-day period, for example 13:00 to 15:00: now is formatted as HH:mm:ss and parsed
        // back as today, so 14:00 falls inside and flashing is blocked; the start is inclusive,
        // the end exclusive.
        if (DateTime.TimeParse(DateTime.Time(DateTime.getNow()))>=_firstdate && DateTime.TimeParse(DateTime.Time(DateTime.getNow()))<_seconddate) {
            _result = Common.False;
        } else {
            // Outside a same-day period, such as 16:00 with 13:00 to 15:00, flashing is allowed.
            _result = Common.True;
        }
    } else if (_firstdate==_seconddate) {
        // Equal start and end, such as 08:00 to 08:00, counts as quiet all day, so with DND on
        // nothing flashes.
        _result = Common.False;
    }
    // Callers ask this only when DND is on; with DND off they skip the time check entirely.
    return _result;
}
/**
 * Builds the foreground notification that Service_Start posts; the icon name must match a drawable
 * resource, the body is empty and tapping it opens the main module.
 */
public static NotificationWrapper  _createservicenotification(String _title) throws Exception{
    NotificationWrapper _notification1 = null;
    _notification1 = new NotificationWrapper();
    // Low importance keeps the ongoing notification without sound.
    _notification1.Initialize2(NotificationManager.IMPORTANCE_LOW);
    _notification1.setIcon("icon_small");
    // Title is the passed text; the empty string gives no body line.
    _notification1.SetInfoNew(processBA,BA.ObjectToCharSequence(_title),BA.ObjectToCharSequence(""),(Object)(mostCurrent._main.getObject()));
    return _notification1;
}
/**
 * A new Phone object per call; the result is compared with API level 23 to choose between the
 * older Camera API and CameraManager torch control.
 */
public static int  _getsdkversion() throws Exception{
    Phone _p = null;
    _p = new Phone();
    return _p.getSdkVersion();
}
/**
 * PE_BatteryChanged handler: stores the raw level without dividing by scale, so _battery_low_value
 * is compared in the same units; charging state and the intent are ignored.
 */
public static String  _pe_batterychanged(int _level,int _scale,boolean _charging,IntentWrapper _batteryintent) throws Exception{
    mostCurrent._starter._battery_remain = _level;
    return "";
}
/**
 * PE_ScreenOff handler; the lock-screen rule in the flash routines reads this value.
 */
public static String  _pe_screenoff(IntentWrapper _scrnintent2) throws Exception{
    // 1 = screen off
    mostCurrent._starter._screen_lock_status = (int) (1);
    return "";
}
/**
 * PE_ScreenOn handler; with the lock-screen setting on, the flash routines skip everything while
 * this value is 0.
 */
public static String  _pe_screenon(IntentWrapper _scrnintent3) throws Exception{
    // 0 = screen on
    mostCurrent._starter._screen_lock_status = (int) (0);
    return "";
}
/**
 * Starts call flashing for the given ringer mode. Checks run in order: battery above the low
 * threshold, the screen-off rule when the lock setting is on, the per-mode setting, the API level
 * and camera path, and last that no call flash is running (_flash_status 0). The flash runs on a
 * background thread for up to 1000 on-off cycles until Service_Start or a shake stops it.
 */
public static String  _pro_call(int _ringermode) throws Exception{
    // Built fresh only on API 23 and later, to read the camera hardware level.
    com.ellalia.my.fnal.camex2 _mycam = null;
    // Strictly greater: at a level equal to the threshold nothing flashes.
    if (mostCurrent._starter._battery_remain>mostCurrent._starter._battery_low_value) {
        // With the lock setting on, the screen state decides; with it off, the branch further down
        // flashes regardless of the screen.
        if (mostCurrent._starter._phone_lock_flash_status) {
            // only flash while the screen is off
            if (mostCurrent._starter._screen_lock_status==1) {
                // Each ringer mode flashes only if its own setting is enabled; other values do
                // nothing.
                if (_ringermode==AudioManager.RINGER_MODE_NORMAL) {
                    // Per-mode switch from settings; false leaves this ringer mode without a
                    // flash.
                    if (mostCurrent._starter._normal_status) {
                        // CameraManager torch control needs API 23, so older devices use the
                        // Camera path through blink.
                        if (_getsdkversion()<23) {
                            // isCameraUsebyApp opens and releases the camera to test it;
                            // _flash_status 1 means a call flash already runs, so a repeated
                            // ringing broadcast does not start another.
                            if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null)) && mostCurrent._starter._flash_status==0) {
                                // Set before the thread starts; _reset_flash_status sets it back
                                // to 0 on IDLE or OFFHOOK.
                                mostCurrent._starter._flash_status = (int) (1);
                                // stop sets the status flag so any earlier blink thread leaves its
                                // loop after its current cycle.
                                _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                                // reset waits for that thread to end and then clears the flag;
                                // without it the new thread would see status 1 and stop after its
                                // first cycle.
                                _flashcontroller.RunMethod("reset",(Object[]) Common.Null);
                                // Starts accelerometer readings as sensor events, so a shake can
                                // end the flash through the shake module and _shakeevent.
                                _phonesensors.StartListening(processBA,"sensor");
                                // Times come from the call settings: each string is parsed as a
                                // number plus one, so 2 becomes 3, and _srv_check_spinner_value
                                // turns that into the value the thread sleeps in milliseconds; 999
                                // is the count, giving 1000 cycles unless stopped.
                                _flashcontroller.RunMethod("blink",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_off_length)+1.0))),(Object)(999)});
                            }
                        } else {
                            // On API 23 and later a camex2 helper, initialized with a null panel,
                            // is used only to report the camera2 hardware level.
                            _mycam = new com.ellalia.my.fnal.camex2();
                            _mycam._initialize(processBA,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))));
                            // LEGACY hardware is driven through the older Camera path, like
                            // devices below API 23.
                            if ((_mycam._gethardwarelevel()).equals("LEGACY")) {
                                // Same camera-in-use and running-flash checks as the pre-23
                                // branch.
                                if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null)) && mostCurrent._starter._flash_status==0) {
                                    mostCurrent._starter._flash_status = (int) (1);
                                    _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                                    _flashcontroller.RunMethod("reset",(Object[]) Common.Null);
                                    _phonesensors.StartListening(processBA,"sensor");
                                    _flashcontroller.RunMethod("blink",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_off_length)+1.0))),(Object)(999)});
                                }
                            } else if (BA.ObjectToBoolean(_flashcontroller.RunMethod("isFlashAvailable",(Object[]) Common.Null)) && mostCurrent._starter._flash_status==0) {
                                // Reached when the device reports a flash feature and no call
                                // flash runs; torch mode does not open the camera, so the
                                // camera-in-use probe is not used here.
                                mostCurrent._starter._flash_status = (int) (1);
                                _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                                _flashcontroller.RunMethod("reset",(Object[]) Common.Null);
                                _phonesensors.StartListening(processBA,"sensor");
                                // Fills mCameraManager and mCameraId, which blink21 reads; its
                                // return value is not used.
                                _flashcontroller.RunMethod("get_cameraid",(Object[]) Common.Null);
                                // Torch-mode counterpart of blink, with the same times and count
                                // of 999.
                                _flashcontroller.RunMethod("blink21",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_off_length)+1.0))),(Object)(999)});
                            }
                        }
                    }
                } else if (_ringermode==AudioManager.RINGER_MODE_SILENT) {
                    // Silent mode repeats the normal-mode steps, gated by the silent setting
                    // instead.
                    if (mostCurrent._starter._silent_status) {
                        if (_getsdkversion()<23) {
                            if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null)) && mostCurrent._starter._flash_status==0) {
                                mostCurrent._starter._flash_status = (int) (1);
                                _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                                _flashcontroller.RunMethod("reset",(Object[]) Common.Null);
                                _phonesensors.StartListening(processBA,"sensor");
                                _flashcontroller.RunMethod("blink",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_off_length)+1.0))),(Object)(999)});
                            }
                        } else {
                            _mycam = new com.ellalia.my.fnal.camex2();
                            _mycam._initialize(processBA,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))));
                            if ((_mycam._gethardwarelevel()).equals("LEGACY")) {
                                if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null)) && mostCurrent._starter._flash_status==0) {
                                    mostCurrent._starter._flash_status = (int) (1);
                                    _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                                    _flashcontroller.RunMethod("reset",(Object[]) Common.Null);
                                    _phonesensors.StartListening(processBA,"sensor");
                                    _flashcontroller.RunMethod("blink",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_off_length)+1.0))),(Object)(999)});
                                }
                            } else if (BA.ObjectToBoolean(_flashcontroller.RunMethod("isFlashAvailable",(Object[]) Common.Null)) && mostCurrent._starter._flash_status==0) {
                                mostCurrent._starter._flash_status = (int) (1);
                                _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                                _flashcontroller.RunMethod("reset",(Object[]) Common.Null);
                                _phonesensors.StartListening(processBA,"sensor");
                                _flashcontroller.RunMethod("get_cameraid",(Object[]) Common.Null);
                                _flashcontroller.RunMethod("blink21",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_off_length)+1.0))),(Object)(999)});
                            }
                        }
                    }
                } else if (_ringermode==AudioManager.RINGER_MODE_VIBRATE) {
                    // Vibrate mode, gated by the vibrate setting; the steps match the other modes.
                    if (mostCurrent._starter._vibrate_status) {
                        if (_getsdkversion()<23) {
                            if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null)) && mostCurrent._starter._flash_status==0) {
                                mostCurrent._starter._flash_status = (int) (1);
                                _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                                _flashcontroller.RunMethod("reset",(Object[]) Common.Null);
                                _phonesensors.StartListening(processBA,"sensor");
                                _flashcontroller.RunMethod("blink",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_off_length)+1.0))),(Object)(999)});
                            }
                        } else {
                            _mycam = new com.ellalia.my.fnal.camex2();
                            _mycam._initialize(processBA,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))));
                            if ((_mycam._gethardwarelevel()).equals("LEGACY")) {
                                if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null)) && mostCurrent._starter._flash_status==0) {
                                    mostCurrent._starter._flash_status = (int) (1);
                                    _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                                    _flashcontroller.RunMethod("reset",(Object[]) Common.Null);
                                    _phonesensors.StartListening(processBA,"sensor");
                                    _flashcontroller.RunMethod("blink",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_off_length)+1.0))),(Object)(999)});
                                }
                            } else if (BA.ObjectToBoolean(_flashcontroller.RunMethod("isFlashAvailable",(Object[]) Common.Null)) && mostCurrent._starter._flash_status==0) {
                                mostCurrent._starter._flash_status = (int) (1);
                                _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                                _flashcontroller.RunMethod("reset",(Object[]) Common.Null);
                                _phonesensors.StartListening(processBA,"sensor");
                                _flashcontroller.RunMethod("get_cameraid",(Object[]) Common.Null);
                                _flashcontroller.RunMethod("blink21",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_off_length)+1.0))),(Object)(999)});
                            }
                        }
                    }
                }
            }
        } else if (_ringermode==AudioManager.RINGER_MODE_NORMAL) {
            // Lock setting off: the screen state is not checked, and each ringer mode follows the
            // same steps as above.
            if (mostCurrent._starter._normal_status) {
                if (_getsdkversion()<23) {
                    if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null)) && mostCurrent._starter._flash_status==0) {
                        mostCurrent._starter._flash_status = (int) (1);
                        _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                        _flashcontroller.RunMethod("reset",(Object[]) Common.Null);
                        _phonesensors.StartListening(processBA,"sensor");
                        _flashcontroller.RunMethod("blink",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_off_length)+1.0))),(Object)(999)});
                    }
                } else {
                    _mycam = new com.ellalia.my.fnal.camex2();
                    _mycam._initialize(processBA,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))));
                    if ((_mycam._gethardwarelevel()).equals("LEGACY")) {
                        if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null)) && mostCurrent._starter._flash_status==0) {
                            mostCurrent._starter._flash_status = (int) (1);
                            _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                            _flashcontroller.RunMethod("reset",(Object[]) Common.Null);
                            _phonesensors.StartListening(processBA,"sensor");
                            _flashcontroller.RunMethod("blink",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_off_length)+1.0))),(Object)(999)});
                        }
                    } else if (BA.ObjectToBoolean(_flashcontroller.RunMethod("isFlashAvailable",(Object[]) Common.Null)) && mostCurrent._starter._flash_status==0) {
                        mostCurrent._starter._flash_status = (int) (1);
                        _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                        _flashcontroller.RunMethod("reset",(Object[]) Common.Null);
                        _phonesensors.StartListening(processBA,"sensor");
                        _flashcontroller.RunMethod("get_cameraid",(Object[]) Common.Null);
                        _flashcontroller.RunMethod("blink21",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_off_length)+1.0))),(Object)(999)});
                    }
                }
            }
        } else if (_ringermode==AudioManager.RINGER_MODE_SILENT) {
            // Silent mode without the screen rule.
            if (mostCurrent._starter._silent_status) {
                if (_getsdkversion()<23) {
                    if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null)) && mostCurrent._starter._flash_status==0) {
                        mostCurrent._starter._flash_status = (int) (1);
                        _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                        _flashcontroller.RunMethod("reset",(Object[]) Common.Null);
                        _phonesensors.StartListening(processBA,"sensor");
                        _flashcontroller.RunMethod("blink",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_off_length)+1.0))),(Object)(999)});
                    }
                } else {
                    _mycam = new com.ellalia.my.fnal.camex2();
                    _mycam._initialize(processBA,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))));
                    if ((_mycam._gethardwarelevel()).equals("LEGACY")) {
                        if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null)) && mostCurrent._starter._flash_status==0) {
                            mostCurrent._starter._flash_status = (int) (1);
                            _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                            _flashcontroller.RunMethod("reset",(Object[]) Common.Null);
                            _phonesensors.StartListening(processBA,"sensor");
                            _flashcontroller.RunMethod("blink",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_off_length)+1.0))),(Object)(999)});
                        }
                    } else if (BA.ObjectToBoolean(_flashcontroller.RunMethod("isFlashAvailable",(Object[]) Common.Null)) && mostCurrent._starter._flash_status==0) {
                        mostCurrent._starter._flash_status = (int) (1);
                        _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                        _flashcontroller.RunMethod("reset",(Object[]) Common.Null);
                        _phonesensors.StartListening(processBA,"sensor");
                        _flashcontroller.RunMethod("get_cameraid",(Object[]) Common.Null);
                        _flashcontroller.RunMethod("blink21",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_off_length)+1.0))),(Object)(999)});
                    }
                }
            }
        } else if (_ringermode==AudioManager.RINGER_MODE_VIBRATE) {
            // Vibrate mode without the screen rule; any other ringer value ends without a flash.
            if (mostCurrent._starter._vibrate_status) {
                if (_getsdkversion()<23) {
                    if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null)) && mostCurrent._starter._flash_status==0) {
                        mostCurrent._starter._flash_status = (int) (1);
                        _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                        _flashcontroller.RunMethod("reset",(Object[]) Common.Null);
                        _phonesensors.StartListening(processBA,"sensor");
                        _flashcontroller.RunMethod("blink",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_off_length)+1.0))),(Object)(999)});
                    }
                } else {
                    _mycam = new com.ellalia.my.fnal.camex2();
                    _mycam._initialize(processBA,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))));
                    if ((_mycam._gethardwarelevel()).equals("LEGACY")) {
                        if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null)) && mostCurrent._starter._flash_status==0) {
                            mostCurrent._starter._flash_status = (int) (1);
                            _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                            _flashcontroller.RunMethod("reset",(Object[]) Common.Null);
                            _phonesensors.StartListening(processBA,"sensor");
                            _flashcontroller.RunMethod("blink",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_off_length)+1.0))),(Object)(999)});
                        }
                    } else if (BA.ObjectToBoolean(_flashcontroller.RunMethod("isFlashAvailable",(Object[]) Common.Null)) && mostCurrent._starter._flash_status==0) {
                        mostCurrent._starter._flash_status = (int) (1);
                        _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                        _flashcontroller.RunMethod("reset",(Object[]) Common.Null);
                        _phonesensors.StartListening(processBA,"sensor");
                        _flashcontroller.RunMethod("get_cameraid",(Object[]) Common.Null);
                        _flashcontroller.RunMethod("blink21",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._call_off_length)+1.0))),(Object)(999)});
                    }
                }
            }
        }
    }
    // The sub works only through side effects; the result is the empty string.
    return "";
}
/**
 * Entry point for a ringing call, called from Service_Start with the ringer mode read at ring
 * time.
 */
public static String  _pro_call_analize(int _ringermode) throws Exception{
    // _service_status is the master switch and _call_status the call switch. With DND on,
    // _check_dnd_time decides whether this moment is outside the quiet period.
    if (mostCurrent._starter._service_status && mostCurrent._starter._call_status) {
        if (mostCurrent._starter._dnd_status) {
            if (_check_dnd_time()) {
                _pro_call(_ringermode);
            }
        } else {
            // DND off: no time check before flashing.
            _pro_call(_ringermode);
        }
    }
    return "";
}
/**
 * Blinks for an app notification and reads the ringer mode itself. Unlike _pro_call it has no
 * _flash_status guard and no shake listening, and it uses the blocking blink1 or blink211 with the
 * SMS times and count, so the caller waits until every cycle ends. The notification text is not
 * used.
 */
public static String  _pro_notification_apps(String _nottext) throws Exception{
    Phone _p = null;
    com.ellalia.my.fnal.camex2 _mycam = null;
    // Same battery rule as calls: the level must be above the low threshold.
    if (mostCurrent._starter._battery_remain>mostCurrent._starter._battery_low_value) {
        _p = new Phone();
        // Read at notification time; for calls and SMS the caller passes the mode instead.
        int _ringermode = _p.GetRingerMode();
        if (mostCurrent._starter._phone_lock_flash_status) {
            // only flash while the screen is off
            if (mostCurrent._starter._screen_lock_status==1) {
                if (_ringermode==AudioManager.RINGER_MODE_NORMAL) {
                    if (mostCurrent._starter._normal_status) {
                        if (_getsdkversion()<23) {
                            if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                                // Count is _sms_flash_times plus one, and blink1 loops from 0 to
                                // that count inclusive, so with 2 in settings the lamp cycles four
                                // times.
                                _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                            }
                        } else {
                            _mycam = new com.ellalia.my.fnal.camex2();
                            _mycam._initialize(processBA,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))));
                            // LEGACY camera2 hardware uses blink1 on the older API.
                            if ((_mycam._gethardwarelevel()).equals("LEGACY")) {
                                if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                                    _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                                }
                            } else if (BA.ObjectToBoolean(_flashcontroller.RunMethod("isFlashAvailable",(Object[]) Common.Null))) {
                                // Sets the manager and id that blink211 reads.
                                _flashcontroller.RunMethod("get_cameraid",(Object[]) Common.Null);
                                // Blocking torch-mode blink with the SMS times and count.
                                _flashcontroller.RunMethod("blink211",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                            }
                        }
                    }
                } else if (_ringermode==AudioManager.RINGER_MODE_SILENT) {
                    if (mostCurrent._starter._silent_status) {
                        if (_getsdkversion()<23) {
                            if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                                _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                            }
                        } else {
                            _mycam = new com.ellalia.my.fnal.camex2();
                            _mycam._initialize(processBA,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))));
                            if ((_mycam._gethardwarelevel()).equals("LEGACY")) {
                                if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                                    _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                                }
                            } else if (BA.ObjectToBoolean(_flashcontroller.RunMethod("isFlashAvailable",(Object[]) Common.Null))) {
                                _flashcontroller.RunMethod("get_cameraid",(Object[]) Common.Null);
                                _flashcontroller.RunMethod("blink211",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                            }
                        }
                    }
                } else if (_ringermode==AudioManager.RINGER_MODE_VIBRATE) {
                    if (mostCurrent._starter._vibrate_status) {
                        if (_getsdkversion()<23) {
                            if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                                _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                            }
                        } else {
                            _mycam = new com.ellalia.my.fnal.camex2();
                            _mycam._initialize(processBA,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))));
                            if ((_mycam._gethardwarelevel()).equals("LEGACY")) {
                                if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                                    _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                                }
                            } else if (BA.ObjectToBoolean(_flashcontroller.RunMethod("isFlashAvailable",(Object[]) Common.Null))) {
                                _flashcontroller.RunMethod("get_cameraid",(Object[]) Common.Null);
                                _flashcontroller.RunMethod("blink211",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                            }
                        }
                    }
                }
            }
        } else if (_ringermode==AudioManager.RINGER_MODE_NORMAL) {
            // Lock setting off: the screen state is not checked.
            if (mostCurrent._starter._normal_status) {
                if (_getsdkversion()<23) {
                    if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                        _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                    }
                } else {
                    _mycam = new com.ellalia.my.fnal.camex2();
                    _mycam._initialize(processBA,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))));
                    if ((_mycam._gethardwarelevel()).equals("LEGACY")) {
                        if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                            _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                        }
                    } else if (BA.ObjectToBoolean(_flashcontroller.RunMethod("isFlashAvailable",(Object[]) Common.Null))) {
                        _flashcontroller.RunMethod("get_cameraid",(Object[]) Common.Null);
                        _flashcontroller.RunMethod("blink211",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                    }
                }
            }
        } else if (_ringermode==AudioManager.RINGER_MODE_SILENT) {
            if (mostCurrent._starter._silent_status) {
                if (_getsdkversion()<23) {
                    if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                        _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                    }
                } else {
                    _mycam = new com.ellalia.my.fnal.camex2();
                    _mycam._initialize(processBA,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))));
                    if ((_mycam._gethardwarelevel()).equals("LEGACY")) {
                        if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                            _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                        }
                    } else if (BA.ObjectToBoolean(_flashcontroller.RunMethod("isFlashAvailable",(Object[]) Common.Null))) {
                        _flashcontroller.RunMethod("get_cameraid",(Object[]) Common.Null);
                        _flashcontroller.RunMethod("blink211",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                    }
                }
            }
        } else if (_ringermode==AudioManager.RINGER_MODE_VIBRATE) {
            if (mostCurrent._starter._vibrate_status) {
                if (_getsdkversion()<23) {
                    if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                        _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                    }
                } else {
                    _mycam = new com.ellalia.my.fnal.camex2();
                    _mycam._initialize(processBA,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))));
                    if ((_mycam._gethardwarelevel()).equals("LEGACY")) {
                        if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                            _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                        }
                    } else if (BA.ObjectToBoolean(_flashcontroller.RunMethod("isFlashAvailable",(Object[]) Common.Null))) {
                        _flashcontroller.RunMethod("get_cameraid",(Object[]) Common.Null);
                        _flashcontroller.RunMethod("blink211",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                    }
                }
            }
        }
    }
    return "";
}
/**
 * Entry point for an app notification: needs the service switch on, _isnotificationlistenerenabled
 * returning true and a nonzero battery level before the DND check.
 */
public static String  _pro_notification_apps_analize(String _nottext) throws Exception{
    if (mostCurrent._starter._service_status) {
        if (mostCurrent._mdl_function._isnotificationlistenerenabled(processBA)) {
            // Only zero is excluded here; the low threshold is applied inside
            // _pro_notification_apps.
            if (mostCurrent._starter._battery_remain!=0) {
                if (mostCurrent._starter._dnd_status) {
                    // With DND on, only outside the quiet period.
                    if (_check_dnd_time()) {
                        _pro_notification_apps(_nottext);
                    }
                } else {
                    _pro_notification_apps(_nottext);
                }
            }
        }
    }
    return "";
}
/**
 * Takes the ringer mode as _pro_call does. SMS flashes use the sms lengths and count, run
 * synchronously, and have no flash_status guard.
 */
public static String  _pro_sms(int _ringermode) throws Exception{
    // Built only on API 23 and later, as in _pro_call.
    com.ellalia.my.fnal.camex2 _mycam = null;
    // Same battery threshold as calls and notifications.
    if (mostCurrent._starter._battery_remain>mostCurrent._starter._battery_low_value) {
        if (mostCurrent._starter._phone_lock_flash_status) {
            // only flash while the screen is off
            if (mostCurrent._starter._screen_lock_status==1) {
                if (_ringermode==AudioManager.RINGER_MODE_NORMAL) {
                    if (mostCurrent._starter._normal_status) {
                        if (_getsdkversion()<23) {
                            if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                                _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                            }
                        } else {
                            _mycam = new com.ellalia.my.fnal.camex2();
                            _mycam._initialize(processBA,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))));
                            if ((_mycam._gethardwarelevel()).equals("LEGACY")) {
                                if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                                    _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                                }
                            } else if (BA.ObjectToBoolean(_flashcontroller.RunMethod("isFlashAvailable",(Object[]) Common.Null))) {
                                // get_cameraid must run first, since blink211 reads mCameraManager
                                // and mCameraId.
                                _flashcontroller.RunMethod("get_cameraid",(Object[]) Common.Null);
                                _flashcontroller.RunMethod("blink211",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                            }
                        }
                    }
                } else if (_ringermode==AudioManager.RINGER_MODE_SILENT) {
                    if (mostCurrent._starter._silent_status) {
                        if (_getsdkversion()<23) {
                            if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                                _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                            }
                        } else {
                            _mycam = new com.ellalia.my.fnal.camex2();
                            _mycam._initialize(processBA,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))));
                            if ((_mycam._gethardwarelevel()).equals("LEGACY")) {
                                if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                                    _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                                }
                            } else if (BA.ObjectToBoolean(_flashcontroller.RunMethod("isFlashAvailable",(Object[]) Common.Null))) {
                                _flashcontroller.RunMethod("get_cameraid",(Object[]) Common.Null);
                                _flashcontroller.RunMethod("blink211",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                            }
                        }
                    }
                } else if (_ringermode==AudioManager.RINGER_MODE_VIBRATE) {
                    if (mostCurrent._starter._vibrate_status) {
                        if (_getsdkversion()<23) {
                            if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                                _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                            }
                        } else {
                            _mycam = new com.ellalia.my.fnal.camex2();
                            _mycam._initialize(processBA,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))));
                            if ((_mycam._gethardwarelevel()).equals("LEGACY")) {
                                if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                                    _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                                }
                            } else if (BA.ObjectToBoolean(_flashcontroller.RunMethod("isFlashAvailable",(Object[]) Common.Null))) {
                                _flashcontroller.RunMethod("get_cameraid",(Object[]) Common.Null);
                                _flashcontroller.RunMethod("blink211",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                            }
                        }
                    }
                }
            }
        } else if (_ringermode==AudioManager.RINGER_MODE_NORMAL) {
            // Lock setting off: flashes whatever the screen state.
            if (mostCurrent._starter._normal_status) {
                if (_getsdkversion()<23) {
                    if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                        _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                    }
                } else {
                    _mycam = new com.ellalia.my.fnal.camex2();
                    _mycam._initialize(processBA,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))));
                    if ((_mycam._gethardwarelevel()).equals("LEGACY")) {
                        if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                            _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                        }
                    } else if (BA.ObjectToBoolean(_flashcontroller.RunMethod("isFlashAvailable",(Object[]) Common.Null))) {
                        _flashcontroller.RunMethod("get_cameraid",(Object[]) Common.Null);
                        _flashcontroller.RunMethod("blink211",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                    }
                }
            }
        } else if (_ringermode==AudioManager.RINGER_MODE_SILENT) {
            if (mostCurrent._starter._silent_status) {
                if (_getsdkversion()<23) {
                    if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                        _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                    }
                } else {
                    _mycam = new com.ellalia.my.fnal.camex2();
                    _mycam._initialize(processBA,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))));
                    if ((_mycam._gethardwarelevel()).equals("LEGACY")) {
                        if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                            _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                        }
                    } else if (BA.ObjectToBoolean(_flashcontroller.RunMethod("isFlashAvailable",(Object[]) Common.Null))) {
                        _flashcontroller.RunMethod("get_cameraid",(Object[]) Common.Null);
                        _flashcontroller.RunMethod("blink211",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                    }
                }
            }
        } else if (_ringermode==AudioManager.RINGER_MODE_VIBRATE) {
            if (mostCurrent._starter._vibrate_status) {
                if (_getsdkversion()<23) {
                    if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                        _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                    }
                } else {
                    _mycam = new com.ellalia.my.fnal.camex2();
                    _mycam._initialize(processBA,(PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))));
                    if ((_mycam._gethardwarelevel()).equals("LEGACY")) {
                        if (!BA.ObjectToBoolean(_flashcontroller.RunMethod("isCameraUsebyApp",(Object[]) Common.Null))) {
                            _flashcontroller.RunMethod("blink1",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                        }
                    } else if (BA.ObjectToBoolean(_flashcontroller.RunMethod("isFlashAvailable",(Object[]) Common.Null))) {
                        _flashcontroller.RunMethod("get_cameraid",(Object[]) Common.Null);
                        _flashcontroller.RunMethod("blink211",new Object[]{(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_on_length)+1.0))),(Object)(mostCurrent._mdl_function._srv_check_spinner_value(processBA,(int) (Double.parseDouble(mostCurrent._starter._sms_off_length)+1.0))),(Object)(mostCurrent._starter._sms_flash_times+1)});
                    }
                }
            }
        }
    }
    return "";
}
/**
 * Entry point for an SMS: needs only the master service switch, then applies the DND window when
 * DND is enabled.
 */
public static String  _pro_sms_analize(int _ringermode) throws Exception{
    if (mostCurrent._starter._service_status) {
        if (mostCurrent._starter._dnd_status) {
            // Flashes only when _check_dnd_time reports a time outside the quiet period.
            if (_check_dnd_time()) {
                _pro_sms(_ringermode);
            }
        } else {
            _pro_sms(_ringermode);
        }
    }
    return "";
}
/**
 * Creates the process-wide objects these subs share; they must exist before _service_create
 * initializes them.
 */
public static String  _process_globals() throws Exception{
    _phoneevents = new PhoneEvents();
    _phoneid = new Phone.PhoneId();
    // Fixed id reused for each StartForeground call, so the one ongoing notification is replaced
    // rather than added again.
    _notificationid = 1;
    _phonewakestate = new Phone.PhoneWakeState();
    // Holds nothing useful until _service_create calls InitializeContext on it.
    _flashcontroller = new JavaObject();
    _phonesensors = new Phone.PhoneSensors();
    return "";
}
/**
 * Called on IDLE and OFFHOOK so the next ringing call may start a flash again.
 */
public static String  _reset_flash_status() throws Exception{
    mostCurrent._starter._flash_status = (int) (0);
    return "";
}
/**
 * Readings go to the shake module, which reports back to the module named in _callbacksub.
 */
public static String  _sensor_sensorchanged(float[] _values) throws Exception{
    // Each accelerometer reading, raised because StartListening used the sensor prefix, is passed
    // on unchanged.
    mostCurrent._shake._onsensordata(processBA,_values);
    return "";
}
/**
 * Order matters: settings are loaded before any flash routine reads them, and the flash controller
 * and sensor are set up before Service_Start can reach _pro_call.
 */
public static String  _service_create() throws Exception{
    mostCurrent._service.AutomaticForegroundMode = 1;
    // Subs named with the PE prefix receive battery, screen and phone state events.
    _phoneevents.InitializeWithPhoneState(processBA,"PE",_phoneid);
    // Keeps the CPU running while the screen is off, so timed blinks and events go on.
    _phonewakestate.PartialLock(processBA);
    // Calls load_setting in the starter module so the _starter fields hold the saved settings.
    Common.CallSubNew(processBA,(Object)(mostCurrent._starter.getObject()),"load_setting");
    // Wraps the current context, this service, so RunMethod calls on _flashcontroller run the
    // public methods below on this instance.
    _flashcontroller.InitializeContext(processBA);
    // Accelerometer only; listening starts later, when a call flash begins.
    _phonesensors.Initialize(_phonesensors.TYPE_ACCELEROMETER);
    // module that receives the shake event
    mostCurrent._shake._callbacksub = "s1";
    return "";
}
public static String  _service_destroy() throws Exception{
    // Releases the lock taken in _service_create.
    _phonewakestate.ReleasePartialLock();
    // Pairs with InitializeWithPhoneState in _service_create and StartListening in _pro_call.
    _phoneevents.StopListening();
    _phonesensors.StopListening(processBA);
    return "";
}
/**
 * Start event, given the wrapped start intent by handleStart; it runs as a resumable sub so it can
 * yield with Sleep.
 */
public static void  _service_start(IntentWrapper _startingintent) throws Exception{
// parent is null; every member used through parent is static, so Java resolves it by class and no
// instance is needed.
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
// Runs the state machine until its first yield.
rsub.resume(processBA, null);
}
/**
 * State machine for Service_Start: state 0 goes foreground and books the next start, states 1 to
 * 13 route a PHONE_STATE intent by its state extra, 16 yields once, and -1 ends.
 */
public static class ResumableSub_Service_Start extends BA.ResumableSub {
/**
 * Only stores the parent and start intent; nothing runs until resume.
 */
public ResumableSub_Service_Start(com.ellalia.my.fnal.s1 parent,IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
/**
 * Null as built by _service_start; reads through it are all static.
 */
com.ellalia.my.fnal.s1 parent;
IntentWrapper _startingintent;
/**
 * Kept as fields so they would survive a yield; only state 13 uses them.
 */
Phone _p = null;
int _status = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Loops through states until one returns; each case sets the next state before acting.
    while (true) {
        switch (state) {
            // Finished; further resumes return at once.
            case -1:
                return;

            case 0:
                this.state = 1;
                // Goes foreground on every start, with the fixed id and a notification titled
                // Service is running..., before the intent is examined.
                parent.mostCurrent._service.StartForeground(parent._notificationid,(Notification)(parent._createservicenotification("Service is running...").getObject()));
                // schedule the next start in 30 minutes
                Common.StartServiceAt(processBA,com.ellalia.my.fnal.s1.getObject(),DateTime.getNow()+30*60*1000,Common.True);
                // The offset 30*60*1000 is 1,800,000 ms from now; the True flag lets that start
                // happen while the device sleeps.
                break;

            case 1:
                this.state = 16;
                // Any other action skips to state 16; only phone state broadcasts affect flashing.
                if (_startingintent.getAction().equals("android.intent.action.PHONE_STATE")) {
                    this.state = 3;
                }
                break;

            case 3:
                this.state = 4;
                break;

            case 4:
                this.state = 15;
                // Without a state extra the intent is ignored.
                if (_startingintent.GetExtra("state") != null) {
                    this.state = 6;
                }
                break;

            case 6:
                this.state = 7;
                break;

            case 7:
                this.state = 14;
                // Maps the extra to 0, 1 or 2 for IDLE, OFFHOOK and RINGING; any other value
                // leaves state 14 set and does nothing.
                switch (BA.switchObjectToInt(_startingintent.GetExtra("state"),"IDLE","OFFHOOK","RINGING")) {
                    case 0:
                        this.state = 9;
                        break;
                    case 1:
                        this.state = 11;
                        break;
                    case 2:
                        this.state = 13;
                        break;
                }
                break;

            // IDLE: the call ended or was missed.
            case 9:
                this.state = 14;
                // Asks the running blink thread to leave after its current cycle.
                parent._flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                // No shake detection is needed once the flash ends.
                parent._phonesensors.StopListening(parent.processBA);
                // Lets the next ringing call start a flash.
                parent._reset_flash_status();
                break;

            // OFFHOOK: the call was answered, handled like IDLE.
            case 11:
                this.state = 14;
                parent._flashcontroller.RunMethod("stop",(Object[]) Common.Null);
                parent._phonesensors.StopListening(parent.processBA);
                parent._reset_flash_status();
                break;

            // RINGING: may start the call flash.
            case 13:
                this.state = 14;
                _p = new Phone();
                // The ringer mode is read at ring time and passed on to _pro_call.
                _status = _p.GetRingerMode();
                // Runs the service, call and DND checks; repeated RINGING intents are held off by
                // _flash_status.
                parent._pro_call_analize(_status);
                break;

            case 14:
                this.state = 15;
                break;

            case 15:
                this.state = 16;
                break;

            // Sleep with zero delay yields to the message queue; the sub resumes in state 17 and
            // then ends.
            case 16:
                this.state = -1;
                Common.Sleep(processBA,this,0);
                this.state = 17;
                return;

            case 17:
                this.state = -1;
                break;
        }
    }
}
}
/**
 * Called back by the shake module, whose callback target _service_create sets to this service.
 */
public static String  _shakeevent() throws Exception{
    // Stops the flash only when the shake setting is on.
    if (mostCurrent._starter._shake_status==Common.True) {
        _flashcontroller.RunMethod("stop",(Object[]) Common.Null);
    }
    // Listening stops either way, so one shake ends sensor use for this call.
    _phonesensors.StopListening(processBA);
    return "";
}

/**
 * Latest blink thread, which reset joins; each blink or blink21 call replaces it.
 */
Thread outThread;

/**
 * Volatile so the blink threads see the write from stop; a thread clears it on leaving, and reset
 * clears it after the join.
 */
volatile int status = 0; // flash lamp status (0: normal, 1: stop)
/**
 * Times and count are fields because blink and blink21 store them for the thread to read after
 * start; a new call overwrites them.
 */
int onRate; // lamp on interval
int offRate; // lamp off interval
int flashTime; // number of flashes
public Boolean isTorchOn;
/**
 * Set by FlashOutRunnable and blink1 when they open the camera.
 */
Camera mCamera ;
/**
 * Filled by get_cameraid; the torch methods need it set first.
 */
public CameraManager mCameraManager;
Camera.Parameters mParameters ;
/**
 * First camera id from get_cameraid, the one whose torch is switched.
 */
public String mCameraId;
// Thread class to control the flash
public class FlashOutRunnable implements Runnable {
	/**
	 * Opens the camera and, when torch mode is supported, runs flashTime plus one on-off cycles,
	 * checking status after each; with a count of 999 that is up to 1000 cycles.
	 */
	@Override
	public void run() {
		// Local copy so finally releases the camera this thread opened.
		Camera camera = null;
		try {
			// Throws when the camera is in use; the catch below prints it and finally finds camera
			// null.
			camera = mCamera = Camera.open();
			mParameters = mCamera.getParameters();
			// A null list means the camera has no flash modes; then nothing blinks.
			List<String> flashModes = mParameters.getSupportedFlashModes();
	        if(flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)){		
				// Inclusive bound: flashTime 3 gives cycles 0 to 3, four in all.
				for (int i=0; i <= flashTime; i++){
					mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
	                mCamera.setParameters(mParameters);
	                mCamera.startPreview();
					try {
	                    // onRate milliseconds with the lamp on.
	                    Thread.sleep(onRate);
		                mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		                mCamera.setParameters(mParameters);
					} catch (InterruptedException e) {
	                	// On interrupt the lamp is still switched off and the loop goes on.
	                	e.printStackTrace();
	                	mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		                mCamera.setParameters(mParameters);	                	
	                }
					try {
	                    // offRate milliseconds with the lamp dark.
	                    Thread.sleep(offRate);
	                    mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		                mCamera.setParameters(mParameters);	                
	                } catch (InterruptedException e) {	                	
	                	e.printStackTrace();
		                mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		                mCamera.setParameters(mParameters);	                
	                }
					// Checked only after a full on-off cycle, so a stop takes effect up to onRate
					// plus offRate later.
					if(status==1){
				  		// Cleared so the next flash does not stop at once.
				  		status = 0;//reset status
				  		break;
				    }
				}
		        // Ends with the lamp off, whether the loop ran out or broke.
		        mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	            mCamera.setParameters(mParameters);
			}
		} catch (Exception e) {
	  		// Errors such as a failed open are only printed; nothing reaches the caller.
	  		e.printStackTrace();
		} finally {
			// Also without torch mode or after a failure, so later flashes can open the camera.
			if (camera != null) camera.release();
		}
	}
}
/**
 * Stores times and count, then starts FlashOutRunnable on a new thread and returns at once; calls
 * use it so stop and reset can end the flash.
 */
public void blink(int onRate, int offRate,int flashTime) {
	this.onRate = onRate;
	this.offRate = offRate;
	this.flashTime = flashTime;
	try{
		// Replaces the reference to any earlier thread; callers run stop and reset first so that
		// thread has ended.
		outThread = new Thread(new FlashOutRunnable());// open flash light
		// A newly built Thread is not alive before start, so this check always passes.
		if(!outThread.isAlive()){
			outThread.start();
		}// flash start
	} catch(Exception err){	    		
		// Thread errors are logged, not thrown.
		BA.Log("outThread error");
	}
}
/**
 * Only requests a stop; the thread notices after its current cycle. blink1 and blink211 never read
 * status, so this does not end them.
 */
public void stop(){
	BA.Log("stop...");
  	status = 1;//stop flashing
}
/**
 * Blocks the caller until the last blink thread ends, which after stop takes at most about one
 * on-off cycle.
 */
public void reset(){
	BA.Log("reset...");
	// The previous blink thread sees the stop and leaves before the flag is cleared.
	if (outThread != null) try { outThread.join(); } catch (InterruptedException e) { }
  	// Cleared only after the join, so the thread started next begins with 0.
  	status = 0;// reset 
}
/**
 * Check if the camera is used by other apps
 * @return true: used by other apps, false: free
 */
public boolean isCameraUsebyApp() {
	Camera camera = null;
	try {
	    // Opening throws a RuntimeException when the camera is held elsewhere.
	    camera = Camera.open();
	} catch (RuntimeException e) {
	    // The finally still runs, with camera null.
	    return true;
	} finally {
	    // Released at once so the probe does not keep the camera.
	    if (camera != null) camera.release();
	}
	return false;
}
/**
 * Same open, torch check and cycles as FlashOutRunnable, but the parameters shadow the fields and
 * status is never checked, so stop cannot cut it short.
 */
public void blink1(int onRate, int offRate,int flashTime) {
	// runs synchronously on the calling thread
	Camera camera = null;
	try {
		// Also writes mCamera and mParameters, the same fields FlashOutRunnable uses.
		camera = mCamera = Camera.open();
		mParameters = mCamera.getParameters();
		List<String> flashModes = mParameters.getSupportedFlashModes();
        if(flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)){	        	
			// flashTime is _sms_flash_times plus one, so with 2 in settings the lamp cycles four
			// times.
			for (int i=0; i <= flashTime; i++){
				mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(mParameters);
                mCamera.startPreview();
				try {
                    Thread.sleep(onRate);
	                mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	                mCamera.setParameters(mParameters);
				} catch (InterruptedException e) {
                	e.printStackTrace();
                	mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	                mCamera.setParameters(mParameters);	                	
                }
				try {
                    Thread.sleep(offRate);
                    mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	                mCamera.setParameters(mParameters);	                
                } catch (InterruptedException e) {	                	
                	e.printStackTrace();
	                mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	                mCamera.setParameters(mParameters);	                
                }
			}
	        // Lamp off before the camera is released.
	        mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(mParameters);
		}
	} catch (Exception e) {
		e.printStackTrace();
	} finally {
		// Release happens even after an exception, so later flashes can open the camera.
		if (camera != null) camera.release();
	}
}
/**
 * Reports the device flash feature from the package manager; it says nothing about whether the
 * camera is busy.
 */
public boolean isFlashAvailable() {
    return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
}

// Stores and returns the first id of the camera list
public String get_cameraid(){
	// Returned as is when the id list cannot be read.
	String cameraId = "";
	// Stored in the field so the torch methods reuse this manager.
	mCameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
	try {
    	// Takes index 0 of the id list and keeps it in mCameraId for the torch methods.
    	mCameraId = mCameraManager.getCameraIdList()[0];
    	cameraId = mCameraId;
	} catch (CameraAccessException e) {
		// On an access failure mCameraId keeps its earlier value.
		e.printStackTrace();
	}
	// The callers shown ignore the result and rely on the fields.
	return cameraId;	
}
// Thread class to control the flash through the torch mode
public class FlashOutRunnable21 implements Runnable {
	/**
	 * Torch counterpart of FlashOutRunnable: no camera is opened; setTorchMode on mCameraId
	 * switches the lamp, with the same cycle count, timing and status check.
	 */
	@Override
	public void run() {
		try {
			for (int i=0; i <= flashTime; i++){
				// setTorchMode needs API 23; _pro_call reaches this only on that level or later.
				mCameraManager.setTorchMode(mCameraId, true);
				try {
                    Thread.sleep(onRate);
                    mCameraManager.setTorchMode(mCameraId, false);
				} catch (InterruptedException e) {
                	e.printStackTrace();
                	mCameraManager.setTorchMode(mCameraId, false);
                }
				try {
                    Thread.sleep(offRate);
                    mCameraManager.setTorchMode(mCameraId, false);
                } catch (InterruptedException e) {	                	
                	e.printStackTrace();
                	mCameraManager.setTorchMode(mCameraId, false);
                }
				// Same stop check as FlashOutRunnable, after each full cycle.
				if(status==1){
			  		status = 0;//reset status
			  		break;
			    }
			}
            // Lamp off when the loop ends or breaks.
            mCameraManager.setTorchMode(mCameraId, false);
		} catch (Exception e) {
	  		e.printStackTrace();
		}		
	}
}
/**
 * Threaded torch blink for calls; mirrors blink and needs get_cameraid called first.
 */
public void blink21(int onRate, int offRate,int flashTime) {
	this.onRate = onRate;
	this.offRate = offRate;
	this.flashTime = flashTime;
	try {
		// open flash light
		outThread = new Thread(new FlashOutRunnable21());
		// A freshly built thread is not alive, so it always starts.
		if(!outThread.isAlive()){
			outThread.start();
		}
	} catch (Exception e) {
		// Errors are printed only.
		e.printStackTrace();
	}

}

/**
 * Blocking torch loop for SMS and notifications; the parameters shadow the fields and status is
 * never read, so stop does not end it.
 */
public void blink211(int onRate, int offRate,int flashTime) {
	// runs synchronously on the calling thread
	try {
		// With flashTime 3 the torch turns on four times.
		for (int i=0; i <= flashTime; i++){
			mCameraManager.setTorchMode(mCameraId, true);
			try {
				Thread.sleep(onRate);
				mCameraManager.setTorchMode(mCameraId, false);
			} catch (InterruptedException e) {
				e.printStackTrace();
				mCameraManager.setTorchMode(mCameraId, false);
			}
			try {
				Thread.sleep(offRate);
				mCameraManager.setTorchMode(mCameraId, false);
			} catch (InterruptedException e) {
				e.printStackTrace();
				mCameraManager.setTorchMode(mCameraId, false);
			}
		}
		// Torch left off at the end; any exception, including a null manager, is caught below and
		// printed.
		mCameraManager.setTorchMode(mCameraId, false);
	} catch (Exception e) {
		e.printStackTrace();
	}
}
}
