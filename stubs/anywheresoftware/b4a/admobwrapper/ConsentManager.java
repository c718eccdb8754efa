// Stand-in for AdMob's ConsentManager, written for this app: a plain placeholder for the consent
// SDK; it answers info updates and the (unshown) form by posting the events the app waits for.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class ConsentManager {
    public final String STATE_UNKNOWN = "UNKNOWN";
    public final String STATE_NON_PERSONALIZED = "NON_PERSONALIZED";
    private BA ba;
    private String eventPrefix;
    private String state = STATE_UNKNOWN;

    public void Initialize(BA ba, String eventPrefix) {
        this.ba = ba;
        this.eventPrefix = eventPrefix.toLowerCase(BA.cul);
    }

    /** Posts <prefix>_infoupdated(success): success when the list holds a non-empty id. */
    public void RequestInfoUpdate(List publisherIds) {
        boolean success = false;
        if (publisherIds.IsInitialized()) {
            for (Object id : publisherIds.getObject()) {
                if (id != null && String.valueOf(id).length() > 0)
                    success = true;
            }
        }
        ba.raiseEventFromUI(this, eventPrefix + "_infoupdated", Boolean.valueOf(success));
    }

    public String getConsentState() {
        return state;
    }

    /** No location service here: the answer comes from the system property consent.eea. */
    public boolean getIsRequestLocationInEeaOrUnknown() {
        return Boolean.parseBoolean(System.getProperty("consent.eea", "false"));
    }

    /** Shows nothing: the state becomes non-personalized and <prefix>_formresult is posted on ba. */
    public void ShowConsentForm(BA ba, String privacyUrl, boolean personalized, boolean nonPersonalized, boolean adFree) {
        // The privacyUrl and option flags are ignored, and the state never becomes personalized.
        // The library's form offers the chosen options and sets the state from the user's pick.
        state = STATE_NON_PERSONALIZED;
        ba.raiseEventFromUI(this, eventPrefix + "_formresult", Boolean.TRUE, Boolean.FALSE);
    }
}
