/*
 * Runs the app's main settings screen: Android lifecycle, menu, key and permission callbacks are
 * turned into named events raised on the process-wide processBA, and the static underscore methods
 * handle those events. The static mostCurrent field holds the live instance and is checked again
 * wherever a callback might reach an instance that has been replaced. Creation finishes in two
 * stages: onCreate installs an empty BALayout, and WaitForLayout polls until the layout has a size
 * before building activityBA and raising the create and resume events. The handlers read and write
 * settings held by the starter module and its datastore, enable or disable controls from the main
 * switch, and choose between a layout with an ad banner and one without. The banner layout is
 * picked from screen height, and a consent flow written as a resumable state machine runs before
 * an ad is requested.
 */
package com.ellalia.my.fnal;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is treated as live at a time: mostCurrent is set in onCreate and onResume and
 * cleared in onPause, and most static handlers dereference it without a null check, so they must
 * run only while an instance is current.
 */
public class main extends AppCompatActivity implements B4AActivity{
	public static main mostCurrent;
	/**
	 * Stays false from onCreate until WaitForLayout has seen a non-zero layout width, so a poll
	 * that is still queued for an older instance stops once the flag is set.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event has been raised in this process; it is passed to
	 * that event and then cleared in afterFirstLayout.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set in onPause when the instance is not finishing, so that a later onCreate can finish the
     * old instance if it is still alive.
     */
    public static WeakReference<Activity> previousOne;

	/**
	 * The first creation in the process builds processBA, loads handler methods and sets the
	 * device scale; later creations instead finish a still-alive previous instance. The activity
	 * is marked paused until afterFirstLayout runs, so resume events are not delivered before
	 * views exist.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.ellalia.my.fnal", "com.ellalia.my.fnal.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the reference to the old activity's BA, so nothing reaches a previous instance's
        // views until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for every new instance so that WaitForLayout polls again even if an earlier
		// instance had finished laying out.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the helper returns true the layout poll is started here, with a 5 ms delay;
        // otherwise the runnable is only passed to the helper in this call and is not posted by
        // onCreate.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has a non-zero width. It then fixes the layout
	 * params at the measured size, so later layout loads work against a known size, and calls
	 * afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Returns early if another instance became current while the layout poll was waiting. Process
	 * globals are set up once per process, globals once per instance, and then activity_create and
	 * activity_resume are raised in that order.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.ellalia.my.fnal", "com.ellalia.my.fnal.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so views created for this instance are numbered from zero
        // again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ellalia.my.fnal.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Must come before initializeGlobals and activity_create, because the handlers read
        // starter and module state that _process_globals sets up.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the create handler runs arbitrary code and another instance may
		// have become current in the meantime; if so, this one must not report a resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is invalidated through reflection so that items added during activity_create
        // are built by onCreateOptionsMenu; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items are collected here, lazily creating the list, and are turned into real menu entries
	 * only when the system calls onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * The home button is enabled through reflection only when an activity_actionbarhomeclick
	 * handler exists. A hook that returns true takes over the menu entirely, and no menu is shown
	 * when no items were added. Each item's click raises its event name in lower case plus
	 * "_click"; for example, an event name "MnuSave" raises "mnusave_click".
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
       if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
           return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		
		return true;
	}   
 /**
  * A tap on the action bar home item raises activity_actionbarhomeclick and is consumed; every
  * other item is passed to the superclass.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
		}
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Always returns true so the menu is shown, after letting any hook adjust it.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The handler check is repeated on each focus change; the event is raised only when the
     * handler exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the click event from the UI thread, passing the item's title as the sender, and
	 * always consumes the click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Gives other modules the class object, which they use to start this activity.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Null means that handler has not been looked up yet; after the first key event each field
     * caches whether the handler exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook returning true consumes the key first. With an activity_keypress handler, Back on SDK
	 * 18 and later is consumed at once and handled on a later message-loop pass; every other key
	 * is handled inline and reaches the superclass only when the handler returns false for it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress for a key code, either when posted (kc must be set first) or
     * directly through runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true result from the handler consumes the key. A false result for Back
         * finishes the activity and still consumes the key, and a false result for any other key
         * returns false so the default handling runs.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	/**
	 * Follows the same order as onKeyDown: the hook first, then a cached check for activity_keyup,
	 * where a null or true result consumes the key; there is no delayed path for Back here.
	 */
	@Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            }
        return super.onKeyUp(keyCode, event);
	}
	/**
	 * setIntent makes the new intent visible to later getIntent calls before hooks run.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
        }
    /**
     * Nothing is raised if the first layout never completed (_activity is null) or if a newer
     * instance is already current. Open message boxes are dismissed, activity_pause gets
     * isFinishing as its UserClosed flag, and mostCurrent is cleared so static handlers stop
     * reaching this instance.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
			return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
}

	/**
	 * Clears previousOne so a destroyed instance is not finished again by a later onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
	/**
	 * While activityBA is still null, the first resume event is raised by afterFirstLayout
	 * instead, so posting one here as well would deliver it twice.
	 */
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }
    /**
     * Delivers activity_resume through the message loop. It holds only a weak reference so a
     * queued message does not keep a replaced activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		/**
		 * Reads mostCurrent once into a local and compares it with the instance that posted the
		 * message, so a resume meant for an older instance is dropped.
		 */
		public void run() {
            main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
    /**
     * Results go to processBA first so any waiting library objects receive them, and hooks run
     * afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    /**
     * Raises the globals event, handled by _globals, which gives this instance fresh view-wrapper
     * fields; it runs for every new instance.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Raises one activity_permissionresult per permission, using grantResults at the same index,
     * from the UI thread through the different-thread path.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // Any code other than PERMISSION_GRANTED is reported as false.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
/**
 * True when any of the five listed activities has a current instance, meaning one of them sits
 * between onResume or onCreate and onPause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (frm_call_setting.mostCurrent != null);
vis = vis | (frm_app_list.mostCurrent != null);
vis = vis | (frm_new_version.mostCurrent != null);
vis = vis | (frm_notification_setting.mostCurrent != null);
return vis;}
/**
 * Runs every module's _process_globals at most once per process. The flag is set before the calls,
 * so a failing call is not retried, and checked exceptions are rethrown wrapped in a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
starter._process_globals();
mdl_function._process_globals();
frm_call_setting._process_globals();
frm_app_list._process_globals();
frm_new_version._process_globals();
frm_notification_setting._process_globals();
s1._process_globals();
notificationservice._process_globals();
shake._process_globals();
httputils2service._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * View and dialog wrappers start as null on each instance and are replaced by new wrappers in
 * _globals before activity_create is raised.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public de.amberhome.objects.appcompat.ACSwitchCompatWrapper _main_switch = null;
public com.ellalia.my.fnal.customlistview _clv1 = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper adView = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlad1 = null;
public de.amberhome.objects.appcompat.ACSwitchCompatWrapper _sw_normal = null;
public de.amberhome.objects.appcompat.ACSwitchCompatWrapper _sw_vibrate = null;
public de.amberhome.objects.appcompat.ACSwitchCompatWrapper _sw_silent = null;
public de.amberhome.objects.appcompat.ACSwitchCompatWrapper _sw_dnd_status = null;
public de.donmanfred.TimePickerDialogWrapper _time_start = null;
public de.donmanfred.TimePickerDialogWrapper _time_end = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_dnd_start_time = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_dnd_end_time = null;
public de.amberhome.objects.appcompat.ACSeekBarWrapper _sb_percentage = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_percentage = null;
public de.amberhome.objects.appcompat.ACSwitchCompatWrapper _sw_phone_state = null;
public de.amberhome.objects.appcompat.ACSwitchCompatWrapper _sw_flash_action_shake = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_pro_ver = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btn_notification_apps = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btn_in_call = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btn_in_sms = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel5 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel7 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel6 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
/**
 * Module references used as mostCurrent._starter and similar; in the code shown they are never
 * assigned, and the calls made through them reach static members.
 */
public com.ellalia.my.fnal.starter _starter = null;
public com.ellalia.my.fnal.mdl_function _mdl_function = null;
public com.ellalia.my.fnal.frm_call_setting _frm_call_setting = null;
public com.ellalia.my.fnal.frm_app_list _frm_app_list = null;
public com.ellalia.my.fnal.frm_new_version _frm_new_version = null;
public com.ellalia.my.fnal.frm_notification_setting _frm_notification_setting = null;
/**
 * The three sound-mode switches, stored together as one record under the "environment_setting"
 * datastore key; Initialize sets all three to false.
 */
public static class _environment_setting{
public boolean IsInitialized;
public boolean normal;
public boolean vibrate;
public boolean silent;
public void Initialize() {
IsInitialized = true;
normal = false;
vibrate = false;
silent = false;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * A record of a case type, a package name and five string arguments, all set to empty strings by
 * Initialize; it is not used elsewhere in this class.
 */
public static class _mydata{
public boolean IsInitialized;
public String CaseType;
public String PackageName;
public String Arg1;
public String Arg2;
public String Arg3;
public String Arg4;
public String Arg5;
public void Initialize() {
IsInitialized = true;
CaseType = "";
PackageName = "";
Arg1 = "";
Arg2 = "";
Arg3 = "";
Arg4 = "";
Arg5 = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * Name, package name and icon text for one app entry, each an empty string after Initialize.
 */
public static class _app_item{
public boolean IsInitialized;
public String name;
public String name_package;
public String icon;
public void Initialize() {
IsInitialized = true;
name = "";
name_package = "";
icon = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * Do-not-disturb state stored under "dnd_setting": an on/off status and start and end times as
 * "HH:mm" text. The handlers below set every field directly and do not call Initialize.
 */
public static class _dnd_setting{
public boolean IsInitialized;
public boolean status;
public String start_time;
public String end_time;
public void Initialize() {
IsInitialized = true;
status = false;
start_time = "";
end_time = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * A status flag plus on and off lengths, all zero or false after Initialize.
 */
public static class _call_setting{
public boolean IsInitialized;
public boolean status;
public int on_length;
public int off_length;
public void Initialize() {
IsInitialized = true;
status = false;
on_length = 0;
off_length = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * On length, off length and flash count, all zero after Initialize.
 */
public static class _sms_setting{
public boolean IsInitialized;
public int on_length;
public int off_length;
public int flash_times;
public void Initialize() {
IsInitialized = true;
on_length = 0;
off_length = 0;
flash_times = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
public com.ellalia.my.fnal.s1 _torchservice = null;
public com.ellalia.my.fnal.notificationservice _notificationservice = null;
public com.ellalia.my.fnal.shake _shake = null;
public com.ellalia.my.fnal.httputils2service _httputils2service = null;
/**
 * The layout is built here only when firstTime is false. When an ad unit id is configured and the
 * stored date is not today, the consent flow starts, and that flow loads the ad at its end.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
String _today = "";
if (_firstTime==anywheresoftware.b4a.keywords.Common.False) { 
_mainadinit();
if ((mostCurrent._starter._adunitid).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_today = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
if ((_today).equals(mostCurrent._mdl_function._check_date(mostCurrent.activityBA)) == false) { 
_consentstateavailable();
 };
 };
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * A denial of either the camera or the phone-state permission requests both again; CheckAndRequest
 * is meant to ask only for those not already granted.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if ((_permission).equals(mostCurrent._starter._runtimepermissions.PERMISSION_CAMERA /*String*/ )) { 
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
_check_permission();
 };
 }else if((_permission).equals(mostCurrent._starter._runtimepermissions.PERMISSION_READ_PHONE_STATE /*String*/ )) { 
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
_check_permission();
 };
 };
return "";
}
/**
 * Controls are refreshed only after _mainadinit has initialized the main switch, because the
 * settings loader uses every view wrapper.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._main_switch.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_load_setting_control();
 };
return "";
}
public static String  _bannerad1_failedtoreceivead(String _errorcode) throws Exception{
return "";
}
/**
 * Runs when the banner opens its screen. If the stored date is not today, date.txt is rewritten
 * with today's date and the whole layout is rebuilt, so _mainadinit compares the dates again and
 * this time takes the branch without a banner.
 */
public static String  _bannerad1_presentscreen() throws Exception{
String _today = "";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_today = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
if ((_today).equals(mostCurrent._mdl_function._check_date(mostCurrent.activityBA)) == false) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"date.txt");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"date.txt",_today);
mostCurrent._activity.RemoveAllViews();
_mainadinit();
 };
return "";
}
/**
 * Each of the three buttons opens its own settings activity through that module's class object.
 */
public static String  _btn_in_call_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frm_call_setting.getObject()));
return "";
}
public static String  _btn_in_sms_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frm_notification_setting.getObject()));
return "";
}
public static String  _btn_notification_apps_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frm_app_list.getObject()));
return "";
}
/**
 * Both permissions are requested in turn, and results come back through
 * _activity_permissionresult.
 */
public static String  _check_permission() throws Exception{
mostCurrent._starter._runtimepermissions.CheckAndRequest(processBA,mostCurrent._starter._runtimepermissions.PERMISSION_CAMERA /*String*/ );
mostCurrent._starter._runtimepermissions.CheckAndRequest(processBA,mostCurrent._starter._runtimepermissions.PERMISSION_READ_PHONE_STATE /*String*/ );
return "";
}
/**
 * The version text is parsed as a double and compared with this app's version code; for example,
 * "12" against code 11 opens the new-version screen. Setting _new_ver_status to 1 stops the screen
 * from opening again while that value stays 1. Text that is not a number throws
 * NumberFormatException.
 */
public static String  _check_version(String _ver) throws Exception{
if ((double)(Double.parseDouble(_ver))>anywheresoftware.b4a.keywords.Common.Application.getVersionCode()) { 
if (mostCurrent._starter._new_ver_status==0) { 
mostCurrent._starter._new_ver_status = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frm_new_version.getObject()));
 };
 };
return "";
}
/**
 * Starts the resumable consent flow with no parent; it proceeds until its first wait or until it
 * ends.
 */
public static void  _consentstateavailable() throws Exception{
ResumableSub_ConsentStateAvailable rsub = new ResumableSub_ConsentStateAvailable(null);
rsub.resume(processBA, null);
}
/**
 * Each case of resume is one step of the flow, and state names the next step. A wait stores the
 * resume step in state and returns, and the later resume call continues there with the wait's
 * results; -1 ends the flow.
 */
public static class ResumableSub_ConsentStateAvailable extends BA.ResumableSub {
public ResumableSub_ConsentStateAvailable(com.ellalia.my.fnal.main parent) {
this.parent = parent;
}
com.ellalia.my.fnal.main parent;
anywheresoftware.b4a.admobwrapper.AdViewWrapper.AdRequestBuilderWrapper _builder = null;
anywheresoftware.b4a.admobwrapper.ConsentManager _consent = null;
boolean _success = false;
boolean _userprefersadfree = false;
anywheresoftware.b4a.objects.IntentWrapper _googleplay = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_builder = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.AdRequestBuilderWrapper();
_builder.Initialize();
_consent = mostCurrent._starter._consentmanager;
// The always-true break jumps back to the while loop, which dispatches on the state just set.
if (true) break;

case 1:
//if
this.state = 22;
// The form is shown only when no consent is known yet and the user is in the EEA or the location
// is unknown; any other case goes straight to step 22, which checks permissions and loads the ad.
if ((_consent.getConsentState()).equals(_consent.STATE_UNKNOWN) && _consent.getIsRequestLocationInEeaOrUnknown()) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_consent.ShowConsentForm(processBA,"https://privacy-policy.example/",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
// The flow suspends here until the consent_formresult event fires, and resume then continues at
// step 23 with the event's arguments in result.
anywheresoftware.b4a.keywords.Common.WaitFor("consent_formresult", processBA, this, null);
this.state = 23;
return;
case 23:
//C
this.state = 4;
// The form result arrives as two booleans, success first and the ad-free preference second.
_success = (Boolean) result[0];
_userprefersadfree = (Boolean) result[1];
;
if (true) break;

case 4:
//if
this.state = 21;
// A failed form skips the consent checks and continues to step 22.
if (_success) { 
this.state = 6;
}else {
this.state = 20;
}if (true) break;

case 6:
//C
this.state = 7;
if (true) break;

case 7:
//if
this.state = 18;
if (_consent.getIsRequestLocationInEeaOrUnknown()) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
if (true) break;

case 10:
//if
this.state = 17;
// Non-personalized consent marks the builder created in step 0, while a state that is still
// unknown ends this run at step 14. A user who prefers the ad-free version gets the store page
// opened and the application exited.
if ((_consent.getConsentState()).equals(_consent.STATE_NON_PERSONALIZED)) { 
this.state = 12;
}else if((_consent.getConsentState()).equals(_consent.STATE_UNKNOWN)) { 
this.state = 14;
}else if(_userprefersadfree) { 
this.state = 16;
}if (true) break;

case 12:
//C
this.state = 17;
_builder.NonPersonalizedAds();
 if (true) break;

case 14:
//C
this.state = 17;
 // Returns without reaching step 22, so neither the permission check nor the ad load happens on
 // this path.
 if (true) return;

case 16:
//C
this.state = 17;
_googleplay = new anywheresoftware.b4a.objects.IntentWrapper();
_googleplay.Initialize("android.intent.action.VIEW","market://details?id=com.example.flashpro");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_googleplay.getObject()));
anywheresoftware.b4a.keywords.Common.ExitApplication();
 if (true) break;

case 17:
//C
this.state = 18;
;
 if (true) break;

case 18:
//C
this.state = 21;
;
 if (true) break;

case 20:
//C
this.state = 21;
 if (true) break;

case 21:
//C
this.state = 22;
;
 if (true) break;

case 22:
//C
this.state = -1;
;
// The last step: request permissions, then load the banner with consent applied again inside
// _loadad.
_check_permission();
_loadad();
 if (true) break;

            }
        }
    }
}
/**
 * Left empty because the resumable flow waits on this event and receives its two results itself.
 */
public static void  _consent_formresult(boolean _success,boolean _userprefersadfree) throws Exception{
}
/**
 * The panel is first added to the activity at the requested size so that LoadLayout sizes
 * frm_layout against it. It is then detached, so the caller can put it into the list, and its
 * height is cut to the bottom of _panel7 plus 1% of the screen height. _top and _view are only
 * logged.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _addlayoutpanel(int _frm_w,int _frm_h,String _view,int _top) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _frm = null;
_frm = new anywheresoftware.b4a.objects.PanelWrapper();
_frm.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_frm.getObject()),(int) (0),(int) (0),_frm_w,_frm_h);
_frm.LoadLayout("frm_layout",mostCurrent.activityBA);
_frm.RemoveView();
anywheresoftware.b4a.keywords.Common.LogImpl("0786439",BA.NumberToString(_top)+" "+_view,0);
_frm.setHeight((int) (mostCurrent._panel7.getTop()+mostCurrent._panel7.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
_frm.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return _frm;
}
/**
 * Replaces every view-wrapper field of the current instance with a new, uninitialized wrapper;
 * loading a layout later connects them to real views.
 */
public static String  _globals() throws Exception{
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._main_switch = new de.amberhome.objects.appcompat.ACSwitchCompatWrapper();
mostCurrent._clv1 = new com.ellalia.my.fnal.customlistview();
mostCurrent.adView = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._pnlad1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sw_normal = new de.amberhome.objects.appcompat.ACSwitchCompatWrapper();
mostCurrent._sw_vibrate = new de.amberhome.objects.appcompat.ACSwitchCompatWrapper();
mostCurrent._sw_silent = new de.amberhome.objects.appcompat.ACSwitchCompatWrapper();
mostCurrent._sw_dnd_status = new de.amberhome.objects.appcompat.ACSwitchCompatWrapper();
mostCurrent._time_start = new de.donmanfred.TimePickerDialogWrapper();
mostCurrent._time_end = new de.donmanfred.TimePickerDialogWrapper();
mostCurrent._lbl_dnd_start_time = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_dnd_end_time = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sb_percentage = new de.amberhome.objects.appcompat.ACSeekBarWrapper();
mostCurrent._lbl_percentage = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sw_phone_state = new de.amberhome.objects.appcompat.ACSwitchCompatWrapper();
mostCurrent._sw_flash_action_shake = new de.amberhome.objects.appcompat.ACSwitchCompatWrapper();
mostCurrent._lbl_pro_ver = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btn_notification_apps = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._btn_in_call = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._btn_in_sms = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel5 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel7 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel6 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Each label opens its time picker; the chosen time comes back through the matching time_start or
 * time_end event.
 */
public static String  _lbl_dnd_end_time_click() throws Exception{
mostCurrent._time_end.show("dnd_time_end");
return "";
}
public static String  _lbl_dnd_start_time_click() throws Exception{
mostCurrent._time_start.show("dnd_time_start");
return "";
}
/**
 * Opens the store page through a market: VIEW intent without exiting the app.
 */
public static String  _lbl_pro_ver_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _googleplay = null;
_googleplay = new anywheresoftware.b4a.objects.IntentWrapper();
_googleplay.Initialize("android.intent.action.VIEW","market://details?id=com.example.flashpro");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_googleplay.getObject()));
return "";
}
/**
 * The stored value is read as text and parsed, so it must be numeric; for example, "35" puts the
 * seek bar at 35 and shows "35 %".
 */
public static String  _load_battery_save_setting() throws Exception{
String _value = BA.ObjectToString(mostCurrent._starter._datastore._get("battery_low_value"));
mostCurrent._sb_percentage.setValue((int) (Double.parseDouble(_value)));
mostCurrent._lbl_percentage.setText(BA.ObjectToCharSequence(_value+" %"));
return "";
}
/**
 * The main switch controls the whole screen: when on, every control is enabled and the torch
 * service is started if it is paused; when off, the controls are disabled and the service is
 * stopped and its scheduled runs cancelled.
 */
public static String  _load_control_state() throws Exception{
if (mostCurrent._main_switch.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btn_in_call.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_in_sms.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_notification_apps.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._sw_normal.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._sw_vibrate.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._sw_silent.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._sw_dnd_status.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_dnd_start_time.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_dnd_end_time.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._sb_percentage.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._sw_phone_state.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._sw_flash_action_shake.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_pro_ver.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._torchservice.getObject())) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._torchservice.getObject()));
 };
 }else {
mostCurrent._btn_in_call.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_in_sms.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_notification_apps.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sw_normal.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sw_vibrate.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sw_silent.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sw_dnd_status.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_dnd_start_time.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_dnd_end_time.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sb_percentage.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sw_phone_state.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sw_flash_action_shake.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The pro-version label stays enabled in both branches.
mostCurrent._lbl_pro_ver.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._torchservice.getObject()));
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,(Object)(mostCurrent._torchservice.getObject()));
 };
return "";
}
public static String  _load_disable_flash_when_action() throws Exception{
mostCurrent._sw_flash_action_shake.setChecked(mostCurrent._starter._shake_status);
return "";
}
/**
 * The labels are filled before the switch so their text shows even while the switch leaves them
 * disabled; they are enabled only while do-not-disturb is on.
 */
public static String  _load_dnd_setting() throws Exception{
mostCurrent._lbl_dnd_start_time.setText(BA.ObjectToCharSequence(mostCurrent._starter._dnd_start_time));
mostCurrent._lbl_dnd_end_time.setText(BA.ObjectToCharSequence(mostCurrent._starter._dnd_end_time));
mostCurrent._sw_dnd_status.setChecked(mostCurrent._starter._dnd_status);
if (mostCurrent._sw_dnd_status.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lbl_dnd_start_time.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_dnd_end_time.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._lbl_dnd_start_time.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_dnd_end_time.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _load_phone_lock_setting() throws Exception{
mostCurrent._sw_phone_state.setChecked(mostCurrent._starter._phone_lock_flash_status);
return "";
}
/**
 * The main switch is set before _load_control_state because that method decides from its checked
 * state; the remaining loaders each copy one group of starter values into their controls.
 */
public static String  _load_setting_control() throws Exception{
mostCurrent._main_switch.setChecked(mostCurrent._starter._service_status);
_load_control_state();
mostCurrent._sw_normal.setChecked(mostCurrent._starter._normal_status);
mostCurrent._sw_vibrate.setChecked(mostCurrent._starter._vibrate_status);
mostCurrent._sw_silent.setChecked(mostCurrent._starter._silent_status);
_load_dnd_setting();
_load_battery_save_setting();
_load_phone_lock_setting();
_load_disable_flash_when_action();
return "";
}
/**
 * Repeats the consent rules before loading. In the EEA or an unknown location, a state that is
 * still unknown loads no ad at all, and non-personalized consent marks the request.
 */
public static String  _loadad() throws Exception{
anywheresoftware.b4a.admobwrapper.AdViewWrapper.AdRequestBuilderWrapper _request = null;
anywheresoftware.b4a.admobwrapper.ConsentManager _consent = null;
_request = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.AdRequestBuilderWrapper();
_request.Initialize();
_consent = mostCurrent._starter._consentmanager;
if (_consent.getIsRequestLocationInEeaOrUnknown()) { 
if ((_consent.getConsentState()).equals(_consent.STATE_NON_PERSONALIZED)) { 
_request.NonPersonalizedAds();
 }else if((_consent.getConsentState()).equals(_consent.STATE_UNKNOWN)) { 
return "";
 };
 };
mostCurrent.adView.LoadAdWithBuilder(_request);
return "";
}
/**
 * Saves the new state and reloads every control, so that enablement and the torch service follow
 * the switch at once.
 */
public static String  _main_switch_checkedchange(boolean _checked) throws Exception{
mostCurrent._starter._service_status = _checked;
mostCurrent._starter._datastore._put("service_status",(Object)(_checked));
_load_setting_control();
return "";
}
/**
 * Builds the screen. If the stored date is not today, a layout with a banner is picked from the
 * height in dips, height divided by scale. For example, 1920 px at scale 3 gives 640, so "Main_50"
 * loads and the ad panel is 50 dip tall. Heights up to 400 use 32 dip and heights above 720 use 90
 * dip. Otherwise the "normal_main" layout without an ad panel loads.
 */
public static String  _mainadinit() throws Exception{
int _act = 0;
float _actw = 0f;
String _today = "";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_today = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Layout with an ad banner unless the stored date is today
if ((_today).equals(mostCurrent._mdl_function._check_date(mostCurrent.activityBA)) == false) { 
_actw = (float) ((double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
_act = 0;
if (_actw<=400) { 
_act = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
mostCurrent._activity.LoadLayout("Main_32",mostCurrent.activityBA);
 }else if(_actw>400 && _actw<=720) { 
_act = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
mostCurrent._activity.LoadLayout("Main_50",mostCurrent.activityBA);
 }else if(_actw>720) { 
_act = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
 };
// Sets the toolbar to an opaque colour as a 32-bit ARGB int with alpha ff; the main switch is then
// added at the right of the toolbar, 20% of the width wide and as tall as the toolbar.
mostCurrent._actoolbarlight1.setColor((int) (0xff0033ff));
mostCurrent._main_switch.Initialize(mostCurrent.activityBA,"main_switch");
mostCurrent._main_switch.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._main_switch.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._actoolbarlight1.AddView((android.view.View)(mostCurrent._main_switch.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),mostCurrent._actoolbarlight1.getHeight(),anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
// The start picker opens at 23:00 and the end picker at 07:00; each raises its events under its
// own prefix.
mostCurrent._time_start.Initialize(mostCurrent.activityBA,"time_start",(int) (23),(int) (0),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._time_end.Initialize(mostCurrent.activityBA,"time_end",(int) (7),(int) (0),anywheresoftware.b4a.keywords.Common.True);
// The settings panel is sized to the list's inner panel and added as the list's single item.
mostCurrent._clv1._additem((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _addlayoutpanel(mostCurrent._clv1._getpanel().getWidth(),mostCurrent._clv1._getpanel().getHeight(),"",_act).getObject()),"");
// The banner is created with the starter's ad unit id and placed at the top of _pnlad1, with the
// panel and the ad both _act pixels tall and the ad spanning the full width.
mostCurrent.adView.Initialize2(mostCurrent.activityBA,"BannerAd1",mostCurrent._starter._adunitid,mostCurrent.adView.SIZE_SMART_BANNER);
mostCurrent._pnlad1.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._pnlad1.setHeight(_act);
mostCurrent._pnlad1.AddView((android.view.View)(mostCurrent.adView.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_act);
}else {
// Clears any earlier views first, because this branch can run after a banner layout has already
// been loaded.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("normal_main",mostCurrent.activityBA);
mostCurrent._actoolbarlight1.setColor((int) (0xff0033ff));
mostCurrent._main_switch.Initialize(mostCurrent.activityBA,"main_switch");
mostCurrent._main_switch.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._main_switch.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._actoolbarlight1.AddView((android.view.View)(mostCurrent._main_switch.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),mostCurrent._actoolbarlight1.getHeight(),anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._time_start.Initialize(mostCurrent.activityBA,"time_start",(int) (23),(int) (0),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._time_end.Initialize(mostCurrent.activityBA,"time_end",(int) (7),(int) (0),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._clv1._additem((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _addlayoutpanel(mostCurrent._clv1._getpanel().getWidth(),mostCurrent._clv1._getpanel().getHeight(),"",(int) (0)).getObject()),"");
 };
// Controls are loaded only once the switch is initialized, which both branches above do.
if (mostCurrent._main_switch.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_load_setting_control();
 };
return "";
}
/**
 * No process-wide variables of this module's own need setting up.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Only changes made by the user are saved; the value set by _load_battery_save_setting passes
 * userChanged as false and is not written back.
 */
public static String  _sb_percentage_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lbl_percentage.setText(BA.ObjectToCharSequence(BA.NumberToString(_value)+" %"));
mostCurrent._starter._datastore._put("battery_low_value",(Object)(_value));
mostCurrent._starter._battery_low_value = _value;
 };
return "";
}
/**
 * Saves a do-not-disturb record from the current label texts, mirrors it into the starter fields,
 * and makes the time labels clickable only while the switch is on.
 */
public static String  _sw_dnd_status_checkedchange(boolean _checked) throws Exception{
main._dnd_setting _my = null;
_my = new com.ellalia.my.fnal.main._dnd_setting();
_my.status /*boolean*/  = _checked;
_my.start_time /*String*/  = mostCurrent._lbl_dnd_start_time.getText();
_my.end_time /*String*/  = mostCurrent._lbl_dnd_end_time.getText();
mostCurrent._starter._datastore._put("dnd_setting",(Object)(_my));
mostCurrent._starter._dnd_status = _checked;
mostCurrent._starter._dnd_start_time = mostCurrent._lbl_dnd_start_time.getText();
mostCurrent._starter._dnd_end_time = mostCurrent._lbl_dnd_end_time.getText();
if (mostCurrent._sw_dnd_status.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lbl_dnd_start_time.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_dnd_end_time.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._lbl_dnd_start_time.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_dnd_end_time.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Each of these single-flag switches updates its starter field and saves the flag under its own
 * datastore key.
 */
public static String  _sw_flash_action_shake_checkedchange(boolean _checked) throws Exception{
mostCurrent._starter._shake_status = _checked;
mostCurrent._starter._datastore._put("shake_status",(Object)(_checked));
return "";
}
/**
 * The three sound-mode handlers each change only their own flag but save a full record of all
 * three flags from the starter fields, so the stored record always holds the latest value of each.
 */
public static String  _sw_normal_checkedchange(boolean _checked) throws Exception{
main._environment_setting _my_setting = null;
mostCurrent._starter._normal_status = _checked;
_my_setting = new com.ellalia.my.fnal.main._environment_setting();
_my_setting.Initialize();
_my_setting.vibrate /*boolean*/  = mostCurrent._starter._vibrate_status;
_my_setting.silent /*boolean*/  = mostCurrent._starter._silent_status;
_my_setting.normal /*boolean*/  = mostCurrent._starter._normal_status;
mostCurrent._starter._datastore._put("environment_setting",(Object)(_my_setting));
return "";
}
public static String  _sw_phone_state_checkedchange(boolean _checked) throws Exception{
mostCurrent._starter._phone_lock_flash_status = _checked;
mostCurrent._starter._datastore._put("phone_lock_flash_status",(Object)(_checked));
return "";
}
public static String  _sw_silent_checkedchange(boolean _checked) throws Exception{
main._environment_setting _my_setting = null;
mostCurrent._starter._silent_status = _checked;
_my_setting = new com.ellalia.my.fnal.main._environment_setting();
_my_setting.Initialize();
_my_setting.vibrate /*boolean*/  = mostCurrent._starter._vibrate_status;
_my_setting.silent /*boolean*/  = mostCurrent._starter._silent_status;
_my_setting.normal /*boolean*/  = mostCurrent._starter._normal_status;
mostCurrent._starter._datastore._put("environment_setting",(Object)(_my_setting));
return "";
}
public static String  _sw_vibrate_checkedchange(boolean _checked) throws Exception{
main._environment_setting _my_setting = null;
mostCurrent._starter._vibrate_status = _checked;
_my_setting = new com.ellalia.my.fnal.main._environment_setting();
_my_setting.Initialize();
_my_setting.vibrate /*boolean*/  = mostCurrent._starter._vibrate_status;
_my_setting.silent /*boolean*/  = mostCurrent._starter._silent_status;
_my_setting.normal /*boolean*/  = mostCurrent._starter._normal_status;
mostCurrent._starter._datastore._put("environment_setting",(Object)(_my_setting));
return "";
}
/**
 * The cancel and dismiss events of both pickers are ignored and nothing is changed.
 */
public static String  _time_end_oncancel() throws Exception{
return "";
}
public static String  _time_end_ondismiss() throws Exception{
return "";
}
/**
 * The seconds argument is ignored. The stored record takes its status and start time from the
 * starter fields, which may differ from what the labels show.
 */
public static String  _time_end_ontimeset(int _hour,int _minute,int _second) throws Exception{
main._dnd_setting _mys = null;
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
// The picker values are joined and re-formatted through the "HH:mm" time format, so hour 7 and
// minute 5 become the text "07:05".
mostCurrent._starter._dnd_end_time = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(BA.NumberToString(_hour)+":"+BA.NumberToString(_minute)));
mostCurrent._lbl_dnd_end_time.setText(BA.ObjectToCharSequence(mostCurrent._starter._dnd_end_time));
_mys = new com.ellalia.my.fnal.main._dnd_setting();
_mys.status /*boolean*/  = mostCurrent._starter._dnd_status;
_mys.start_time /*String*/  = mostCurrent._starter._dnd_start_time;
_mys.end_time /*String*/  = mostCurrent._starter._dnd_end_time;
mostCurrent._starter._datastore._put("dnd_setting",(Object)(_mys));
return "";
}
public static String  _time_start_oncancel() throws Exception{
return "";
}
public static String  _time_start_ondismiss() throws Exception{
return "";
}
/**
 * Same flow as the end-time handler, writing the start time to the starter field, the label and
 * the saved record.
 */
public static String  _time_start_ontimeset(int _hour,int _minute,int _second) throws Exception{
main._dnd_setting _mys = null;
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
mostCurrent._starter._dnd_start_time = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(BA.NumberToString(_hour)+":"+BA.NumberToString(_minute)));
mostCurrent._lbl_dnd_start_time.setText(BA.ObjectToCharSequence(mostCurrent._starter._dnd_start_time));
_mys = new com.ellalia.my.fnal.main._dnd_setting();
_mys.status /*boolean*/  = mostCurrent._starter._dnd_status;
_mys.start_time /*String*/  = mostCurrent._starter._dnd_start_time;
_mys.end_time /*String*/  = mostCurrent._starter._dnd_end_time;
mostCurrent._starter._datastore._put("dnd_setting",(Object)(_mys));
return "";
}
}
