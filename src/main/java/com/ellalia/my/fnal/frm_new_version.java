/*
 * Displays the frm_new_version layout and handles no other events. The activity shell creates one
 * BA per process and waits for the root layout to be measured. It then builds a BA for this
 * instance and raises globals, activity_create and activity_resume in that order. onPause raises
 * activity_pause and clears mostCurrent, and later resumes raise activity_resume again.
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
 * Host activity of the frm_new_version screen, built like main: mostCurrent is set in onCreate and onResume and
 * cleared in onPause; activity_create runs once the root layout has a size.
 */
public class frm_new_version extends AppCompatActivity implements B4AActivity{
	/**
	 * Static subs such as _activity_create reach this instance's _activity and activityBA through
	 * this field.
	 */
	public static frm_new_version mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.ellalia.my.fnal", "com.ellalia.my.fnal.frm_new_version");
			// loadHtSubs makes this class's subs findable by name for the raiseEvent calls below.
			processBA.loadHtSubs(this.getClass());
		}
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
			// Re-posts itself every 5 ms while the root layout still has width 0.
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
        // An instance that is no longer current at this point skips all events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.ellalia.my.fnal", "com.ellalia.my.fnal.frm_new_version");
        // Weak, so the process BA does not hold a finished activity.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (frm_new_version) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Later creates in the same process get firsttime false.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frm_new_version) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public void addMenuItem(B4AMenuItem item) {
	}
    public static Class<?> getObject() {
		return frm_new_version.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // Skips the pause events when the first layout pass has not run or another instance is
        // current.
        if (_activity == null || this != mostCurrent)
			return;
        BA.LogInfo("** Activity (frm_new_version) Pause, UserClosed = " + isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
	@Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null) {
        	// Posted rather than raised at once, and dropped if this instance stopped being
        	// current before it ran; the first resume goes through afterFirstLayout instead, since
        	// activityBA is still null then.
        	BA.handler.post(new Runnable() {
        		public void run() {
        			if (mostCurrent != frm_new_version.this)
        				return;
        			processBA.setActivityPaused(false);
        			BA.LogInfo("** Activity (frm_new_version) Resume **");
        			processBA.raiseEvent(_activity, "activity_resume", (Object[])null);
        		}
        	});
        }
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public com.ellalia.my.fnal.starter _starter = null;
public com.ellalia.my.fnal.mdl_function _mdl_function = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Needs activityBA and _activity, which exist only after afterFirstLayout.
mostCurrent._activity.LoadLayout("frm_new_version",mostCurrent.activityBA);
return "";
}
}
