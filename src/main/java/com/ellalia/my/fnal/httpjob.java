// The app's HttpJob class module: one HTTP request that httputils2service runs, ending in a
// "jobdone" event on the target module.
package com.ellalia.my.fnal;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * A job is posted with _postbytes, run by httputils2service, and completed with _complete, which
 * raises "jobdone" with the job as sender and argument. Its answer is the cache file named after
 * the task id.
 */
public class httpjob {
public BA ba;
public String _jobname = "";
public boolean _success = false;
public String username = "";
public String password = "";
public String errorMessage = "";
public Object _target = null;
/**
 * Set by _complete; names the cache file that _getinputstream opens and _release deletes, e.g.
 * task 7 uses file "7" in httputils2service._cachedir.
 */
public int _taskid = 0;
public OkHttpClientWrapper.OkHttpRequest _req = null;
public OkHttpClientWrapper.OkHttpResponse response = null;

public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
ba = _ba;
_jobname = _name;
_target = _targetmodule;
return "";
}
// Hands the job to httputils2service, which is started first when it is not running.
public String  _postbytes(String _link,byte[] _data) throws Exception{
_req = new OkHttpClientWrapper.OkHttpRequest();
// InitializePost2 builds a POST carrying _data as its body.
_req.InitializePost2(_link,_data);
// CallSubDelayed2 queues the call, so this method returns before the request is sent; the job
// itself is SubmitJob's argument.
Common.CallSubDelayed2(ba,httputils2service.getObject(),"SubmitJob",this);
return "";
}
/**
 * Null until _postbytes runs.
 */
public OkHttpClientWrapper.OkHttpRequest  getUrl() {
return _req;
}
/**
 * Called by httputils2service once the job has ended. The event goes to the target module's BA
 * (the caller's BA while the target has none), where it resumes a WaitFor("jobdone", ..., job).
 */
public String  _complete(int _id) throws Exception{
_taskid = _id;
BA _t = BA.moduleBA(_target);
(_t != null ? _t : ba).raiseEventFromUI(this,"jobdone",this);
return "";
}
public File.InputStreamWrapper  _getinputstream() throws Exception{
// Valid only between _complete and _release, since the file is named from _taskid and deleted by
// _release.
return Common.File.OpenInput(httputils2service._cachedir,BA.NumberToString(_taskid));
}
public String  _release() throws Exception{
Common.File.Delete(httputils2service._cachedir,BA.NumberToString(_taskid));
return "";
}
}
