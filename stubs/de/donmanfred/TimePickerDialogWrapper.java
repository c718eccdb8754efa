// Stand-in for TimePickerDialogWrapper (de.donmanfred), written for this app: shows Android's
// TimePickerDialog on the current activity and raises <eventName>_ontimeset/_oncancel/_ondismiss.
package de.donmanfred;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.TimePicker;

import anywheresoftware.b4a.BA;

public class TimePickerDialogWrapper {
    private BA ba;
    private String eventName;
    private int hour;
    private int minute;
    private boolean is24Hour;

    public void Initialize(BA ba, String eventName, int hour, int minute, boolean is24Hour) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        this.hour = hour;
        this.minute = minute;
        this.is24Hour = is24Hour;
    }

    private Activity activity() {
        if (ba.activity != null)
            return ba.activity;
        BA p = ba.processBA != null ? ba.processBA : ba;
        BA act = p.sharedProcessBA.activityBA == null ? null : p.sharedProcessBA.activityBA.get();
        if (act == null || act.activity == null)
            throw new IllegalStateException("No activity to show the time picker on");
        return act.activity;
    }

    /** Shows the picker with the initial time; the tag is only a label and is not shown. */
    public void show(String tag) {
        final TimePickerDialogWrapper self = this;
        TimePickerDialog dialog = new TimePickerDialog(activity(), new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int h, int m) {
                hour = h;
                minute = m;
                ba.raiseEvent(self, eventName + "_ontimeset", Integer.valueOf(h), Integer.valueOf(m), Integer.valueOf(0));
            }
        }, hour, minute, is24Hour);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                ba.raiseEvent(self, eventName + "_oncancel");
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                ba.raiseEvent(self, eventName + "_ondismiss");
            }
        });
        dialog.show();
    }
}
