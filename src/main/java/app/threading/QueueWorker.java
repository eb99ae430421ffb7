package app.threading;

/**
 * The drain that SerialExecutor hands to its delegate: it marks the executor running (state 4),
 * then runs the queued tasks one after another in submission order until the queue is empty, and
 * sets the state back to idle (1). A task's RuntimeException is logged and the next task runs.
 */
public final class QueueWorker implements Runnable {
    public final SerialExecutor executor;

    public QueueWorker(SerialExecutor executor) {
        this.executor = executor;
    }

    @Override
    public final void run() {
        try {
            workOnQueue();
        } catch (Error e) {
            synchronized (this.executor.tasks) {
                this.executor.state = 1;
            }
            throw e;
        }
    }

    private void workOnQueue() {
        boolean interruptedDuringTask = false;
        boolean hasSetRunning = false;
        try {
            while (true) {
                Runnable task;
                synchronized (this.executor.tasks) {
                    if (!hasSetRunning) {
                        // Another drain is already running and will take the queued tasks.
                        if (this.executor.state == 4) {
                            return;
                        }
                        this.executor.runCount++;
                        this.executor.state = 4;
                        hasSetRunning = true;
                    }
                    task = (Runnable) this.executor.tasks.poll();
                    if (task == null) {
                        this.executor.state = 1;
                        return;
                    }
                }
                // A task's interrupt is cleared so it does not reach the next task.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    task.run();
                } catch (RuntimeException e) {
                    app.util.AppHelpers.logErrorThrowable("SequentialExecutor", "Exception while executing runnable " + task, e);
                }
            }
        } finally {
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
