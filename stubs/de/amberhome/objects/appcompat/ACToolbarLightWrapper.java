// Stand-in for AppCompat's ACToolbarLightWrapper, written for this app: an androidx Toolbar that
// takes child views with a gravity and shows a title.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
    @Override
    protected Toolbar createView(Context context) {
        return new Toolbar(context);
    }

    public void AddView(View view, int width, int height, int gravity) {
        getObject().addView(view, new Toolbar.LayoutParams(width, height, gravity));
    }

    public void setTitle(CharSequence title) {
        getObject().setTitle(title);
    }
}
