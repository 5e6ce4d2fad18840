/*
 * Runnable that lowers the running thread to background priority and then calls the subclass's
 * runImpl. Because run is final, every subclass gets this step. isInterrupted lets runImpl check
 * the current thread's interrupt flag.
 */
package com.renrelor.core.task;

public abstract class BaseTask implements Runnable {
    public abstract void runImpl();

    @Override
    public final void run() {
        // This sets the priority of the calling thread itself, so a pooled thread keeps it for the
        // tasks it runs later.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        runImpl();
    }

    protected boolean isInterrupted() {
        return Thread.currentThread().isInterrupted();
    }
}
