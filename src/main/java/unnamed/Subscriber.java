/*
 * Pairs a scheduler with a callback that takes an untyped result.
 */
package unnamed;

import io.reactivex.Scheduler;

public interface Subscriber<T> {
    Scheduler getScheduler();

    void onResult(Object value);
}
