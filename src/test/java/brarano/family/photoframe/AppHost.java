package brarano.family.photoframe;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import webhost.WebHost;

/** Runs the app's background work as its host would: the web host stand-in, AsyncTasks, the main looper. */
class AppHost {
    static void start() throws Exception {
        WebHost.start();
        WebHost.serving = true;
    }

    /**
     * Runs the main looper until every AsyncTask has finished and done holds, for 10 s at most. The pool
     * must look idle twice in a row, as a task that a worker has just taken shows neither as queued nor
     * as active.
     */
    static void settle(BooleanSupplier done) throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int idleChecks = 0;
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            idleChecks = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? idleChecks + 1 : 0;
            if (idleChecks >= 2 && done.getAsBoolean()) {
                break;
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
