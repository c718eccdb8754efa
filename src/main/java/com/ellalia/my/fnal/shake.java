/*
 * Detects shakes from accelerometer samples, or records the samples to a text file instead.
 * _onsensordata is the entry point: while recording it writes each sample as one line; otherwise
 * it passes the first axis value to _detectshake with the shared _axis state. Detection uses a
 * delta threshold of 11 and a window of 1500 ms. It calls the sub named by _callbacksub with
 * "ShakeEvent". _startrecording must precede recording and _stoprecording closes the file and
 * resumes detection.
 */
package com.ellalia.my.fnal;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;

public class shake {
private static shake mostCurrent = new shake();
public Common _common = null;
public main _main = null;
public starter _starter = null;
public mdl_function _mdl_function = null;
public frm_call_setting _frm_call_setting = null;
public frm_app_list _frm_app_list = null;
public frm_new_version _frm_new_version = null;
public frm_notification_setting _frm_notification_setting = null;
public s1 _s1 = null;
public notificationservice _notificationservice = null;
public httputils2service _httputils2service = null;
public static File.TextWriterWrapper _writer = null;
public static boolean _recording = false;
public static shake._axisdata _axis = null;
public static float _threshold = 0f;
public static int _timewindow = 0;
/**
 * Target of the shake callback; empty by default, so a caller must set it before any event can be
 * delivered.
 */
public static String _callbacksub = "";

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }
/**
 * Per-axis detection state: the number of direction changes, the sign of the last counted delta,
 * when the axis last moved, and the previous sample.
 */
public static class _axisdata{
public boolean IsInitialized;
public int flipCount;
public float lastPeak;
public long timeStamp;
public float lastValue;
public void Initialize() {
IsInitialized = true;
flipCount = 0;
lastPeak = 0f;
timeStamp = 0;
lastValue = 0f;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

/**
 * Trace with threshold 11: previous value 0, new 12 gives delta 12, counted as the first flip;
 * next value -1 gives delta -13 opposite in sign, second flip, so ShakeEvent fires. Small deltas
 * only update lastValue. A first call always resets, since timeStamp starts at 0.
 */
public static String  _detectshake(BA _ba,float _value,shake._axisdata _a) throws Exception{
float _delta = 0f;
_delta = (float)(_value-_a.lastValue);
_a.lastValue = _value;
// A shake is two direction changes of a large enough delta within the time window.
if (anywheresoftware.b4a.keywords.Common.Abs(_delta)>_threshold) { 
if ((DateTime.getNow()-_a.timeStamp)>_timewindow) { 
_a.Initialize();
_a.lastValue = _value;
 };
if (_a.flipCount>=0) { 
if (_a.lastPeak==0 || (_a.lastPeak<0 && _delta>0) || (_a.lastPeak>0 && _delta<0)) { 
_a.flipCount = (int) (_a.flipCount+1);
_a.lastPeak = _delta;
_a.timeStamp = DateTime.getNow();
if (_a.flipCount==2) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(_ba.processBA!=null ? _ba.processBA : _ba,_callbacksub,"ShakeEvent");
// Negative count blocks further events until the time window expires.
_a.flipCount = (int) (-10);
 };
 }else {
// A large delta in the same direction keeps the window open without counting a flip.
_a.timeStamp = DateTime.getNow();
 };
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
_writer = new File.TextWriterWrapper();
_recording = anywheresoftware.b4a.keywords.Common.False;
_axis = new shake._axisdata();
_threshold = (float) (0);
_timewindow = 0;
// These replace the zeros set just above and are the values actually used.
_threshold = (float) (11);
_timewindow = 1500;
_callbacksub = "";
return "";
}
public static String  _onsensordata(BA _ba,float[] _values) throws Exception{
if (_recording) { 
// Writes the three axes comma-separated and ended with CR LF, so each sample forms one line.
_writer.Write(BA.NumberToString(_values[(int) (0)])+","+BA.NumberToString(_values[(int) (1)])+","+BA.NumberToString(_values[(int) (2)])+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
 }else {
_detectshake(_ba,_values[(int) (0)],_axis);
 };
return "";
}
public static String  _startrecording(BA _ba,String _dir_out,String _filename) throws Exception{
// The file is opened without append, so an existing file of that name is overwritten.
_writer.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir_out,_filename,anywheresoftware.b4a.keywords.Common.False).getObject()));
_recording = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _stoprecording(BA _ba) throws Exception{
_writer.Close();
_recording = anywheresoftware.b4a.keywords.Common.False;
return "";
}
}
