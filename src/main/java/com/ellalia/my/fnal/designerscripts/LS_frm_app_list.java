package com.ellalia.my.fnal.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frm_app_list {

//region LS_general
	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> LW, int width, int height, float scale) {
	anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
	anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(LW);
	LW.get("actoolbarlight1").vw.setTop((int)((0d) * height  ));
			LW.get("actoolbarlight1").vw.setLeft((int)((0d) * width  ));
			LW.get("actoolbarlight1").vw.setWidth((int)((1d) * width  ));
			// The toolbar is 64, 56 or 48 times scale, checked as large screen, then portrait,
			// else landscape. At scale 2 that gives 128, 112 or 96.
			if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5)
			{
				LW.get("actoolbarlight1").vw.setHeight((int)((64d) * scale  ));
			} else if (BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait())))
			{
				LW.get("actoolbarlight1").vw.setHeight((int)((56d) * scale  ));
			} else
			{
				LW.get("actoolbarlight1").vw.setHeight((int)((48d) * scale  ));
			}
		LW.get("clv1").vw.setTop((int)((LW.get("actoolbarlight1").vw.getTop() + LW.get("actoolbarlight1").vw.getHeight())+((0d) * height  )));
			LW.get("clv1").vw.setLeft((int)((0d) * width  ));
			LW.get("clv1").vw.setWidth((int)((1d) * width  ));
			// The list fills the space left below the toolbar. The toolbar top is 0, so with
			// height 800 and a 112 toolbar the list runs from 112 to 800.
			LW.get("clv1").vw.setHeight((int)(((1d) * height - LW.get("actoolbarlight1").vw.getHeight())));
	}
//End
}
