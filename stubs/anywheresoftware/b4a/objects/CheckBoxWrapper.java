// Stand-in for the B4A runtime's CheckBoxWrapper, written for this app: an Android CheckBox.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;

public class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
    @Override
    protected CheckBox createView(Context context) {
        return new CheckBox(context);
    }
}
