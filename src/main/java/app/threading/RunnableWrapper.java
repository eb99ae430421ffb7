/*
 * In mode 0 the task runs directly. Any other mode catches an Exception from the task and logs it,
 * so it stops there, while Errors still propagate.
 */
package app.threading;

import app.util.AppHelpers;

public final class RunnableWrapper implements Runnable {

    public final int mode;
    public final Runnable task;

    public RunnableWrapper(Runnable runnable, int mode) {
        this.mode = mode;
        this.task = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.task.run();
                return;
            default:
                try {
                    this.task.run();
                    return;
                } catch (Exception e) {
                    // The failure is logged under the Executor tag and not rethrown.
                    AppHelpers.logErrorThrowable("Executor", "Background execution failure.", e);
                    return;
                }
        }
    }
}
