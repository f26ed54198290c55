/*
 * Polls a condition under a wall-clock limit, advancing the main looper between tries.
 */
package com.demo.hdks;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the main looper, its clock and frames going on, until what background threads (network,
 * timers) post there makes the condition true.
 */
public final class Await {

    public static <T> T until(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each pass moves the looper's clock forward 20 ms and runs whatever became due; the
            // sleep below gives real threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T value = condition.call();
            // null and Boolean.FALSE both mean "not yet"; any other value, such as a URI string or
            // an Intent, is returned to the caller.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            // The limit is 10 seconds of real time, checked only after each try, so a condition
            // that turns true at the deadline still succeeds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
