package com.zenberel.anil.gkinhindi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import quizserver.QuizServer;

/**
 * Runs each test against its own quiz-server stand-in, and lets the main looper run until a
 * screen has the answer it waits for.
 */
abstract class StandInTest {
    QuizServer server;

    @Before
    public void startServer() throws Exception {
        server = new QuizServer(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A page's address up to its first parameter, as the screens' URL fields hold it. */
    String page(String name) {
        // Ends in ?cid= because the screens append the cid value and the remaining parameters.
        return server.base() + "/exam/json/" + name + "?cid=";
    }

    static Intent intent(Class<?> screen, String cid, String sid, String ssid) {
        return new Intent(Intent.ACTION_MAIN).setClassName("com.zenberel.anil.gkinhindi", screen.getName())
                .putExtra("cid", cid).putExtra("sid", sid).putExtra("ssid", ssid);
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds. The sleep lets network threads answer,
        // and idling the looper runs their callbacks.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Checks once more, so a condition met in the last round still passes.
        assertTrue("the screen never got its answer", done.getAsBoolean());
    }

    /** A text view's text, as shown. */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row at a position, once the list has laid it out. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }
}
