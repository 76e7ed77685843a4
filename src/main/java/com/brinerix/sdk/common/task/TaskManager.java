package com.brinerix.sdk.common.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main looper or on a background request thread.
 */
public final class TaskManager {
    private static final TaskManager instance = new TaskManager();
    /**
     * A cached pool has no upper bound: each request reuses an idle thread or starts a new one, so
     * nothing waits in a queue.
     */
    private final ExecutorService requestExecutor = Executors.newCachedThreadPool();

    public static TaskManager getInstance() {
        return instance;
    }

    /**
     * Always posts, even from the main thread, so the runnable runs after the current one.
     */
    public void runMainThread(Runnable runnable) {
        // Each call makes a new Handler, but all of them feed the one main looper queue, so posts
        // run in call order.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void runRequestThread(Runnable runnable) {
        requestExecutor.execute(runnable);
    }
}
