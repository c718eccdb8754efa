/*
 * Places a toolbar across the full width at the top and a list below it filling the rest of the
 * height. The list's top and height are read back from the toolbar's final height, so the toolbar
 * must be sized first.
 */
package com.ellalia.my.fnal.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frm_app_list {

	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
	anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
	anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	views.get("actoolbarlight1").vw.setTop((int)((0d) * height  ));
			views.get("actoolbarlight1").vw.setLeft((int)((0d) * width  ));
			views.get("actoolbarlight1").vw.setWidth((int)((1d) * width  ));
			// Screen size is tested before orientation, so a screen over 6.5 gets 64 scaled units
			// in either orientation; smaller screens get 56 in portrait and 48 in landscape.
			if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5)
			{
				views.get("actoolbarlight1").vw.setHeight((int)((64d) * scale  ));
			} else if (BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait())))
			{
				views.get("actoolbarlight1").vw.setHeight((int)((56d) * scale  ));
			} else
			{
				views.get("actoolbarlight1").vw.setHeight((int)((48d) * scale  ));
			}
		views.get("clv1").vw.setTop((int)((views.get("actoolbarlight1").vw.getTop() + views.get("actoolbarlight1").vw.getHeight())+((0d) * height  )));
			views.get("clv1").vw.setLeft((int)((0d) * width  ));
			views.get("clv1").vw.setWidth((int)((1d) * width  ));
			// With height 800 and a 56-unit toolbar at scale 2 (112), the list starts at 112 and
			// is 688 tall, so it ends at the bottom edge.
			views.get("clv1").vw.setHeight((int)(((1d) * height - views.get("actoolbarlight1").vw.getHeight())));
	}
}
