/*
 * Runs commands on a thread pool. The no-argument constructor builds a fixed pool of two threads
 * and hands commands over directly. The other constructor wraps a given service and routes each
 * command through RunnableWrapper mode 1, so thrown exceptions are logged.
 */
package app.threading;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PoolExecutor implements Executor {
    public static volatile PoolExecutor instance;
    public final int mode;
    public final ExecutorService executorService;

    public PoolExecutor() {
        this.mode = 0;
        this.executorService = Executors.newFixedThreadPool(2);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                this.executorService.execute(command);
                return;
            default:
                RunnableWrapper runnableWrapper = new RunnableWrapper(command, 1);
                this.executorService.execute(runnableWrapper);
                return;
        }
    }

    public PoolExecutor(ExecutorService executorService) {
        this.mode = 1;
        this.executorService = executorService;
    }
}
