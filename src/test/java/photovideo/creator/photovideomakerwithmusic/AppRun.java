/*
 * Finds the launch intent through the package manager, builds and resumes that activity, and runs
 * queued main-thread work for up to three seconds. It then follows at most one hand-off to a next
 * activity. start is shared with StartTest, while run only prints and asserts nothing.
 */
package photovideo.creator.photovideomakerwithmusic;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here (README: mvn -q test -Dtest=AppRun): starts the
 * activity that the manifest's MAIN/LAUNCHER names, lets the main looper run until it has handed
 * on, and prints the activity in front with the texts that it shows. Surefire runs it only when
 * named.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    public static Activity start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(launch);
        // Gives delayed posts, such as a launcher's timed hand-off, time to fire. Anything slower
        // than three seconds is not seen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The hand-off counts only if the launcher both finished and started something; otherwise
        // the launcher itself is returned.
        return activity.isFinishing() && next != null ? open(next) : activity;
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded by name from the intent's component, so the intent needs an explicit
        // component.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // isShown skips texts in hidden or gone branches, while the recursion still walks into
        // them.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void run() throws ClassNotFoundException {
        Activity activity = start();
        System.out.println("In front: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
    }
}
