/*
 * Edits the SMS notification alert with three seek bars (on length, off length and flash count),
 * each with a label. activity_create copies the main._sms_setting stored in starter's datastore
 * into the bars and shows their values. A user drag on any bar rebuilds the whole record, stores
 * it under "sms_setting", mirrors it into starter's sms fields and refreshes the labels. The
 * activity shell raises globals, activity_create and activity_resume after the first layout pass.
 */
package com.ellalia.my.fnal;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

/**
 * Host activity of the frm_notification_setting screen, built like main: mostCurrent is set in onCreate and onResume and
 * cleared in onPause; activity_create runs once the root layout has a size.
 */
public class frm_notification_setting extends AppCompatActivity implements B4AActivity{
	/**
	 * Null between onPause and the next onResume; every static sub reads its controls through it.
	 */
	public static frm_notification_setting mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Only the first activity_create of the process sees true.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first onCreate in the process builds processBA; later instances reuse it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.ellalia.my.fnal", "com.ellalia.my.fnal.frm_notification_setting");
			processBA.loadHtSubs(this.getClass());
		}
        // Events stay paused until afterFirstLayout or the posted resume unpauses them.
        processBA.setActivityPaused(true);
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// Until the root layout is measured its width is 0, so the runnable tries again 5 ms
			// later.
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
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.ellalia.my.fnal", "com.ellalia.my.fnal.frm_notification_setting");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // Process globals are set up before this screen's globals and create events run.
        main.initializeProcessGlobals();
        // globals first, because _globals creates the seek bar and label wrappers that the layout
        // load fills.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (frm_notification_setting) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Re-checked since the create event may have replaced the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frm_notification_setting) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public void addMenuItem(B4AMenuItem item) {
	}
    public static Class<?> getObject() {
		return frm_notification_setting.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // A pause before the first layout pass has no _activity and raises nothing.
        if (_activity == null || this != mostCurrent)
			return;
        BA.LogInfo("** Activity (frm_notification_setting) Pause, UserClosed = " + isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
        processBA.setActivityPaused(true);
        // Cleared so the static subs see no current instance while paused.
        mostCurrent = null;
	}
	@Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // Null on the first resume, when afterFirstLayout has not run yet and will raise
        // activity_resume itself.
        if (activityBA != null) {
        	BA.handler.post(new Runnable() {
        		public void run() {
        			if (mostCurrent != frm_notification_setting.this)
        				return;
        			processBA.setActivityPaused(false);
        			BA.LogInfo("** Activity (frm_notification_setting) Resume **");
        			processBA.raiseEvent(_activity, "activity_resume", (Object[])null);
        		}
        	});
        }
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public com.ellalia.my.fnal.starter _starter = null;
public com.ellalia.my.fnal.mdl_function _mdl_function = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_sms_on_length_values = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_sms_off_length_values = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_sms_times_value = null;
public de.amberhome.objects.appcompat.ACSeekBarWrapper _sb_sms_on_length = null;
public de.amberhome.objects.appcompat.ACSeekBarWrapper _sb_sms_off_length = null;
public de.amberhome.objects.appcompat.ACSeekBarWrapper _sb_sms_times = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._lbl_sms_on_length_values = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_sms_off_length_values = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_sms_times_value = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sb_sms_on_length = new de.amberhome.objects.appcompat.ACSeekBarWrapper();
mostCurrent._sb_sms_off_length = new de.amberhome.objects.appcompat.ACSeekBarWrapper();
mostCurrent._sb_sms_times = new de.amberhome.objects.appcompat.ACSeekBarWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
main._sms_setting _ss = null;
mostCurrent._activity.LoadLayout("frm_notification_setting",mostCurrent.activityBA);
// The datastore must already hold a main._sms_setting under this key; any other type fails the
// cast.
_ss = (main._sms_setting)(mostCurrent._starter._datastore._get("sms_setting"));
// A bar set by the program is not saved.
mostCurrent._sb_sms_on_length.setValue(_ss.on_length);
mostCurrent._sb_sms_off_length.setValue(_ss.off_length);
mostCurrent._sb_sms_times.setValue(_ss.flash_times);
_show_values();
return "";
}
/**
 * The length bars map to milliseconds the way s1 reads them: _srv_check_spinner_value(position + 1).
 */
public static String  _show_values() throws Exception{
mostCurrent._lbl_sms_on_length_values.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._mdl_function._srv_check_spinner_value(mostCurrent.activityBA,mostCurrent._sb_sms_on_length.getValue()+1))+" ms"));
mostCurrent._lbl_sms_off_length_values.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._mdl_function._srv_check_spinner_value(mostCurrent.activityBA,mostCurrent._sb_sms_off_length.getValue()+1))+" ms"));
// The flash count shows its raw bar position, e.g. 3 shows "3", without the millisecond mapping
// used for the lengths.
mostCurrent._lbl_sms_times_value.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._sb_sms_times.getValue())));
return "";
}
public static String  _save_setting() throws Exception{
main._sms_setting _ss = null;
_ss = new main._sms_setting();
// A fresh record from all three bars, so each save rewrites every field.
_ss.Initialize();
_ss.on_length = mostCurrent._sb_sms_on_length.getValue();
_ss.off_length = mostCurrent._sb_sms_off_length.getValue();
_ss.flash_times = mostCurrent._sb_sms_times.getValue();
mostCurrent._starter._datastore._put("sms_setting",(Object)(_ss));
mostCurrent._starter._sms_on_length = BA.NumberToString(_ss.on_length);
mostCurrent._starter._sms_off_length = BA.NumberToString(_ss.off_length);
// flash_times goes to starter as an int, while the lengths go as strings of their positions, e.g.
// 5 becomes "5".
mostCurrent._starter._sms_flash_times = _ss.flash_times;
// Labels refresh after the save so they show the values now stored.
_show_values();
return "";
}
public static String  _sb_sms_on_length_valuechanged(int _value,boolean _userchanged) throws Exception{
// Every bar routes to the same _save_setting, so a drag on one bar also stores the current
// positions of the other two.
if (_userchanged) { 
_save_setting();
 };
return "";
}
public static String  _sb_sms_off_length_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged) { 
_save_setting();
 };
return "";
}
public static String  _sb_sms_times_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged) { 
_save_setting();
 };
return "";
}
}
