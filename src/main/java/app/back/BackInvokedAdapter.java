/*
 * Adapts the platform back-invoked callback to one of three targets picked by kind. Kind 0 invokes
 * an AppState, kind 1 calls the activity delegate's handler, and any other kind runs the target as
 * a Runnable. The target must match its kind or the cast fails.
 */
package app.back;

import android.window.OnBackInvokedCallback;

import delegate.ActivityDelegate;

public final class BackInvokedAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackInvokedAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                ((AppState) this.target).invoke();
                return;
            case 1:
                ((ActivityDelegate) this.target).handleBackInvoked();
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}
