/*
 * Installs fake launcher apps in Robolectric's package manager, opens frm_app_list from main and
 * reads its rows back as label, tick state and the toolbar's count. install registers the package,
 * its label, its icon and a launcher ResolveInfo. rows lets 1 s of app time pass before reading
 * and checks that every icon became a 50-dip bitmap. tick clicks a row's checkbox by its label.
 * The test checks the order of the rows, ticking, the reopening of the screen, persistence across
 * a new process through starter._datastore, and a chosen app that was later uninstalled.
 */
package com.ellalia.my.fnal;

import static com.ellalia.my.fnal.CallSettingTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    /**
     * The same Intent value is used when adding and when removing the resolve infos, so both refer
     * to the same query.
     */
    static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    static ShadowPackageManager spm() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    static void install(String pkg, String label, Drawable icon) {
        ShadowPackageManager spm = spm();
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        // nonLocalizedLabel gives the row its name without a string resource.
        pi.applicationInfo.nonLocalizedLabel = label;
        spm.installPackage(pi);
        spm.setApplicationIcon(pkg, icon);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = pi.applicationInfo;
        // Registered under LAUNCHER, so a query for launcher activities returns this package with
        // its label and icon.
        spm.addResolveInfoForIntent(LAUNCHER, ri);
    }

    /** Each row: "name ticked"; every icon is a bitmap that fits 50 dip. */
    static String rows(Host host) throws Exception {
        // The list is filled by the app's posted subs, so app time must pass before its children
        // are read.
        host.run(1000);
        ViewGroup items = frm_app_list.mostCurrent._clv1._items.getObject();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < items.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) items.getChildAt(i);
            // The cast fails if any icon was left as a non-bitmap drawable, so the test stops
            // there.
            Bitmap b = ((BitmapDrawable) ((ImageView) row.getChildAt(0)).getDrawable()).getBitmap();
            // Only the longer side is checked. For example, the 120×60 Chat icon must come out
            // with a width of 50 dip and a smaller height.
            assertEquals(anywheresoftware.b4a.keywords.Common.DipToCurrent(50), Math.max(b.getWidth(), b.getHeight()));
            s.append(((TextView) row.getChildAt(1)).getText()).append(' ').append(((CheckBox) row.getChildAt(2)).isChecked()).append("; ");
        }
        // The toolbar title, such as "Notification apps (2)", follows the rows.
        return s + "" + frm_app_list.mostCurrent._actoolbarlight1.getObject().getTitle();
    }

    static void tick(String name) {
        ViewGroup items = frm_app_list.mostCurrent._clv1._items.getObject();
        for (int i = 0; i < items.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) items.getChildAt(i);
            // Matching is by exact label. Every matching row is clicked, and a name that is not
            // listed clicks nothing.
            if (((TextView) row.getChildAt(1)).getText().toString().equals(name))
                row.getChildAt(2).performClick();
        }
    }

    @Test
    public void chosenAppsComeFirstTickedAndStand() throws Exception {
        android.content.res.Resources r = RuntimeEnvironment.getApplication().getResources();
        // A square icon and a wide one, so that both scaling cases are checked.
        install("com.b.mail", "Mail", new BitmapDrawable(r, Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888)));
        install("com.a.chat", "Chat", new BitmapDrawable(r, Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888)));
        // not a bitmap: drawn onto a 50-dip one
        install("com.c.news", "News", new ColorDrawable(0xFFFF0000));
        // the app's own launcher activity is listed too
        spm().setApplicationIcon("com.ellalia.my.fnal", new ColorDrawable(0));
        Host host = new Host();
        open(host, "btn_notification_apps");
        // On the first open nothing is chosen and the rows are in label order: Chat, Flash Alert,
        // Mail, News.
        assertEquals("Chat false; Flash Alert false; Mail false; News false; Notification apps (0)", rows(host));
        tick("News");
        tick("Mail");
        // While the screen stays open the order does not change, but the ticks and the count
        // update at once.
        assertEquals("Chat false; Flash Alert false; Mail true; News true; Notification apps (2)", rows(host));
        host.back();
        // When the screen is reopened from main, the ticked apps come first and stay ticked,
        // followed by the others.
        main.mostCurrent._btn_notification_apps.getObject().performClick();
        String chosen = "Mail true; News true; Chat false; Flash Alert false; Notification apps (2)";
        assertEquals(chosen, rows(host));

        // A new Host is a new process, so the chosen apps must come back from the datastore.
        host = new Host();
        open(host, "btn_notification_apps");
        assertEquals(chosen, rows(host));
        tick("Mail");
        assertEquals("Mail false; News true; Chat false; Flash Alert false; Notification apps (1)", rows(host));
        // The store keeps "label#package" entries, and after Mail is unticked only News remains.
        assertEquals(Arrays.asList("News#com.c.news"), starter._datastore._get("notification_apps_list"));
        // a chosen app that was uninstalled gets no row, and the listing goes on
        spm().removePackage("com.c.news");
        // Both the package and its launcher entry are removed, so the app can no longer be found.
        spm().removeResolveInfosForIntent(LAUNCHER, "com.c.news");
        host.back();
        main.mostCurrent._btn_notification_apps.getObject().performClick();
        // News has no row any more, but its stored choice still counts in the title's (1).
        assertEquals("Chat false; Flash Alert false; Mail false; Notification apps (1)", rows(host));
    }
}
