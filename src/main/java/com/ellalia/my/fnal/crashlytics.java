// Stand-in for the app's crashlytics class module, written for this app: it only keeps ba.
package com.ellalia.my.fnal;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Holds only the BA passed to _initialize; there are no other fields or methods, so creating and
 * initializing it has no further effect.
 */
public class crashlytics extends Object{
public BA ba;

/**
 * The crash-reporting service behind this class can't be had here, so it only keeps ba; _jo (the
 * service's context) is not used.
 */
public String  _initialize(BA _ba,JavaObject _jo) throws Exception{
ba = _ba;
return "";
}
}
