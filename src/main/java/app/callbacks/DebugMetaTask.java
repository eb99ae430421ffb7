/*
 * Runnable that, depending on which constructor built it, calls start or stop on the Callback held
 * in the target's x field; x is read each time run executes, not when the task is built.
 */
package app.callbacks;

import app.lifecycle.Callback;
import io.sentry.internal.debugmeta.c_2;

public final class DebugMetaTask implements Runnable {
    public final int kind;
    public final c_2 target;

    // The constructor overload used selects the action that run() performs.
    public DebugMetaTask(c_2 target) {
        this.kind = 0;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 2 calls neither method: it only casts x and calls getClass, which throws if x is
        // null or not a Callback.
        switch (this.kind) {
            case 0:
                ((Callback) this.target.x).start();
                return;
            case 1:
                ((Callback) this.target.x).stop();
                return;
            default:
                ((Callback) this.target.x).getClass();
                return;
        }
    }

    /**
     * The int value is ignored; only the parameter type picks kind 1, just as the double overload
     * picks kind 2.
     */
    public DebugMetaTask(c_2 target, int marker) {
        this.kind = 1;
        this.target = target;
    }

    public DebugMetaTask(c_2 target, double marker) {
        this.kind = 2;
        this.target = target;
    }
}
