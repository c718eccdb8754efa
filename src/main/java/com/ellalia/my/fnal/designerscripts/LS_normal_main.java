/*
 * Places a toolbar at the top of the screen and a list directly under it that fills the rest of
 * the height. The list reads the toolbar's height back from the view, so the toolbar branch must
 * run first.
 */
package com.ellalia.my.fnal.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_normal_main{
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
                 // Reached only on screens of 6.5 or less; in portrait with scale 3 the toolbar is
                 // 168 high.
                 views.get("actoolbarlight1").vw.setHeight((int) ((56d*scale)));
				}
                else {
				views.get("actoolbarlight1").vw.setHeight((int) ((48d*scale)));
				}

views.get("clv1").vw.setTop((int) ((views.get("actoolbarlight1").vw.getTop() + views.get("actoolbarlight1").vw.getHeight())));
views.get("clv1").vw.setLeft((int) ((0d / 100 * width)));
views.get("clv1").vw.setWidth((int) ((100d / 100 * width )));
// The list fills the height minus the toolbar; in landscape with height 1080 and scale 2 the
// toolbar is 96, so the list starts at 96 and is 984 high.
views.get("clv1").vw.setHeight((int) ((100d / 100 * height - views.get("actoolbarlight1").vw.getHeight() )));

 
  
}
}
