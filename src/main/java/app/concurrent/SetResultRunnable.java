/*
 * Completes the stored completer when run: variant 0 sets a null value, which FutureAdapter uses
 * to signal that a future finished, and every other variant sets an exception saying the renderer
 * was not ready.
 */
package app.concurrent;

public final class SetResultRunnable implements Runnable {

    public final int variant;
    public final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;



    public SetResultRunnable(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer, int i) {
        this.variant = i;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                this.completer.set(null);
                return;
            default:
                this.completer.setException(new Exception("Failed to snapshot: OpenGLRenderer not ready."));
                return;
        }
    }
}
