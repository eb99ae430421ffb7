/*
 * Executes commands either inline on the calling thread (mode 0) or each on a newly started thread
 * (any other mode).
 */
package app.threading;

import java.util.concurrent.Executor;

public final class SimpleExecutor implements Executor {
    /**
     * Volatile so that the unlocked read in directExecutor sees a fully built instance. The second
     * check under the lock stops racing callers from making two.
     */
    public static volatile SimpleExecutor inlineInstance;
    public final int mode;

    public SimpleExecutor(int mode) {
        this.mode = mode;
    }

    /** The shared executor that runs each command on the caller's thread, made once. */
    public static SimpleExecutor directExecutor() {
        if (inlineInstance != null) {
            return inlineInstance;
        }
        synchronized (SimpleExecutor.class) {
            if (inlineInstance == null) {
                inlineInstance = new SimpleExecutor(0);
            }
        }
        return inlineInstance;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                command.run();
                return;
            default:
                new Thread(command).start();
                return;
        }
    }
}
