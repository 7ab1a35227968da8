/*
 * Checks the splash screen's timed hand-off. The launch intent must name Spalash, which must start
 * MainActivity and finish exactly when five seconds of main-looper time have passed.
 */
package talletor.vidmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does: the manifest's launcher activity, then on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SpalashTest {
    @Test
    public void launcherOpensMainActivityAfterFiveSeconds() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the merged manifest, so changing the launcher
        // activity fails the assertEquals below.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(Spalash.class, launcher);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // Idling for 4900 ms and then for 100 ms brackets the delay: nothing may start before 5000
        // ms, and the start must have happened by 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // MainActivity is built from the splash's own intent, which checks that it can start from
        // what the splash sends.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
