/*
 * Serves ad units on the port from system property adunit.port (25600 if unset) and points
 * adunit.url at it. It then launches main, waits for the screen, and taps each of three buttons
 * found by reflection, drawing every screen to a PNG. It makes no assertions, and the server is
 * stopped in finally even when a step throws.
 */
package com.ellalia.my.fnal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import adunitserver.AdUnitServer;

/**
 * The start (README): runs the app as a phone would — the ad-unit server stand-in on 127.0.0.1,
 * main from the launcher intent, every activity and service the app asks for — prints the app's
 * log and writes a PNG of each screen to target/screens/. The main screen's buttons are tapped to
 * show the screens they open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        AdUnitServer server = AdUnitServer.start(Integer.getInteger("adunit.port", 25600), starter._hiddenvalue);
        System.setProperty("adunit.url", "http://127.0.0.1:" + Integer.getInteger("adunit.port", 25600) + "/getadkey");
        try {
            Host host = new Host();
            host.launch();
            // The result is not checked, so the run goes on and shoots whatever is shown after the
            // wait.
            host.until(() -> main.mostCurrent != null && main.mostCurrent._btn_in_call.IsInitialized(), 15000);
            host.run(500);
            shot(host.current(), "main");
            // Each name is looked up as main's public field "_" + name. A name without such a
            // field throws NoSuchFieldException.
            for (String button : new String[] {"btn_in_call", "btn_in_sms", "btn_notification_apps"}) {
                ((View) ((anywheresoftware.b4a.objects.ViewWrapper<?>) main.class.getField("_" + button).get(main.mostCurrent)).getObject()).performClick();
                host.run(1000);
                shot(host.current(), host.current().getClass().getSimpleName());
                host.back();
            }
        } finally {
            server.stop();
        }
    }

    static void shot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        // The size is at least 1 × 1, because Bitmap.createBitmap throws for a zero width or
        // height, as when the view has not been laid out.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The path is relative to the working directory. mkdirs does nothing when the folder
        // already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png");
    }
}
