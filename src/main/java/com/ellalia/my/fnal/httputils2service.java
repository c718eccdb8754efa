/*
 * Runs HTTP requests for httpjob objects through one shared OkHttp client and hands each result
 * back to its job. _submitjob gives the job the next integer id, stores it in _jobs under that id
 * and starts the request with the id as task id. The client then raises hc_responsesuccess or
 * hc_responseerror. On success the body is streamed to a file in _cachedir and
 * response_streamfinish follows. Both outcomes end in _finishjob, which removes the job and calls
 * its _complete. The Android lifecycle methods turn service callbacks into the service_create,
 * service_start and service_destroy events through the static processBA, and all job state is
 * static and shared by every caller.
 */
package com.ellalia.my.fnal;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class httputils2service extends Service {

	/**
	 * Set in onCreate and cleared in onDestroy; _service_start dereferences it, so it only works
	 * while the service instance exists.
	 */
	static httputils2service mostCurrent;
	public static OkHttpClientWrapper _httpclient = null;
	/**
	 * Maps the integer task id to its httpjob; an entry lives from _submitjob until _finishjob
	 * removes it.
	 */
	public static Map _jobs = null;
	public static String _cachedir = "";
	/**
	 * Only ever incremented, so the first submitted job gets id 1 and each later one gets the next
	 * number.
	 */
	public static int _jobcounter = 0;
		
    public static Class<?> getObject() {
  return httputils2service.class;
 }
 public anywheresoftware.b4a.keywords.Common _common = null;
public main _main = null;
public starter _starter = null;
public mdl_function _mdl_function = null;
public frm_call_setting _frm_call_setting = null;
public frm_app_list _frm_app_list = null;
public frm_new_version _frm_new_version = null;
public frm_notification_setting _frm_notification_setting = null;
public s1 _s1 = null;
public notificationservice _notificationservice = null;
public shake _shake = null;
public static anywheresoftware.b4a.BA processBA;
private ServiceHelper _service;
/**
 * Forwards any broadcast to the service, wrapping the received intent under the
 * "b4a_internal_intent" extra so start handling can recover it.
 */
public static class httputils2service_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (httputils2service) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, httputils2service.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver
                (context, in, false, BA.class);
        }
    }
 @Override
 public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
  // When the starter helper can run now, handleStart runs directly; otherwise the create and start
  // events are queued together so service_create still precedes service_start.
  if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }})) {
   // Process is not ready yet: run the create and start events once the layout is available.
   ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
            @Override
            public void run() {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Service (httputils2service) Create **");
                processBA.raiseEvent(null, "service_create");
                handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
            }
        });
  }
   processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
   // Not sticky: Android will not recreate the service on its own after killing it.
   return android.app.Service.START_NOT_STICKY;
}
@Override
public void onTaskRemoved(Intent rootIntent) {
    super.onTaskRemoved(rootIntent);
    
}
 /**
  * Raises service_start with an IntentWrapper only if the registered sub declares a parameter,
  * otherwise with no arguments; if no such sub is registered nothing is raised.
  */
 private void handleStart(Intent intent) {
    BA.LogInfo("** Service (httputils2service) Start **");
    java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    if (startEvent != null) {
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
public void onCreate() {
    super.onCreate();
    mostCurrent = this;
    // processBA is static, so the process-wide setup (runtime object, process globals of the main
    // class, sub lookup table) runs once per process and later creations only rebind the instance.
    if (processBA == null) {
		processBA = new BA(this, null, null, "com.ellalia.my.fnal", "com.ellalia.my.fnal.httputils2service");
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);		}
        try {
            Class<?> vc = Class.forName(BA.applicationContext.getPackageName() + ".main");
            vc.getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
			// Any reflection failure while initialising process globals aborts service creation.
			throw new RuntimeException(e);
		}
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
    }
    _service = new ServiceHelper(this);
    processBA.service = this;
    
    if (BA.isShellModeRuntimeCheck(processBA)) {
		processBA.raiseEvent2(null, true, "CREATE", true, "com.ellalia.my.fnal.httputils2service", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
	}
    // service_create is raised here only when the helper allows it; otherwise the queued path in
    // onStartCommand raises it later.
    if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			
		} else {
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (httputils2service) Create ***");
        processBA.raiseEvent(null, "service_create");
    }
    processBA.runHook("oncreate", this, null);
}
@Override
public void onStart(android.content.Intent intent, int startId) {
    // The legacy start callback passes 0 for both flags and startId.
    onStartCommand(intent, 0, 0);
}
@Override
public IBinder onBind(Intent intent) {
    return null;
}
@Override
public void onDestroy() {
    super.onDestroy();
    BA.LogInfo("** Service (httputils2service) Destroy **");
	// The destroy event is raised while processBA.service and mostCurrent still point at this
	// instance.
	processBA.raiseEvent(null, "service_destroy");
    processBA.service = null;
	mostCurrent = null;
	processBA.setActivityPaused(true);
    processBA.runHook("ondestroy", this, null);
}

/**
 * Removes the job from the map before completing it, so the job receives its id after the entry is
 * gone; e.g. _finishjob(1, true, "") drops key 1, sets success true and an empty error, then calls
 * _complete(1).
 */
public static String  _finishjob(int _jobid,boolean _success,String _errormessage) throws Exception{
httpjob _j = null;
_j = (httpjob)(_jobs.Get(_jobid));
_jobs.Remove((Object)(_jobid));
_j._success = _success;
_j.errorMessage = _errormessage;
_j._complete(_jobid);
return "";
}
public static String  _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
httpjob _j = null;
Common.LogImpl("016580609","ResponseError. Reason: "+Common.SmartStringFormatter("",(Object)(_reason))+", Response: "+Common.SmartStringFormatter("",(Object)(_response.getErrorResponse())),0);
_response.Release();
_j = (httpjob)(_jobs.Get(_taskid));
// The response is kept on the job even on failure, so the job can inspect it.
_j.response = _response;
// Prefer the server's error body over the generic reason.
if ((_response.getErrorResponse()).equals("") == false) { 
_finishjob(_taskid,Common.False,_response.getErrorResponse());
 }else {
_finishjob(_taskid,Common.False,_reason);
 };
return "";
}
/**
 * The task id is passed as the tag of the asynchronous copy, and the "response" prefix routes its
 * completion to _response_streamfinish with that id.
 */
public static String  _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
httpjob _j = null;
_j = (httpjob)(_jobs.Get(_taskid));
_j.response = _response;
// The body is streamed into a file named after the task id in the cache dir.
_response.GetAsynchronously(processBA,"response",Common.File.OpenOutput(_cachedir,BA.NumberToString(_taskid),Common.False).getObject(),Common.True,_taskid);
return "";
}
public static String  _process_globals() throws Exception{
_httpclient = new OkHttpClientWrapper();
_jobs = new Map();
_cachedir = "";
_jobcounter = 0;
return "";
}
/**
 * A failed stream takes its error message from the last exception recorded for processBA.
 */
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
if (_success) { 
_finishjob(_taskid,_success,"");
 }else {
_finishjob(_taskid,_success,Common.LastException(processBA).getMessage());
 };
return "";
}
public static String  _service_create() throws Exception{
_cachedir = Common.File.getDirInternalCache();
// Check that the cache dir is writable, otherwise fall back to the internal dir.
try {
Common.File.WriteString(_cachedir,"~test.test","test");
Common.File.Delete(_cachedir,"~test.test");
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
Common.LogImpl("016187400",BA.ObjectToString(Common.LastException(processBA)),0);
Common.LogImpl("016187401","Switching to File.DirInternal",0);
_cachedir = Common.File.getDirInternal();
 };
// The "hc" prefix is what routes client events to _hc_responsesuccess and _hc_responseerror.
_httpclient.Initialize("hc");
_jobs.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _submitjob(httpjob _job) throws Exception{
// Lets jobs be submitted before the service was created by running the create logic directly to
// set up the client and map.
if (_httpclient.IsInitialized()==Common.False) { 
_service_create();
 };
_jobcounter = (int) (_jobcounter+1);
_jobs.Put((Object)(_jobcounter),(Object)(_job));
// Credentials are sent only when both fields are non-empty; username "a" with password "" goes
// through the plain Execute.
if ((_job.username).equals("") == false && (_job.password).equals("") == false) { 
_httpclient.ExecuteCredentials(processBA,_job.getUrl(),_jobcounter,_job.username,_job.password);
 }else {
_httpclient.Execute(processBA,_job.getUrl(),_jobcounter);
 };
return "";
}
}
