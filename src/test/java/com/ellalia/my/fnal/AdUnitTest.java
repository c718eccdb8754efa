/*
 * Starts a local AdUnitServer on a free port for each test and points the app at it through the
 * adunit.url system property; the saved copy of the properties is put back afterwards. start sets
 * the newest and minimum versions, creates a new process with Host and waits in answered until
 * httputils2service has finished the request. The tests then check whether main built its screen
 * and banner, whether frm_new_version opened, the ad unit id held in starter, the consent state,
 * the permission request and the date stored on a banner tap.
 */
package com.ellalia.my.fnal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Properties;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import adunitserver.AdUnitServer;

/** Issue 7: the ad-unit / version request against the server stand-in, the new-version screen, the banner. */
@RunWith(RobolectricTestRunner.class)
public class AdUnitTest {
    /**
     * The copy is made when JUnit creates the instance, which happens once per test, so restore
     * removes every adunit.* property the test set.
     */
    final Properties saved = (Properties) System.getProperties().clone();
    AdUnitServer server;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the server pick a free port, which getPort then reads back to build the URL.
        server = AdUnitServer.start(0, starter._hiddenvalue);
        System.setProperty("adunit.url", "http://127.0.0.1:" + server.getPort() + "/getadkey");
    }

    @After
    public void restore() {
        server.stop();
        System.setProperties(saved);
    }

    /** A (re)start against the server, back once the request has its answer: at most 8 s of app time, before the 10 s timer. */
    static Host start(String newest, String minimum) throws Exception {
        // These are set before the Host is made, so the request of this start sees them.
        System.setProperty("adunit.newest", newest);
        System.setProperty("adunit.minimum", minimum);
        Host host = new Host();
        host.launch();
        // A new Host begins a new process, whose first request is job 1.
        answered(host, 1);
        return host;
    }

    /** Waits for the n-th job of the process to end. */
    static void answered(Host host, int n) throws Exception {
        // There are at most 800 rounds, each sleeping 50 ms of real time but advancing only one 10
        // ms step of app time. That gives 800 × 10 ms = 8 s of app time at most, so the app's 10 s
        // timer cannot fire while the test waits.
        for (int i = 0; i < 800 && !(httputils2service._jobcounter == n && httputils2service._jobs.getObject().isEmpty()); i++) {
            Thread.sleep(50); // real time for the request, little app time
            host.run(0);
        }
        // The extra 300 ms of app time lets the subs that handle the answer build their screens.
        host.run(300);
    }

    static long newVersionScreens(Host host) {
        // Counts every activity on the host's stack, including paused ones, so a screen opened
        // twice would be counted twice.
        return host.activities.stream().filter(a -> a.get() instanceof frm_new_version).count();
    }

    static boolean built() {
        // main's switch is initialized only once main has built its screen.
        return main.mostCurrent._main_switch.IsInitialized();
    }

    @Test
    public void versions() throws Exception {
        // newest = the app's version 5: the answer builds the banner screen at once, no new-version screen
        Host host = start("5", "1");
        assertTrue(built());
        assertEquals(0, newVersionScreens(host));
        assertEquals("ca-app-pub-0000000000000000/0000000000", starter._adunitid);

        // minimum above 5: no version check, no ad unit, the timer builds the screen
        host = start("6", "6");
        assertFalse(built());
        // Ten seconds of app time lets the timer fire and build the screen.
        host.run(10000);
        assertTrue(built());
        assertEquals(0, newVersionScreens(host));
        assertEquals("", starter._adunitid);

        // newest above 5: the new-version screen opens once, over main with its banner
        host = start("6", "1");
        assertTrue(host.current() instanceof frm_new_version);
        assertEquals(1, newVersionScreens(host));
        // Index 0 is main, launched first and now under frm_new_version.
        main m = (main) host.activities.get(0).get(); // paused under the new-version screen
        // The ad view is checked to sit directly inside pnlad1.
        assertSame(m._pnlad1.getObject(), ((View) m.adView.getObject()).getParent());
        // the consent step (ads not off today) outside the EEA shows no form, then asks for permissions
        assertEquals("UNKNOWN", starter._consentmanager.getConsentState());
        assertNotNull(shadowOf(m).getLastRequestedPermission());
        host.back(); // a second answer in the same process (the starter created anew) opens nothing more
        starter._requestadunit("");
        // The direct call is the second job of this process.
        answered(host, 2);
        assertTrue(host.current() instanceof main);
    }

    /** A tap on the banner: today's date in date.txt, normal_main now and on the next start, no consent step. */
    @Test
    public void bannerTap() throws Exception {
        start("1", "1");
        assertNotNull(main.mostCurrent.findViewById(R.id.pnlad1));
        ((View) main.mostCurrent.adView.getObject()).performClick();
        // After the tap the banner panel is no longer in main's view tree.
        assertNull(main.mostCurrent.findViewById(R.id.pnlad1));
        assertTrue(((View) main.mostCurrent._btn_in_call.getObject()).isShown());
        File date = new File(RuntimeEnvironment.getApplication().getFilesDir(), "date.txt");
        assertEquals(LocalDate.now().toString(), Files.readString(date.toPath()));

        start("1", "1");
        assertTrue(built());
        assertNull(main.mostCurrent.findViewById(R.id.pnlad1));
        // No permission request was made, which shows the consent step was skipped.
        assertNull(shadowOf(main.mostCurrent).getLastRequestedPermission());
    }
}
