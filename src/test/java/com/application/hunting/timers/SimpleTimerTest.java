/*
 * Checks the timer on Robolectric's paused main looper, where idleFor moves the looper's clock and
 * runs what falls due without real waiting. Each test counts callback runs in the ticks counter,
 * and checks it after each stretch of looper time.
 */
package com.application.hunting.timers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleTimerTest {

    /**
     * JUnit makes a new test instance for each test, so the count starts at zero in each.
     */
    private final AtomicInteger ticks = new AtomicInteger();

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void oneShotTimerFiresOnceAfterItsDelay() {
        SimpleTimer timer = new SimpleTimer(ticks::incrementAndGet, 1000L);
        timer.start();
        timer.start(); // a second start while scheduled doesn't post twice
        // 999 ms is one short of the 1000 ms delay; the 5000 ms after it shows the callback runs
        // once, not once per period.
        idle(999);
        assertEquals(0, ticks.get());
        idle(5000);
        assertEquals(1, ticks.get());
    }

    @Test
    public void repeatingTimerRunsOnlyOnceEnabledAndStopsOnDisable() {
        SimpleTimer timer = new SimpleTimer(ticks::incrementAndGet, "tag");
        timer.start();
        // Before enabled is set, start runs nothing, even after a minute of looper time.
        idle(60000);
        assertEquals(0, ticks.get());

        timer.enabled = true;
        timer.start();
        idle(45000);
        // The test expects three runs in 45 seconds of looper time once enabled.
        assertEquals(3, ticks.get());

        timer.disable();
        // After disable, start is expected to run nothing more, so the count stays at three.
        timer.start();
        idle(60000);
        assertEquals(3, ticks.get());
    }
}
