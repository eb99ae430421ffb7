/*
 * Lifecycle observer whose behavior is chosen by a kind code. Kind 0 cancels pending input events
 * on the host window's decor view when the owner stops. Any other kind forwards every event, with
 * its source, to a static handler on the host class.
 */
package app.back;

import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class WindowLifecycleObserver implements LifecycleEventObserver {
    public final int kind;
    public final OnBackPressedOwner2 host;

    public WindowLifecycleObserver(OnBackPressedOwner2 onBackPressedOwner2, int kind) {
        this.kind = kind;
        this.host = onBackPressedOwner2;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                OnBackPressedOwner2 onBackPressedOwner2 = this.host;
                // Only ON_STOP matters for kind 0; every other event returns without effect.
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = onBackPressedOwner2.getWindow();
                    if (window != null) {
                        // peekDecorView does not create the decor view, so a window whose decor
                        // was never built has nothing to cancel and is skipped.
                        View peekDecorView = window.peekDecorView();
                        if (peekDecorView != null) {
                            peekDecorView.cancelPendingInputEvents();
                        }
                    }
                }
                return;
            default:
                OnBackPressedOwner2.handleLifecycleEvent(this.host, source, event);
                return;
        }
    }
}
