// Stand-in for AppCompat's ACSwitchCompatWrapper, written for this app: an androidx SwitchCompat
// that raises <eventName>_checkedchange(checked) whenever its value changes.
package de.amberhome.objects.appcompat;

import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;

import anywheresoftware.b4a.objects.CompoundButtonWrapper;

public class ACSwitchCompatWrapper extends CompoundButtonWrapper<SwitchCompat> {
    @Override
    protected SwitchCompat createView(Context context) {
        return new SwitchCompat(context);
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }
}
