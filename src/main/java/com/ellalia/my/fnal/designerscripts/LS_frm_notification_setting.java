/*
 * Lays out a settings form as a vertical stack. The toolbar sits at the top and the panel below
 * it. Each later row's top is the row above's top plus its height plus 1% of the screen height, so
 * the statements must run in this order. Rows pair a caption label on the left with a value label
 * on the right at the same top, and each pair is followed by a seekbar across the width. Every
 * named view has to be in the map, or get returns null and the call throws.
 */
package com.ellalia.my.fnal.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_frm_notification_setting{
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

// Starts below the toolbar, so the toolbar height must already be set by the branch above; the
// panel spans 1% to 99% of the width.
views.get("panel1").vw.setTop((int) ((views.get("actoolbarlight1").vw.getTop() + views.get("actoolbarlight1").vw.getHeight())));
views.get("panel1").vw.setLeft((int) ((1d / 100 * width)));
views.get("panel1").vw.setWidth((int) ((98d / 100 * width )));
views.get("panel1").vw.setHeight((int) ((45d / 100 * height)));

// Anchors the stack at 1% of the height; each row is 5% high with a 1% gap. With height 1920 this
// gives top 19 and height 96, so the next row's top is (int)(19 + 96 + 19.2) = 134.
views.get("lbl_sms_setting").vw.setTop((int) ((1d / 100 * height)));
views.get("lbl_sms_setting").vw.setLeft((int) ((1d / 100 * width)));
views.get("lbl_sms_setting").vw.setWidth((int) ((70d / 100 * width )));
views.get("lbl_sms_setting").vw.setHeight((int) ((5d / 100 * height)));

views.get("lbl_sms_on_length").vw.setTop((int) ((views.get("lbl_sms_setting").vw.getTop() + views.get("lbl_sms_setting").vw.getHeight() + (1d / 100 * height))));
views.get("lbl_sms_on_length").vw.setLeft((int) ((1d / 100 * width)));
views.get("lbl_sms_on_length").vw.setWidth((int) ((65d / 100 * width )));
views.get("lbl_sms_on_length").vw.setHeight((int) ((5d / 100 * height)));

// Shares the caption's top so both labels form one row; the value spans 69% to 94% of the width.
views.get("lbl_sms_on_length_values").vw.setTop((int) ((views.get("lbl_sms_setting").vw.getTop() + views.get("lbl_sms_setting").vw.getHeight() + (1d / 100 * height))));
views.get("lbl_sms_on_length_values").vw.setLeft((int) ((69d / 100 * width)));
views.get("lbl_sms_on_length_values").vw.setWidth((int) ((25d / 100 * width )));
views.get("lbl_sms_on_length_values").vw.setHeight((int) ((5d / 100 * height)));

// Each seekbar spans 1% to 95% of the width, slightly past the labels above, which end at 94%.
views.get("sb_sms_on_length").vw.setTop((int) ((views.get("lbl_sms_on_length").vw.getTop() + views.get("lbl_sms_on_length").vw.getHeight() + (1d / 100 * height))));
views.get("sb_sms_on_length").vw.setLeft((int) ((1d / 100 * width)));
views.get("sb_sms_on_length").vw.setWidth((int) ((94d / 100 * width )));
views.get("sb_sms_on_length").vw.setHeight((int) ((5d / 100 * height)));

// This row follows the on-length seekbar, not its label, so the bar must be placed first.
views.get("lbl_sms_off_length").vw.setTop((int) ((views.get("sb_sms_on_length").vw.getTop() + views.get("sb_sms_on_length").vw.getHeight() + (1d / 100 * height))));
views.get("lbl_sms_off_length").vw.setLeft((int) ((1d / 100 * width)));
views.get("lbl_sms_off_length").vw.setWidth((int) ((65d / 100 * width )));
views.get("lbl_sms_off_length").vw.setHeight((int) ((5d / 100 * height)));

// Same top as its caption; the value spans 74% to 94% of the width.
views.get("lbl_sms_off_length_values").vw.setTop((int) ((views.get("sb_sms_on_length").vw.getTop() + views.get("sb_sms_on_length").vw.getHeight() + (1d / 100 * height))));
views.get("lbl_sms_off_length_values").vw.setLeft((int) ((74d / 100 * width)));
views.get("lbl_sms_off_length_values").vw.setWidth((int) ((20d / 100 * width )));
views.get("lbl_sms_off_length_values").vw.setHeight((int) ((5d / 100 * height)));

views.get("sb_sms_off_length").vw.setTop((int) ((views.get("lbl_sms_off_length").vw.getTop() + views.get("lbl_sms_off_length").vw.getHeight() + (1d / 100 * height))));
views.get("sb_sms_off_length").vw.setLeft((int) ((1d / 100 * width)));
views.get("sb_sms_off_length").vw.setWidth((int) ((94d / 100 * width )));
views.get("sb_sms_off_length").vw.setHeight((int) ((5d / 100 * height)));

views.get("lbl_sms_times_title").vw.setTop((int) ((views.get("sb_sms_off_length").vw.getTop() + views.get("sb_sms_off_length").vw.getHeight() + (1d / 100 * height))));
views.get("lbl_sms_times_title").vw.setLeft((int) ((1d / 100 * width)));
views.get("lbl_sms_times_title").vw.setWidth((int) ((61d / 100 * width )));
views.get("lbl_sms_times_title").vw.setHeight((int) ((5d / 100 * height)));

views.get("lbl_sms_times_value").vw.setTop((int) ((views.get("sb_sms_off_length").vw.getTop() + views.get("sb_sms_off_length").vw.getHeight() + (1d / 100 * height))));
views.get("lbl_sms_times_value").vw.setLeft((int) ((64d / 100 * width)));
views.get("lbl_sms_times_value").vw.setWidth((int) ((15d / 100 * width )));
views.get("lbl_sms_times_value").vw.setHeight((int) ((5d / 100 * height)));

// Its left is the value label's right edge plus 1% of the width, so it moves if the value label is
// resized. With width 1000 the value spans 640 to 790, and this label runs from 800 to 940.
views.get("lbl_sms_times").vw.setTop((int) ((views.get("sb_sms_off_length").vw.getTop() + views.get("sb_sms_off_length").vw.getHeight() + (1d / 100 * height))));
views.get("lbl_sms_times").vw.setLeft((int) ((views.get("lbl_sms_times_value").vw.getLeft() + views.get("lbl_sms_times_value").vw.getWidth() + (1d / 100 * width))));
views.get("lbl_sms_times").vw.setWidth((int) ((14d / 100 * width )));
views.get("lbl_sms_times").vw.setHeight((int) ((5d / 100 * height)));

// Placed under the title label; with six 5% rows and gaps above it, it ends near 42% of the height
// before truncation.
views.get("sb_sms_times").vw.setTop((int) ((views.get("lbl_sms_times_title").vw.getTop() + views.get("lbl_sms_times_title").vw.getHeight() + (1d / 100 * height))));
views.get("sb_sms_times").vw.setLeft((int) ((1d / 100 * width)));
views.get("sb_sms_times").vw.setWidth((int) ((94d / 100 * width )));
views.get("sb_sms_times").vw.setHeight((int) ((5d / 100 * height)));

 
  
}
}
