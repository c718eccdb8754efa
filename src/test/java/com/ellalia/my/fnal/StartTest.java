/*
 * Runs the app with adunit.url pointing at a closed port, so every ad-unit request fails, and
 * checks what the main screen shows. It covers a fresh install, a restart and the banner layout.
 * In each case a Host launches main and runs the clock past the 10 s timer before the screen is
 * read. noServer sets the URL before each test, and restore puts back all system properties
 * afterwards.
 */
package com.ellalia.my.fnal;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.CompoundButton;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Properties;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import adunitserver.AdUnitServer;

/** Issue 2: the start on a fresh install, a restart, and the layout by date and screen height. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The properties are cloned when the instance is created. JUnit makes a new instance for each
     * test method, so each test restores the properties that were in place before it.
     */
    final Properties saved = (Properties) System.getProperties().clone();

    @Before
    public void noServer() throws Exception {
        AdUnitServer s = AdUnitServer.start(0, ""); // a port where nothing listens once stopped
        s.stop();
        System.setProperty("adunit.url", "http://127.0.0.1:" + s.getPort() + "/getadkey");
    }

    @After
    public void restore() {
        // setProperties replaces the whole set, so properties added during the test are dropped as
        // well.
        System.setProperties(saved);
    }

    static boolean on(anywheresoftware.b4a.objects.ViewWrapper<?> w) {
        return ((CompoundButton) w.getObject()).isChecked();
    }

    /** Fresh install, no server: defaults stored and shown once the 10 s timer fires; a restart reads them. */
    @Test
    public void freshStartAndRestart() throws Exception {
        Host host = new Host();
        host.launch();
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // Launching alone must create the datastore file and store the default service_status.
        assertTrue(new File(files, "datastore2.db").exists());
        assertEquals(true, starter._datastore._get("service_status"));
        // At 9000 the switch is not built yet, and one more 1000 later it is. This shows that the
        // screen waits for the timer rather than for the failed request.
        host.run(9000);
        main m = main.mostCurrent;
        assertFalse(m._main_switch.IsInitialized());
        host.run(1000);
        assertTrue(on(m._main_switch));
        // The master switch must sit inside the toolbar.
        assertSame(m._actoolbarlight1.getObject(), ((View) m._main_switch.getObject()).getParent());
        assertTrue(((View) m._btn_in_call.getObject()).isShown());
        assertTrue(on(m._sw_normal) && on(m._sw_vibrate) && on(m._sw_silent));
        assertFalse(on(m._sw_dnd_status) || on(m._sw_phone_state) || on(m._sw_flash_action_shake));
        assertEquals("00:00-00:00", m._lbl_dnd_start_time.getText() + "-" + m._lbl_dnd_end_time.getText());
        assertEquals("15 %", m._lbl_percentage.getText());
        assertEquals(15, m._sb_percentage.getValue());
        // the default screen (470 dip high) carries the 50 dip banner with the ad placeholder
        assertEquals(50, m._pnlad1.getHeight());
        assertEquals(55, m._actoolbarlight1.getTop()); // Main_50: the toolbar 5 dip under the banner
        assertSame(m._pnlad1.getObject(), ((View) m.adView.getObject()).getParent());

        // issue 7, no server: the request fails, its jobdone still arrives and its resumable sub ends
        starter.ResumableSub_RequestAdUnit rs = new starter.ResumableSub_RequestAdUnit(null, "");
        // A null result starts the sub from its first state. rs.state becomes -1 when it ends.
        rs.resume(starter.processBA, null);
        assertTrue(host.until(() -> rs.state == -1, 10000));

        ((CompoundButton) m._sw_normal.getObject()).setChecked(false);
        // The switch was changed from code, not by a tap. The relaunch below shows that this
        // change was still saved.
        host = new Host();
        host.launch();
        host.run(10100);
        assertFalse(on(main.mostCurrent._sw_normal));
        assertTrue(on(main.mostCurrent._sw_vibrate));
    }

    /** Main_32 up to 400 dip, Main above 720; normal_main (no banner) when date.txt holds today. */
    @Test
    public void layoutByHeightAndDate() throws Exception {
        // For "+h380dp" the banner is expected to be 32 high and the toolbar top to be 37 (32 +
        // 5). For "+h800dp" they are 90 and 95.
        for (String[] c : new String[][] {{"+h380dp", "32"}, {"+h800dp", "90"}}) {
            // A leading "+" adds the height to the current qualifiers, and the new Host's launch
            // uses it.
            RuntimeEnvironment.setQualifiers(c[0]);
            Host host = new Host();
            host.launch();
            host.run(10100);
            int dip = Integer.parseInt(c[1]);
            assertEquals(dip, main.mostCurrent._pnlad1.getHeight());
            assertEquals(dip + 5, main.mostCurrent._actoolbarlight1.getTop());
        }
        // This writes today's date as yyyy-MM-dd, the form LocalDate.toString gives.
        Files.writeString(new File(RuntimeEnvironment.getApplication().getFilesDir(), "date.txt").toPath(),
                LocalDate.now().toString());
        Host host = new Host();
        host.launch();
        host.run(10100);
        assertTrue(((View) main.mostCurrent._btn_in_call.getObject()).isShown());
        // A null here means the banner panel is not in the loaded layout at all, and the toolbar
        // then sits at the very top.
        assertNull(main.mostCurrent.findViewById(R.id.pnlad1));
        assertEquals(0, main.mostCurrent._actoolbarlight1.getTop());
    }
}
