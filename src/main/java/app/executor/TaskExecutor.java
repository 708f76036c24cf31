/*
 * Holds one process-wide single-thread executor, so scheduled tasks never run at the same time and
 * start in submission order.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the UI thread, one task after another in the order they were scheduled.
 */
public class TaskExecutor {
    public static final TaskExecutor INSTANCE = new TaskExecutor();

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * Returns at once; the task runs later on the executor's thread.
     */
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
