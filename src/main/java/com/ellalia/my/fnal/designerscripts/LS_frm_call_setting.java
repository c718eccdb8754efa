/*
 * Lays out a call-settings screen: a toolbar sized by the same rule as the app list, a panel under
 * it, then a heading with a switch and two stacked groups of caption, value label and seek bar.
 * Each row's top is the bottom of the view placed just before it plus a 1% height gap. Each
 * statement reads positions already set above it, so their order must be kept. Sizes are fractions
 * of width and height, truncated to int.
 */
package com.ellalia.my.fnal.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frm_call_setting {

	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
	anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
	anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	views.get("actoolbarlight1").vw.setTop((int)((0d) * height  ));
			views.get("actoolbarlight1").vw.setLeft((int)((0d) * width  ));
			views.get("actoolbarlight1").vw.setWidth((int)((1d) * width  ));
			// A screen over 6.5 gets 64 scaled units whatever the orientation; otherwise portrait
			// gets 56 and landscape 48.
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
		// The panel starts 1% of the height below the toolbar's bottom, and left 0.01 plus width
		// 0.98 leaves a 1% margin on each side.
		views.get("panel1").vw.setTop((int)((views.get("actoolbarlight1").vw.getTop() + views.get("actoolbarlight1").vw.getHeight())+((0.01d) * height  )));
			views.get("panel1").vw.setLeft((int)((0.01d) * width  ));
			views.get("panel1").vw.setWidth((int)((0.98d) * width  ));
			views.get("panel1").vw.setHeight((int)((0.35d) * height  ));
		// The heading's top is a fixed 2% of height, not derived from the toolbar or panel, and it
		// anchors the chain of tops below.
		views.get("lbl_call_setting").vw.setTop((int)((0.02d) * height  ));
			views.get("lbl_call_setting").vw.setLeft((int)((0.01d) * width  ));
			views.get("lbl_call_setting").vw.setWidth((int)((0.7d) * width  ));
			views.get("lbl_call_setting").vw.setHeight((int)((0.05d) * height  ));
		// The switch shares the heading's top and height; the heading spans 1% to 71% of the width
		// and the switch 75% to 94%.
		views.get("sw_call_status").vw.setTop((int)((0.02d) * height  ));
			views.get("sw_call_status").vw.setLeft((int)((0.75d) * width  ));
			views.get("sw_call_status").vw.setWidth((int)((0.19d) * width  ));
			views.get("sw_call_status").vw.setHeight((int)((0.05d) * height  ));
		// With height 1000 the heading ends at 20+50 = 70, so this row starts at 80, the on seek
		// bar at 140, the off caption at 200 and the off seek bar at 260, ending at 310.
		views.get("lbl_call_on_length").vw.setTop((int)((views.get("lbl_call_setting").vw.getTop() + views.get("lbl_call_setting").vw.getHeight())+((0.01d) * height  )));
			views.get("lbl_call_on_length").vw.setLeft((int)((0.01d) * width  ));
			views.get("lbl_call_on_length").vw.setWidth((int)((0.65d) * width  ));
			views.get("lbl_call_on_length").vw.setHeight((int)((0.05d) * height  ));
		// The value label takes the same top as its caption and spans 69% to 94% of the width, 3%
		// past the caption's end at 66%.
		views.get("lbl_call_on_length_values").vw.setTop((int)((views.get("lbl_call_setting").vw.getTop() + views.get("lbl_call_setting").vw.getHeight())+((0.01d) * height  )));
			views.get("lbl_call_on_length_values").vw.setLeft((int)((0.69d) * width  ));
			views.get("lbl_call_on_length_values").vw.setWidth((int)((0.25d) * width  ));
			views.get("lbl_call_on_length_values").vw.setHeight((int)((0.05d) * height  ));
		views.get("sb_call_on_length").vw.setTop((int)((views.get("lbl_call_on_length").vw.getTop() + views.get("lbl_call_on_length").vw.getHeight())+((0.01d) * height  )));
			views.get("sb_call_on_length").vw.setLeft((int)((0.01d) * width  ));
			views.get("sb_call_on_length").vw.setWidth((int)((0.94d) * width  ));
			views.get("sb_call_on_length").vw.setHeight((int)((0.05d) * height  ));
		// The off group repeats the on group's layout, anchored to the on seek bar's bottom
		// instead of the heading's.
		views.get("lbl_call_off_length").vw.setTop((int)((views.get("sb_call_on_length").vw.getTop() + views.get("sb_call_on_length").vw.getHeight())+((0.01d) * height  )));
			views.get("lbl_call_off_length").vw.setLeft((int)((0.01d) * width  ));
			views.get("lbl_call_off_length").vw.setWidth((int)((0.65d) * width  ));
			views.get("lbl_call_off_length").vw.setHeight((int)((0.05d) * height  ));
		views.get("lbl_call_off_length_values").vw.setTop((int)((views.get("sb_call_on_length").vw.getTop() + views.get("sb_call_on_length").vw.getHeight())+((0.01d) * height  )));
			views.get("lbl_call_off_length_values").vw.setLeft((int)((0.69d) * width  ));
			views.get("lbl_call_off_length_values").vw.setWidth((int)((0.25d) * width  ));
			views.get("lbl_call_off_length_values").vw.setHeight((int)((0.05d) * height  ));
		views.get("sb_call_off_length").vw.setTop((int)((views.get("lbl_call_off_length").vw.getTop() + views.get("lbl_call_off_length").vw.getHeight())+((0.01d) * height  )));
			views.get("sb_call_off_length").vw.setLeft((int)((0.01d) * width  ));
			views.get("sb_call_off_length").vw.setWidth((int)((0.94d) * width  ));
			views.get("sb_call_off_length").vw.setHeight((int)((0.05d) * height  ));
	}
}
