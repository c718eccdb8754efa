// Stand-in for the B4A runtime's CheckBoxWrapper, written for this app: an Android CheckBox that
// raises <eventName>_checkedchange(checked) whenever its value changes.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import anywheresoftware.b4a.BA;

public class CheckBoxWrapper extends ViewWrapper<CheckBox> {
    @Override
    protected CheckBox createView(Context context) {
        return new CheckBox(context);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                ba.raiseEvent(button, eventName + "_checkedchange", Boolean.valueOf(checked));
            }
        });
    }

    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
    }

    public boolean getChecked() {
        return getObject().isChecked();
    }
}
