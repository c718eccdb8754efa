// Stand-in for the B4A runtime's Msgbox: the app shows no modal dialogs, so dismiss has none to close.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean onlyDialogs) {
        isDismissing = true;
    }
}
