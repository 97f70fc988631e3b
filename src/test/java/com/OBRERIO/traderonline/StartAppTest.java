/*
 * Two Robolectric tests of start-up. The first follows the launcher intent one activity at a time
 * until the main navigation shows. It then waits for an analytics session to reach the test
 * backend, renders the decor view to a PNG and writes the visible view tree to a text file through
 * dump. The second recreates the splash during its wait and checks, through App.until, that it
 * still starts the main navigation.
 */
package com.OBRERIO.traderonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.OBRERIO.traderonline.ui.MainNavigationActivity;
import com.OBRERIO.traderonline.ui.SplashActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program in its host here, Robolectric (see README): the backend stand-in runs on this
 * machine, Robolectric creates TraderApp from the manifest and launches the launcher activity, the
 * activities it starts are followed to the main navigation, and the screen is written to
 * target/start-screen.png with its view tree in target/start-views.txt.
 * Run alone: mvn -q test -Dtest=StartAppTest
 */
@RunWith(TraderTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
public class StartAppTest {

    @Test
    public void startsFromTheLauncherIntoTheMainNavigation() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        PackageManager packageManager = app.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // The loop ends at the main navigation, or when an activity starts nothing, and in that
        // case the assertion below fails.
        while (intent != null && !(activity instanceof MainNavigationActivity)) {
            // the launcher entry is an activity-alias: start the activity it stands for
            ActivityInfo info = packageManager.resolveActivity(intent, 0).activityInfo;
            // An alias entry carries targetActivity, while a plain activity entry leaves it null
            // and its own name is the class to build.
            String name = info.targetActivity != null ? info.targetActivity : info.name;
            System.out.println("StartApp: starting " + name);
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            // Advances the main looper 5 s so that delayed posts, such as the splash's wait, run
            // before the next started intent is read.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            // getNextStartedActivity takes the intent off the queue, so each started activity is
            // launched once.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(activity instanceof MainNavigationActivity);
        // TraderApp's analytics library has reported this device to the backend stand-in
        long until = System.currentTimeMillis() + 5000;
        // The report arrives on another thread, so this polls every 50 ms for up to 5 s, and the
        // list is checked once more after the deadline.
        while (TestBackend.get().analyticsSessions().isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(50);
        }
        assertFalse(TestBackend.get().analyticsSessions().isEmpty());
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target");
        out.mkdirs();
        try (OutputStream png = new FileOutputStream(new File(out, "start-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter views = new PrintWriter(new File(out, "start-views.txt"), "UTF-8")) {
            views.println(activity.getClass().getName());
            dump(root, "", views);
        }
        System.out.println("StartApp: " + activity.getClass().getName() + " shown; target/start-screen.png, target/start-views.txt");
    }

    @Test
    public void aSplashRecreatedBeforeItsWaitEndsStillStartsTheMainNavigation() {
        // setup runs create, start and resume, so the splash's wait has already begun when
        // recreate runs.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.recreate(); // e.g. rotated within the splash's 3 s wait

        // peek leaves the intent queued so the assertion below can take it with
        // getNextStartedActivity, and until fails after 10 s.
        App.INSTANCE.until("the main navigation started", () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        assertEquals(MainNavigationActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    private static void dump(View view, String indent, PrintWriter out) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Ids generated at runtime have no resource entry, so the raw number is written
            // instead.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // Sizes are in pixels: the configured 411x891dp screen at xhdpi (2x) comes to 822x1782.
        line.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level is indented two more spaces, so the text follows the tree's nesting.
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
