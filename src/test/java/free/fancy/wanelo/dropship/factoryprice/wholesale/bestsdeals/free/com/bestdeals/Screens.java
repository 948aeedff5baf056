package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers that drive the screens as a person would. */
final class Screens {
    /**
     * The prefix of drawable resource URIs. The test class shares the app's package name.
     */
    static final String PICTURE = "android.resource://" + Screens.class.getPackage().getName() + "/drawable/";

    private Screens() {
    }

    /** Runs what the main thread has due, with the clock moved on a little. */
    static void idle() {
        // Each call moves the clock on by 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Waits for work on other threads (filters, pictures, the network) to reach the screen. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of real time. The looper is idled each round so that results posted by other
        // threads land, and the sleep lets those threads run.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more so that a timeout fails with a message.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The number of rows of the cursor, which is closed. */
    static int count(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    static Intent next() {
        // Each call takes the intent out of the queue, so repeated calls return different intents,
        // or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume before the clock moves on.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that the last started intent names. */
    static Activity follow(Class<? extends Activity> expected) {
        // With no started screen the intent is null and this throws.
        Intent intent = next();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of view id in each row of the list, top to bottom. */
    static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only the rows laid out now are read, so rows scrolled out of view are not counted. Rows
        // without the id, such as an ad slot, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i).findViewById(id);
            if (cell != null) {
                texts.add(((TextView) cell).getText().toString());
            }
        }
        return texts;
    }

    /** The row of the list whose view id shows text. */
    static View row(RecyclerView list, int id, String text) {
        // The first matching row from the top wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i).findViewById(id);
            if (cell != null && ((TextView) cell).getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
