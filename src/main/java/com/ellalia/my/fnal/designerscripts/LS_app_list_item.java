/*
 * Lays out one row of an app list after scaling all views at rate 0.3: an image view, a name label
 * and a checkbox side by side, each 98% of the row height below a 1% top margin. Each left edge is
 * read back from the view placed before it, so the three views must be set in this order.
 */
package com.ellalia.my.fnal.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_app_list_item {

	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
	anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
	anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		views.get("iv1").vw.setTop((int)((0.01d) * height  ));
			views.get("iv1").vw.setLeft((int)((0.01d) * width  ));
			views.get("iv1").vw.setWidth((int)((0.15d) * width  ));
			views.get("iv1").vw.setHeight((int)((0.98d) * height  ));
		views.get("lbl_app_name").vw.setTop((int)((0.01d) * height  ));
			// With width 1000, iv1 starts at 10 and is 150 wide, so the label starts at 10+150+10
			// = 170; at 720 wide, the checkbox then starts at 900 and ends at 1000.
			views.get("lbl_app_name").vw.setLeft((int)(((views.get("iv1").vw.getLeft() + views.get("iv1").vw.getWidth()))+((0.01d) * width  )));
			views.get("lbl_app_name").vw.setWidth((int)((0.72d) * width  ));
			views.get("lbl_app_name").vw.setHeight((int)((0.98d) * height  ));
		views.get("ckb1").vw.setTop((int)((0.01d) * height  ));
			views.get("ckb1").vw.setLeft((int)(((views.get("lbl_app_name").vw.getLeft() + views.get("lbl_app_name").vw.getWidth()))+((0.01d) * width  )));
			views.get("ckb1").vw.setWidth((int)((0.1d) * width  ));
			views.get("ckb1").vw.setHeight((int)((0.98d) * height  ));
	}
}
