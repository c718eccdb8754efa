/*
 * Positions and sizes each named view of a screen as fractions of the given width and height. The
 * single method first applies LayoutBuilder's scale rate and scaleAll to the whole map. It then
 * overwrites each view's top, left, width and height in turn, building a vertical stack of panels,
 * each holding a title line followed by rows or a control. Many values are read back from views
 * placed earlier, so the statements form a chain that only gives the intended layout when run in
 * this order.
 */
package com.ellalia.my.fnal.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * Holds no state; all layout data comes from the map and the two dimensions passed to the one
 * static method.
 */
public class LS_frm_layout {

/**
 * Every key looked up below must be present in views: a missing name makes get return null and the
 * .vw access throws NullPointerException, leaving the views handled before it already moved. Each
 * coordinate is a fraction of width or height cast to int, which truncates; with width 720, a left
 * of 0.01*width is 7.2 and becomes 7.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// The rate is set before scaleAll so that the scaling pass uses it; the explicit top, left, width
// and height set afterwards replace whatever position and size scaleAll produced.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        // Panel heights below are fractions of width while the rows inside them are fractions of
        // height, so how full a panel looks depends on the screen's aspect ratio. At 720x1280
        // panel1 is 424 tall (0.59*720 = 424.8) and its third row ends at 418.
        views.get("panel1").vw.setTop((int)((0)*height));
        views.get("panel1").vw.setLeft((int)((0.01d)*width));
        views.get("panel1").vw.setWidth((int)((0.98d)*width));
        views.get("panel1").vw.setHeight((int)((0.59d)*width));
        // The title's top is a fixed fraction of height and is not computed from panel1's top, so
        // it does not follow panel1 if the panel is moved.
        views.get("lbl_title2").vw.setTop((int)((0.01d)*height));
        views.get("lbl_title2").vw.setLeft((int)((0.01d)*width));
        views.get("lbl_title2").vw.setWidth((int)((0.96d)*width));
        views.get("lbl_title2").vw.setHeight((int)((0.05d)*height));
        views.get("label2").vw.setTop((int)(views.get("lbl_title2").vw.getTop()+views.get("lbl_title2").vw.getHeight()+0.01d*height));
        views.get("label2").vw.setLeft((int)((0.02d)*width));
        views.get("label2").vw.setWidth((int)((0.1d)*width));
        views.get("label2").vw.setHeight((int)((0.08d)*height));
        // The three views of a row share one top; the text label's left is chained from label2's
        // right edge plus a 0.01*width gap, so label2 must be placed first.
        views.get("lbl_incoming_call").vw.setTop((int)(views.get("lbl_title2").vw.getTop()+views.get("lbl_title2").vw.getHeight()+0.01d*height));
        views.get("lbl_incoming_call").vw.setLeft((int)(views.get("label2").vw.getLeft()+views.get("label2").vw.getWidth()+0.01d*width));
        views.get("lbl_incoming_call").vw.setWidth((int)((0.68d)*width));
        views.get("lbl_incoming_call").vw.setHeight((int)((0.08d)*height));
        // The button is chained after lbl_incoming_call. Row widths add to 0.02 + 0.1 + 0.01 +
        // 0.68 + 0.01 + 0.14 = 0.96 of width; at width 720 the button's right edge is 589 + 100 =
        // 689.
        views.get("btn_in_call").vw.setTop((int)(views.get("lbl_title2").vw.getTop()+views.get("lbl_title2").vw.getHeight()+0.01d*height));
        views.get("btn_in_call").vw.setLeft((int)(views.get("lbl_incoming_call").vw.getLeft()+views.get("lbl_incoming_call").vw.getWidth()+0.01d*width));
        views.get("btn_in_call").vw.setWidth((int)((0.14d)*width));
        views.get("btn_in_call").vw.setHeight((int)((0.08d)*height));
        // Each further row's top comes from the previous row's first label, so the rows stack at
        // 0.08*height plus a 0.01*height gap. At height 1280 label3 lands at 88 + 102 + 12.8 =
        // 202.8, stored as 202.
        views.get("label3").vw.setTop((int)(views.get("label2").vw.getTop()+views.get("label2").vw.getHeight()+0.01d*height));
        views.get("label3").vw.setLeft((int)((0.02d)*width));
        views.get("label3").vw.setWidth((int)((0.1d)*width));
        views.get("label3").vw.setHeight((int)((0.08d)*height));
        views.get("lbl_incoming_sms").vw.setTop((int)(views.get("label2").vw.getTop()+views.get("label2").vw.getHeight()+0.01d*height));
        views.get("lbl_incoming_sms").vw.setLeft((int)(views.get("label3").vw.getLeft()+views.get("label3").vw.getWidth()+0.01d*width));
        views.get("lbl_incoming_sms").vw.setWidth((int)((0.68d)*width));
        views.get("lbl_incoming_sms").vw.setHeight((int)((0.08d)*height));
        views.get("btn_in_sms").vw.setTop((int)(views.get("label2").vw.getTop()+views.get("label2").vw.getHeight()+0.01d*height));
        views.get("btn_in_sms").vw.setLeft((int)(views.get("lbl_incoming_sms").vw.getLeft()+views.get("lbl_incoming_sms").vw.getWidth()+0.01d*width));
        views.get("btn_in_sms").vw.setWidth((int)((0.14d)*width));
        views.get("btn_in_sms").vw.setHeight((int)((0.08d)*height));
        // Third row of the first panel, again chained from the row above through label3.
        views.get("label4").vw.setTop((int)(views.get("label3").vw.getTop()+views.get("label3").vw.getHeight()+0.01d*height));
        views.get("label4").vw.setLeft((int)((0.02d)*width));
        views.get("label4").vw.setWidth((int)((0.1d)*width));
        views.get("label4").vw.setHeight((int)((0.08d)*height));
        views.get("lbl_notification_apps").vw.setTop((int)(views.get("label3").vw.getTop()+views.get("label3").vw.getHeight()+0.01d*height));
        views.get("lbl_notification_apps").vw.setLeft((int)(views.get("label4").vw.getLeft()+views.get("label4").vw.getWidth()+0.01d*width));
        views.get("lbl_notification_apps").vw.setWidth((int)((0.68d)*width));
        views.get("lbl_notification_apps").vw.setHeight((int)((0.08d)*height));
        views.get("btn_notification_apps").vw.setTop((int)(views.get("label3").vw.getTop()+views.get("label3").vw.getHeight()+0.01d*height));
        views.get("btn_notification_apps").vw.setLeft((int)(views.get("lbl_notification_apps").vw.getLeft()+views.get("lbl_notification_apps").vw.getWidth()+0.01d*width));
        views.get("btn_notification_apps").vw.setWidth((int)((0.14d)*width));
        views.get("btn_notification_apps").vw.setHeight((int)((0.08d)*height));
        // Each panel's top is the previous panel's bottom plus 0.02*height, so panels stack in
        // order panel1 to panel7 and each depends on its predecessor being placed first.
        views.get("panel2").vw.setTop((int)(views.get("panel1").vw.getTop()+views.get("panel1").vw.getHeight()+0.02d*height));
        views.get("panel2").vw.setLeft((int)((0.01d)*width));
        views.get("panel2").vw.setWidth((int)((0.98d)*width));
        views.get("panel2").vw.setHeight((int)((0.55d)*width));
        // Same title and row pattern as the first panel, but the rows hold switches instead of
        // buttons.
        views.get("lbl_title3").vw.setTop((int)((0.01d)*height));
        views.get("lbl_title3").vw.setLeft((int)((0.01d)*width));
        views.get("lbl_title3").vw.setWidth((int)((0.96d)*width));
        views.get("lbl_title3").vw.setHeight((int)((0.05d)*height));
        views.get("label5").vw.setTop((int)(views.get("lbl_title3").vw.getTop()+views.get("lbl_title3").vw.getHeight()+0.01d*height));
        views.get("label5").vw.setLeft((int)((0.02d)*width));
        views.get("label5").vw.setWidth((int)((0.1d)*width));
        views.get("label5").vw.setHeight((int)((0.08d)*height));
        views.get("lbl_normal").vw.setTop((int)(views.get("lbl_title3").vw.getTop()+views.get("lbl_title3").vw.getHeight()+0.01d*height));
        views.get("lbl_normal").vw.setLeft((int)(views.get("label5").vw.getLeft()+views.get("label5").vw.getWidth()+0.01d*width));
        views.get("lbl_normal").vw.setWidth((int)((0.68d)*width));
        views.get("lbl_normal").vw.setHeight((int)((0.08d)*height));
        // Switches start 0.015*height below the title instead of 0.01 and are 0.07*height tall.
        // Within the 0.08*height row this leaves about 0.005*height above and below, up to
        // truncation.
        views.get("sw_normal").vw.setTop((int)(views.get("lbl_title3").vw.getTop()+views.get("lbl_title3").vw.getHeight()+0.015d*height));
        views.get("sw_normal").vw.setLeft((int)(views.get("lbl_normal").vw.getLeft()+views.get("lbl_normal").vw.getWidth()+0.01d*width));
        views.get("sw_normal").vw.setWidth((int)((0.14d)*width));
        views.get("sw_normal").vw.setHeight((int)((0.07d)*height));
        views.get("label6").vw.setTop((int)(views.get("label5").vw.getTop()+views.get("label5").vw.getHeight()+0.01d*height));
        views.get("label6").vw.setLeft((int)((0.02d)*width));
        views.get("label6").vw.setWidth((int)((0.1d)*width));
        views.get("label6").vw.setHeight((int)((0.08d)*height));
        views.get("lbl_vibrate").vw.setTop((int)(views.get("label5").vw.getTop()+views.get("label5").vw.getHeight()+0.01d*height));
        views.get("lbl_vibrate").vw.setLeft((int)(views.get("label6").vw.getLeft()+views.get("label6").vw.getWidth()+0.01d*width));
        views.get("lbl_vibrate").vw.setWidth((int)((0.68d)*width));
        views.get("lbl_vibrate").vw.setHeight((int)((0.08d)*height));
        // The second switch follows the same 0.015 offset, measured from label5 rather than from
        // the title.
        views.get("sw_vibrate").vw.setTop((int)(views.get("label5").vw.getTop()+views.get("label5").vw.getHeight()+0.015d*height));
        views.get("sw_vibrate").vw.setLeft((int)(views.get("lbl_vibrate").vw.getLeft()+views.get("lbl_vibrate").vw.getWidth()+0.01d*width));
        views.get("sw_vibrate").vw.setWidth((int)((0.14d)*width));
        views.get("sw_vibrate").vw.setHeight((int)((0.07d)*height));
        views.get("label7").vw.setTop((int)(views.get("label6").vw.getTop()+views.get("label6").vw.getHeight()+0.01d*height));
        views.get("label7").vw.setLeft((int)((0.02d)*width));
        views.get("label7").vw.setWidth((int)((0.1d)*width));
        views.get("label7").vw.setHeight((int)((0.08d)*height));
        views.get("lbl_silent").vw.setTop((int)(views.get("label6").vw.getTop()+views.get("label6").vw.getHeight()+0.01d*height));
        views.get("lbl_silent").vw.setLeft((int)(views.get("label7").vw.getLeft()+views.get("label7").vw.getWidth()+0.01d*width));
        views.get("lbl_silent").vw.setWidth((int)((0.68d)*width));
        views.get("lbl_silent").vw.setHeight((int)((0.08d)*height));
        // Last switch of the second panel, chained from label6 as the rows above are.
        views.get("sw_silent").vw.setTop((int)(views.get("label6").vw.getTop()+views.get("label6").vw.getHeight()+0.015d*height));
        views.get("sw_silent").vw.setLeft((int)(views.get("lbl_silent").vw.getLeft()+views.get("lbl_silent").vw.getWidth()+0.01d*width));
        views.get("sw_silent").vw.setWidth((int)((0.14d)*width));
        views.get("sw_silent").vw.setHeight((int)((0.07d)*height));
        views.get("panel3").vw.setTop((int)(views.get("panel2").vw.getTop()+views.get("panel2").vw.getHeight()+0.02d*height));
        views.get("panel3").vw.setLeft((int)((0.01d)*width));
        views.get("panel3").vw.setWidth((int)((0.98d)*width));
        // This panel is 0.4*width tall, shorter than the first two, since it holds a title line
        // and only two rows.
        views.get("panel3").vw.setHeight((int)((0.4d)*width));
        views.get("lbl_title4").vw.setTop((int)((0.01d)*height));
        views.get("lbl_title4").vw.setLeft((int)((0.01d)*width));
        // The title is narrowed to 0.8*width so that sw_dnd_status, placed at a fixed left of
        // 0.81*width, fits on the same line.
        views.get("lbl_title4").vw.setWidth((int)((0.8d)*width));
        views.get("lbl_title4").vw.setHeight((int)((0.05d)*height));
        // The switch shares the title's top and 0.05*height height, and its left is a constant
        // rather than chained, so it keeps its place even if the title width changes.
        views.get("sw_dnd_status").vw.setTop((int)((0.01d)*height));
        views.get("sw_dnd_status").vw.setLeft((int)((0.81d)*width));
        views.get("sw_dnd_status").vw.setWidth((int)((0.15d)*width));
        views.get("sw_dnd_status").vw.setHeight((int)((0.05d)*height));
        views.get("label8").vw.setTop((int)(views.get("lbl_title4").vw.getTop()+views.get("lbl_title4").vw.getHeight()+0.01d*height));
        views.get("label8").vw.setLeft((int)((0.02d)*width));
        views.get("label8").vw.setWidth((int)((0.1d)*width));
        views.get("label8").vw.setHeight((int)((0.08d)*height));
        views.get("lbl_dnd_start").vw.setTop((int)(views.get("lbl_title4").vw.getTop()+views.get("lbl_title4").vw.getHeight()+0.01d*height));
        views.get("lbl_dnd_start").vw.setLeft((int)(views.get("label8").vw.getLeft()+views.get("label8").vw.getWidth()+0.01d*width));
        // In these rows the middle label is 0.58*width, leaving room for a 0.25*width time label.
        // The widths add to 0.02 + 0.1 + 0.01 + 0.58 + 0.01 + 0.25 = 0.97 of width.
        views.get("lbl_dnd_start").vw.setWidth((int)((0.58d)*width));
        views.get("lbl_dnd_start").vw.setHeight((int)((0.08d)*height));
        views.get("lbl_dnd_start_time").vw.setTop((int)(views.get("lbl_title4").vw.getTop()+views.get("lbl_title4").vw.getHeight()+0.01d*height));
        views.get("lbl_dnd_start_time").vw.setLeft((int)(views.get("lbl_dnd_start").vw.getLeft()+views.get("lbl_dnd_start").vw.getWidth()+0.01d*width));
        views.get("lbl_dnd_start_time").vw.setWidth((int)((0.25d)*width));
        views.get("lbl_dnd_start_time").vw.setHeight((int)((0.08d)*height));
        views.get("label9").vw.setTop((int)(views.get("label8").vw.getTop()+views.get("label8").vw.getHeight()+0.01d*height));
        views.get("label9").vw.setLeft((int)((0.02d)*width));
        views.get("label9").vw.setWidth((int)((0.1d)*width));
        views.get("label9").vw.setHeight((int)((0.08d)*height));
        // This top is taken from lbl_dnd_start_time while the neighbours in this row use label8.
        // Both views were given the same top and the same 0.08*height height, so the three tops
        // come out equal.
        views.get("lbl_dnd_end").vw.setTop((int)(views.get("lbl_dnd_start_time").vw.getTop()+views.get("lbl_dnd_start_time").vw.getHeight()+0.01d*height));
        views.get("lbl_dnd_end").vw.setLeft((int)(views.get("label9").vw.getLeft()+views.get("label9").vw.getWidth()+0.01d*width));
        views.get("lbl_dnd_end").vw.setWidth((int)((0.58d)*width));
        views.get("lbl_dnd_end").vw.setHeight((int)((0.08d)*height));
        // Chained from label8, giving the same top as label9 and lbl_dnd_end.
        views.get("lbl_dnd_end_time").vw.setTop((int)(views.get("label8").vw.getTop()+views.get("label8").vw.getHeight()+0.01d*height));
        views.get("lbl_dnd_end_time").vw.setLeft((int)(views.get("lbl_dnd_end").vw.getLeft()+views.get("lbl_dnd_end").vw.getWidth()+0.01d*width));
        views.get("lbl_dnd_end_time").vw.setWidth((int)((0.25d)*width));
        views.get("lbl_dnd_end_time").vw.setHeight((int)((0.08d)*height));
        views.get("panel4").vw.setTop((int)(views.get("panel3").vw.getTop()+views.get("panel3").vw.getHeight()+0.02d*height));
        views.get("panel4").vw.setLeft((int)((0.01d)*width));
        views.get("panel4").vw.setWidth((int)((0.98d)*width));
        views.get("panel4").vw.setHeight((int)((0.36d)*width));
        views.get("lbl_title5").vw.setTop((int)((0.01d)*height));
        views.get("lbl_title5").vw.setLeft((int)((0.01d)*width));
        views.get("lbl_title5").vw.setWidth((int)((0.96d)*width));
        views.get("lbl_title5").vw.setHeight((int)((0.05d)*height));
        // Unlike the rows above, this panel stacks its views vertically at nearly full width: the
        // seek bar goes under the title and lbl_percentage goes under the seek bar.
        views.get("sb_percentage").vw.setTop((int)(views.get("lbl_title5").vw.getTop()+views.get("lbl_title5").vw.getHeight()+0.01d*height));
        views.get("sb_percentage").vw.setLeft((int)((0.01d)*width));
        views.get("sb_percentage").vw.setWidth((int)((0.96d)*width));
        views.get("sb_percentage").vw.setHeight((int)((0.07d)*height));
        // Depends on sb_percentage's top and height set just above; the label is 0.06*height tall.
        views.get("lbl_percentage").vw.setTop((int)(views.get("sb_percentage").vw.getTop()+views.get("sb_percentage").vw.getHeight()+0.01d*height));
        views.get("lbl_percentage").vw.setLeft((int)((0.01d)*width));
        views.get("lbl_percentage").vw.setWidth((int)((0.96d)*width));
        views.get("lbl_percentage").vw.setHeight((int)((0.06d)*height));
        views.get("panel5").vw.setTop((int)(views.get("panel4").vw.getTop()+views.get("panel4").vw.getHeight()+0.02d*height));
        views.get("panel5").vw.setLeft((int)((0.01d)*width));
        views.get("panel5").vw.setWidth((int)((0.98d)*width));
        views.get("panel5").vw.setHeight((int)((0.25d)*width));
        views.get("lbl_title6").vw.setTop((int)((0.01d)*height));
        views.get("lbl_title6").vw.setLeft((int)((0.01d)*width));
        views.get("lbl_title6").vw.setWidth((int)((0.96d)*width));
        views.get("lbl_title6").vw.setHeight((int)((0.05d)*height));
        // Rows in this and the next panel have no leading small label. A 0.79*width text starts at
        // 0.01*width, followed by a 0.16*width switch after a 0.01 gap, for 0.97 of width in all.
        views.get("lbl_phone_state").vw.setTop((int)(views.get("lbl_title6").vw.getTop()+views.get("lbl_title6").vw.getHeight()+0.01d*height));
        views.get("lbl_phone_state").vw.setLeft((int)((0.01d)*width));
        views.get("lbl_phone_state").vw.setWidth((int)((0.79d)*width));
        views.get("lbl_phone_state").vw.setHeight((int)((0.08d)*height));
        // The switch here uses the same 0.01 offset and 0.08*height height as its label, unlike
        // the 0.015/0.07 switches of the second panel.
        views.get("sw_phone_state").vw.setTop((int)(views.get("lbl_title6").vw.getTop()+views.get("lbl_title6").vw.getHeight()+0.01d*height));
        views.get("sw_phone_state").vw.setLeft((int)(views.get("lbl_phone_state").vw.getLeft()+views.get("lbl_phone_state").vw.getWidth()+0.01d*width));
        views.get("sw_phone_state").vw.setWidth((int)((0.16d)*width));
        views.get("sw_phone_state").vw.setHeight((int)((0.08d)*height));
        // panel6 and panel7 are both 0.28*width tall and hold one title and one row each.
        views.get("panel6").vw.setTop((int)(views.get("panel5").vw.getTop()+views.get("panel5").vw.getHeight()+0.02d*height));
        views.get("panel6").vw.setLeft((int)((0.01d)*width));
        views.get("panel6").vw.setWidth((int)((0.98d)*width));
        views.get("panel6").vw.setHeight((int)((0.28d)*width));
        views.get("lbl_title7").vw.setTop((int)((0.01d)*height));
        views.get("lbl_title7").vw.setLeft((int)((0.01d)*width));
        views.get("lbl_title7").vw.setWidth((int)((0.96d)*width));
        views.get("lbl_title7").vw.setHeight((int)((0.05d)*height));
        // Same label-and-switch row as in panel5, chained from lbl_title7.
        views.get("lbl_flash_action_shake").vw.setTop((int)(views.get("lbl_title7").vw.getTop()+views.get("lbl_title7").vw.getHeight()+0.01d*height));
        views.get("lbl_flash_action_shake").vw.setLeft((int)((0.01d)*width));
        views.get("lbl_flash_action_shake").vw.setWidth((int)((0.79d)*width));
        views.get("lbl_flash_action_shake").vw.setHeight((int)((0.08d)*height));
        views.get("sw_flash_action_shake").vw.setTop((int)(views.get("lbl_title7").vw.getTop()+views.get("lbl_title7").vw.getHeight()+0.01d*height));
        views.get("sw_flash_action_shake").vw.setLeft((int)(views.get("lbl_flash_action_shake").vw.getLeft()+views.get("lbl_flash_action_shake").vw.getWidth()+0.01d*width));
        views.get("sw_flash_action_shake").vw.setWidth((int)((0.16d)*width));
        views.get("sw_flash_action_shake").vw.setHeight((int)((0.08d)*height));
        views.get("panel7").vw.setTop((int)(views.get("panel6").vw.getTop()+views.get("panel6").vw.getHeight()+0.02d*height));
        views.get("panel7").vw.setLeft((int)((0.01d)*width));
        views.get("panel7").vw.setWidth((int)((0.98d)*width));
        views.get("panel7").vw.setHeight((int)((0.28d)*width));
        views.get("lbl_title8").vw.setTop((int)((0.01d)*height));
        views.get("lbl_title8").vw.setLeft((int)((0.01d)*width));
        views.get("lbl_title8").vw.setWidth((int)((0.96d)*width));
        views.get("lbl_title8").vw.setHeight((int)((0.05d)*height));
        // A single full-width label under the title ends the layout; no panel is placed below
        // panel7, so nothing reads this view's position back.
        views.get("lbl_pro_ver").vw.setTop((int)(views.get("lbl_title8").vw.getTop()+views.get("lbl_title8").vw.getHeight()+0.01d*height));
        views.get("lbl_pro_ver").vw.setLeft((int)((0.01d)*width));
        views.get("lbl_pro_ver").vw.setWidth((int)((0.96d)*width));
        views.get("lbl_pro_ver").vw.setHeight((int)((0.08d)*height));
}
}
