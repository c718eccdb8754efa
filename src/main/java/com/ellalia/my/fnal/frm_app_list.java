/*
 * Shows a list of apps, each row with an icon, a name and a check box, and keeps the ticked ones
 * in starter's notification_apps_list. On each resume, activity_resume asks starter._listapps to
 * refill the list, which calls back into clear_clv, update_item_count and add_app_list here.
 * Ticking or unticking a row saves the whole list to the datastore. The lifecycle code links one
 * process-wide BA to a per-instance activity BA and raises globals, activity_create and
 * activity_resume only after the root layout is measured.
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
 * Host activity of the frm_app_list screen, built like main: mostCurrent is set in onCreate and onResume and
 * cleared in onPause; activity_create runs once the root layout has a size.
 */
public class frm_app_list extends AppCompatActivity implements B4AActivity{
	/**
	 * Static subs below reach views through this field, so they can only run while an instance is
	 * current; onPause sets it to null.
	 */
	public static frm_app_list mostCurrent;
	/**
	 * Static and reset in onCreate, so each new instance gets one afterFirstLayout call.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Built once per process and reused by every later instance; loadHtSubs registers this class's
	 * subs for raiseEvent lookups by name.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.ellalia.my.fnal", "com.ellalia.my.fnal.frm_app_list");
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
			// Width is 0 until the root layout is measured; the runnable re-posts itself every 5
			// ms until then.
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
        // A newer instance may have become current while polling; a stale one then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.ellalia.my.fnal", "com.ellalia.my.fnal.frm_app_list");
        // A WeakReference, so the process BA does not keep a finished activity reachable.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        // globals must come before activity_create: _globals creates the wrappers that LoadLayout
        // then binds to the layout's views.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (frm_app_list) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frm_app_list) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public void addMenuItem(B4AMenuItem item) {
	}
    public static Class<?> getObject() {
		return frm_app_list.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // _activity stays null until the first layout pass, so an early pause raises no
        // activity_pause.
        if (_activity == null || this != mostCurrent)
			return;
        BA.LogInfo("** Activity (frm_app_list) Pause, UserClosed = " + isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
	@Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // On the first resume activityBA is still null and afterFirstLayout raises activity_resume
        // itself; later resumes post it to run after onResume returns, and only if this instance
        // is still current.
        if (activityBA != null) {
        	BA.handler.post(new Runnable() {
        		public void run() {
        			if (mostCurrent != frm_app_list.this)
        				return;
        			processBA.setActivityPaused(false);
        			BA.LogInfo("** Activity (frm_app_list) Resume **");
        			processBA.raiseEvent(_activity, "activity_resume", (Object[])null);
        		}
        	});
        }
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public com.ellalia.my.fnal.starter _starter = null;
public com.ellalia.my.fnal.mdl_function _mdl_function = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public com.ellalia.my.fnal.customlistview _clv1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_app_name = null;
public anywheresoftware.b4a.objects.CheckBoxWrapper _ckb1 = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._clv1 = new com.ellalia.my.fnal.customlistview();
mostCurrent._iv1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbl_app_name = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ckb1 = new anywheresoftware.b4a.objects.CheckBoxWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frm_app_list",mostCurrent.activityBA);
return "";
}
/**
 * starter._listapps fills the list through update_item_count, clear_clv and add_app_list.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._starter._listapps();
return "";
}
public static String  _update_item_count(int _count) throws Exception{
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence("Notification apps ("+BA.NumberToString(_count)+")"));
return "";
}
public static String  _clear_clv() throws Exception{
mostCurrent._clv1._clear();
return "";
}
/**
 * _item holds the label, "label#package", the ticked flag and the icon bitmap.
 */
public static String  _add_app_list(Object[] _item) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// The row panel is added to the activity at the list width and 60 dip so app_list_item loads at
// that size. It is then removed, because a view that already has a parent can't be added to the
// list.
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),mostCurrent._clv1._getpanel().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_p.LoadLayout("app_list_item",mostCurrent.activityBA);
_p.RemoveView();
// _iv1, _lbl_app_name and _ckb1 now refer to this row's views, so each call fills only the row it
// just loaded; _item[3] must be a Bitmap and _item[2] a Boolean.
mostCurrent._iv1.setBitmap((android.graphics.Bitmap)(_item[3]));
mostCurrent._lbl_app_name.setText(BA.ObjectToCharSequence(_item[0]));
// The tag names the entry before the box is ticked, so its change event finds it.
mostCurrent._ckb1.setTag(_item[1]);
// If the box changes state here, its change event runs at once; it adds nothing when the entry is
// already listed but still saves the list and updates the count.
mostCurrent._ckb1.setChecked((Boolean)(_item[2]));
mostCurrent._clv1._additem((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()),_item[1]);
return "";
}
/**
 * A ticked row's "label#package" is added to the chosen apps once, an unticked one removed; the
 * list is saved and the count shown.
 */
public static String  _ckb1_checkedchange(boolean _checked) throws Exception{
// Sender, not _ckb1, gives the box that changed, since _ckb1 refers to the last row loaded.
String _entry = BA.ObjectToString(((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))).getTag());
int _i = mostCurrent._starter._notification_apps_list.IndexOf((Object)(_entry));
// Add only if missing, remove only if present: ticking an entry already listed leaves the size as
// it was, so the list holds no duplicates.
if (_checked && _i==-1) { 
mostCurrent._starter._notification_apps_list.Add((Object)(_entry));
 }else if(_checked==false && _i>-1) { 
mostCurrent._starter._notification_apps_list.RemoveAt(_i);
 };
mostCurrent._starter._datastore._put("notification_apps_list",(Object)(mostCurrent._starter._notification_apps_list.getObject()));
_update_item_count(mostCurrent._starter._notification_apps_list.getSize());
return "";
}
}
