/*
 * Queues commands in tasks and hands the shared runNext worker to the delegate executor. state and
 * runCount are guarded by the tasks lock.
 */
package app.threading;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final ArrayDeque tasks = new ArrayDeque<>();
    public final QueueWorker runNext = new QueueWorker(this);
    public int state = 1;
    public long runCount = 0;

    public SerialExecutor(Executor executor) {
        // getClass() throws NullPointerException for a null executor, so a null is rejected at
        // construction.
        executor.getClass();
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable command) {
        command.getClass();
        long submittedRunCount;
        RunnableWrapper runnableWrapper;
        synchronized (this.tasks) {
            int currentState = this.state;
            // In states 3 and 4 the command is only queued, unwrapped, with no new hand-off to the
            // delegate.
            if (currentState == 4 || currentState == 3) {
                this.tasks.add(command);
                return;
            }
            // This snapshot is taken under the lock, so the check after the hand-off can tell
            // whether runCount moved in between.
            submittedRunCount = this.runCount;
            runnableWrapper = new RunnableWrapper(command, 0);
            this.tasks.add(runnableWrapper);
            this.state = 2;
        }
        try {
            this.delegate.execute(this.runNext);
        } catch (RuntimeException | Error failure) {
            synchronized (this.tasks) {
                int currentState = this.state;
                boolean removed = (currentState == 1 || currentState == 2)
                        && this.tasks.removeLastOccurrence(runnableWrapper);
                // A rejected hand-off is swallowed only if the task is still queued for a later run.
                if (!(failure instanceof RejectedExecutionException) || removed) {
                    throw failure;
                }
                return;
            }
        }
        if (this.state != 2) {
            return;
        }
        synchronized (this.tasks) {
            // State becomes 3 only if runCount still matches the snapshot and no other thread
            // moved state away from 2.
            if (this.runCount == submittedRunCount && this.state == 2) {
                this.state = 3;
            }
        }
    }
}
