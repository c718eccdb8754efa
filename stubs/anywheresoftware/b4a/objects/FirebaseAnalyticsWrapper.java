// Stand-in for the Firebase analytics library's FirebaseAnalyticsWrapper, written for this app: a
// plain placeholder, no analytics service is reached; Initialize only lets the app's code run.
package anywheresoftware.b4a.objects;

public class FirebaseAnalyticsWrapper {
    public void Initialize() {
    }
}
