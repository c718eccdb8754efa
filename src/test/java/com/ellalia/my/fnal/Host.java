/*
 * Each test makes one Host per simulated process. Its constructor resets every module's static
 * process state and drains Robolectric's queues, so the next launch runs the process globals
 * again. launch opens main through open, which pauses and stops the previous top activity. serve
 * turns the service and activity intents the app queued into controllers, creating each service
 * only once. run advances the main looper in 10 ms steps and calls serve before each, and until
 * repeats run(20) until a condition holds or a real-time deadline passes.
 */
package com.ellalia.my.fnal;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import anywheresoftware.b4a.objects.ServiceHelper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part, under Robolectric: creates the activities and services the app asks for, runs
 * the main looper (the app's timers and posted subs), and starts the process anew on restart().
 */
public class Host {
    /**
     * Only these modules are reset; a module missing from this list would keep its statics between
     * processes.
     */
    static final Class<?>[] MODULES = {main.class, starter.class, s1.class, httputils2service.class, frm_call_setting.class,
            frm_app_list.class, frm_new_version.class, frm_notification_setting.class, notificationservice.class};
    final HashMap<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * The back stack, with the top activity last.
     */
    final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /** Intents started for other apps (the store page). */
    final List<Intent> outside = new ArrayList<>();

    /** A new process: the app's statics as the class loader leaves them. */
    public Host() throws Exception {
        for (Class<?> c : MODULES) {
            // Each name is reset only where the module declares it, because set ignores missing
            // fields.
            for (String f : new String[] {"processBA", "mostCurrent", "previousOne"})
                set(c, f, null);
            set(c, "isFirst", true);
            set(c, "afterFirstLayout", false);
            set(c, "processGlobalsRun", false);
        }
        // Cleared so the next launch treats the starter as not yet created.
        ServiceHelper.StarterHelper.starterCreated = false;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        // Discards start and stop requests left by the previous process, so that serve does not
        // replay them.
        while (app.getNextStartedService() != null || app.getNextStoppedService() != null)
            ;
    }

    private static void set(Class<?> c, String name, Object value) throws IllegalAccessException {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (NoSuchFieldException e) {
            // not every module has every field
        }
    }

    public main launch() {
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), main.class);
        open(i);
        // 300 ms of app time lets main finish creating its screen and start its services.
        run(300);
        return main.mostCurrent;
    }

    public Activity current() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent i) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            // The old top is paused and stopped but stays in the list, so back() can bring it
            // back.
            if (!activities.isEmpty())
                activities.get(activities.size() - 1).pause().stop();
            // setup takes the new activity through create, start and resume.
            activities.add(Robolectric.buildActivity(c, i).setup());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The back key: the top activity finishes and the one below comes back. */
    public void back() {
        ActivityController<? extends Activity> top = activities.remove(activities.size() - 1);
        top.pause().stop().destroy();
        if (!activities.isEmpty())
            activities.get(activities.size() - 1).restart().resume();
        run(100);
    }

    @SuppressWarnings("unchecked")
    void startService(Intent i) {
        try {
            Class<? extends Service> c = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
            ServiceController<? extends Service> sc = services.get(c);
            // One controller per service class: a later start reuses it and only sends another
            // start command, so the service is not created twice.
            if (sc == null) {
                sc = Robolectric.buildService(c, i).create();
                services.put(c, sc);
            }
            sc.withIntent(i).startCommand(0, 0);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Creates what the app started and stops what it stopped. */
    public void serve() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Passes repeat while a pass started a service or an activity, because each may queue
        // more; stops alone do not cause another pass.
        for (boolean more = true; more; ) {
            more = false;
            Intent i;
            while ((i = app.getNextStartedService()) != null) {
                startService(i);
                more = true;
            }
            while ((i = app.getNextStoppedService()) != null) {
                ServiceController<? extends Service> sc = services.remove(classOf(i));
                // Stopping a service that was never started, or one whose class cannot be found,
                // is ignored.
                if (sc != null)
                    sc.destroy();
            }
            while ((i = app.getNextStartedActivity()) != null) {
                // An intent with no component is meant for another app, so it is recorded in
                // outside instead of opened.
                if (i.getComponent() == null)
                    outside.add(i);
                else
                    open(i);
                more = true;
            }
        }
    }

    private static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (Exception e) {
            return null;
        }
    }

    /** Lets ms of the app's time pass, serving it as a phone would; background threads run in real time. */
    public void run(long ms) {
        // Steps run for t = 0, 10, … ms, so run(300) makes 31 steps and 310 ms of looper time.
        // Every tenth step also sleeps 2 ms of real time so background threads can progress.
        for (long t = 0; t <= ms; t += 10) {
            serve();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (t % 100 == 0) {
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // A final serve handles whatever the last looper step queued.
        serve();
    }

    /** Runs until the condition holds or the time (in real ms) is up. */
    public boolean until(java.util.function.BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        // The condition is checked before each round. A round is run(20), that is 3 steps and 30
        // ms of app time, plus a 5 ms real sleep.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            run(20);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Evaluated once more after the deadline, so a condition met in the last round still
        // counts.
        return done.getAsBoolean();
    }
}
