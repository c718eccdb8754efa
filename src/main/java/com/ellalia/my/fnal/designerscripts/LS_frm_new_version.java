/*
 * Positions a toolbar, a panel and a label for one screen after every view in the map has been
 * scaled. The toolbar is pinned to the top at full width, with its height chosen by the branch
 * below. The panel starts where the toolbar ends. Every named view must be in the map, or get
 * returns null and the call throws.
 */
package com.ellalia.my.fnal.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_frm_new_version{
  public static void LS_general (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, final int height, final float scale)  {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("actoolbarlight1").vw.setTop((int) ((0d / 100 * height)));
views.get("actoolbarlight1").vw.setLeft((int) ((0d / 100 * width)));
views.get("actoolbarlight1").vw.setWidth((int) ((100d / 100 * width )));
// toolbar height depends on screen size and orientation
if ( LayoutBuilder.getScreenSize () > 6.5) {
                views.get("actoolbarlight1").vw.setHeight((int) ((64d*scale)));
}
				else if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) {
                 views.get("actoolbarlight1").vw.setHeight((int) ((56d*scale)));
				}
                else {
				views.get("actoolbarlight1").vw.setHeight((int) ((48d*scale)));
				}

// Reads back the toolbar height set by the branch above, so that branch must run first; with scale
// 2 in portrait the toolbar is 112 high and the panel starts at 112.
views.get("panel1").vw.setTop((int) ((views.get("actoolbarlight1").vw.getTop() + views.get("actoolbarlight1").vw.getHeight())));
views.get("panel1").vw.setLeft((int) ((0d / 100 * width)));
views.get("panel1").vw.setWidth((int) ((100d / 100 * width )));
views.get("panel1").vw.setHeight((int) ((60d / 100 * height)));

views.get("label1").vw.setTop((int) ((0d / 100 * width)));
views.get("label1").vw.setLeft((int) ((2d / 100 * width)));
views.get("label1").vw.setWidth((int) ((96d / 100 * width )));
views.get("label1").vw.setHeight((int) ((30d / 100 * height)));

 
  
}
}
