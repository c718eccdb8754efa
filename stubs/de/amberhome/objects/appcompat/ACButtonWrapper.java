// Stand-in for AppCompat's ACButtonWrapper, written for this app: an androidx AppCompatButton
// (its <eventName>_click comes from ViewWrapper).
package de.amberhome.objects.appcompat;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;

import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Unlike the library's button, this stub has no text properties.
 */
public class ACButtonWrapper extends ViewWrapper<AppCompatButton> {
    @Override
    protected AppCompatButton createView(Context context) {
        return new AppCompatButton(context);
    }
}
