// Stand-in for the B4A runtime's B4XViewWrapper: a cross-platform view handle over any view.
package anywheresoftware.b4a.objects;

public class B4XViewWrapper extends ViewWrapper<android.view.View> {
}
