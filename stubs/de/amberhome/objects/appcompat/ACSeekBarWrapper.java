// Stand-in for AppCompat's ACSeekBarWrapper, written for this app: an androidx AppCompatSeekBar
// that raises <eventName>_valuechanged(value, userChanged) on every progress change.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * This stub has only Value, while the library's seek bar also sets Max.
 */
public class ACSeekBarWrapper extends ViewWrapper<AppCompatSeekBar> {
    @Override
    protected AppCompatSeekBar createView(Context context) {
        return new AppCompatSeekBar(context);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        getObject().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                ba.raiseEvent(bar, eventName + "_valuechanged", Integer.valueOf(progress), Boolean.valueOf(fromUser));
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void setValue(int value) {
        getObject().setProgress(value);
    }

    public int getValue() {
        return getObject().getProgress();
    }
}
