// Stand-in for AdMob's AdViewWrapper, written for this app: a plain placeholder banner (a grey
// "Ad" TextView), no ad network; a tap raises <eventName>_presentscreen.
package anywheresoftware.b4a.admobwrapper;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {
    public final String SIZE_SMART_BANNER = "SMART_BANNER";
    private BA ba;
    private String eventName;
    private String adUnitId;
    private boolean loaded;

    public void Initialize2(final BA ba, String eventName, String adUnitId, String size) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        this.adUnitId = adUnitId == null ? "" : adUnitId;
        loaded = false;
        TextView banner = new TextView(ba.context);
        banner.setText("Ad");
        banner.setBackgroundColor(0xFFDDDDDD);
        banner.setTextColor(0xFF333333);
        banner.setGravity(Gravity.CENTER);
        banner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ba.raiseEvent(v, AdViewWrapper.this.eventName + "_presentscreen");
            }
        });
        setObject(banner);
    }

    /** No ad network: an empty ad unit id fails (posted), any other marks the banner loaded. */
    public void LoadAdWithBuilder(AdRequestBuilderWrapper builder) {
        // A banner that loads raises no <eventName>_receivead event here, unlike the AdMob
        // library, which raises ReceiveAd when an ad arrives.
        if (adUnitId.length() == 0)
            ba.raiseEventFromUI(getObject(), eventName + "_failedtoreceivead", "no ad unit id");
        else
            loaded = true;
    }

    public static class AdRequestBuilderWrapper {
        private boolean nonPersonalized;

        public void Initialize() {
            nonPersonalized = false;
        }

        public void NonPersonalizedAds() {
            nonPersonalized = true;
        }
    }

    public static class MobileAdsWrapper {
        public void Initialize() {
        }
    }
}
