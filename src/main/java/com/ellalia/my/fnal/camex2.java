/*
 * Reads the Camera2 hardware support level of one camera and names it with a short string.
 * _initialize must run first, since _gethardwarelevel takes its system service from the stored
 * ba's context.
 */
package com.ellalia.my.fnal;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * Camera2 helper class module. s1 uses it only to read the hardware level of the camera, with a
 * panel that wraps null, so nothing is drawn.
 */
public class camex2 {
private BA ba;
public Common __c = null;
public PanelWrapper _panel = null;

public String  _initialize(BA _ba,PanelWrapper _panel1) throws Exception{
ba = _ba;
_panel = _panel1;
return "";
}
/**
 * INFO_SUPPORTED_HARDWARE_LEVEL of the back camera (else the first camera) as "LEGACY",
 * "LIMITED", "FULL", "LEVEL_3" or "EXTERNAL". With no camera at all it is "LEGACY".
 */
public String  _gethardwarelevel() throws Exception{
CameraManager _manager = null;
String[] _ids = null;
CameraCharacteristics _chars = null;
Integer _level = null;
_manager = (CameraManager) ba.context.getSystemService(Context.CAMERA_SERVICE);
_ids = _manager.getCameraIdList();
if (_ids.length==0) {
return "LEGACY";
}
// The first listed camera is the fallback; the loop swaps in the first back-facing one, so ids "1"
// (front) and "0" (back) pick "0".
_chars = _manager.getCameraCharacteristics(_ids[0]);
for (String _id : _ids) {
CameraCharacteristics _c = _manager.getCameraCharacteristics(_id);
Integer _facing = _c.get(CameraCharacteristics.LENS_FACING);
// The null check comes first because comparing with == unboxes _facing and would throw on a
// missing value.
if (_facing != null && _facing==CameraCharacteristics.LENS_FACING_BACK) {
_chars = _c;
break;
}
}
_level = _chars.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
if (_level == null) {
return "LEGACY";
}
// Switching on the Integer unboxes it, so the null return above must stay before this line.
switch (_level) {
case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED:
return "LIMITED";
case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL:
return "FULL";
case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3:
return "LEVEL_3";
case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL:
return "EXTERNAL";
default:
return "LEGACY";
}
}
}
