/*
 * Routes a back press by kind. Kind 0 targets a MainActivity, kind 1 hands this callback to a
 * Function1, and any other kind pops the NavController's back stack (navigation's own callback). The target is
 * cast on every press, so it must match the kind it was built with or a ClassCastException
 * follows.
 */
package app.activity.support;

import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.functions.Function1;
import app.files.ShareIntentHandler;
import androidx.navigation.NavController;

import com.sky.app.MainActivity;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class BackPressHandler extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    /**
     * Callbacks built here start enabled, unlike the resolver constructor below.
     */
    public BackPressHandler(Object target, int kind) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                // While a share is pending or a share session is active, the activity handles back
                // itself instead of passing the press on.
                if (ShareIntentHandler.INSTANCE.hasPendingShare() || ShareIntentHandler.INSTANCE.getSessionActive()) {
                    mainActivity.handleBack();
                    return;
                } else {
                    // Disable this callback while the dispatcher handles the press.
                    setEnabled(false);
                    mainActivity.getOnBackPressedDispatcher().onBackPressed();
                    // Re-enabling afterwards lets the next press reach this callback again.
                    setEnabled(true);
                    return;
                }
            case 1:
                ((Function1) this.target).invoke(this);
                return;
            default:
                ((NavController) this.target).popBackStack();
                return;
        }
    }

    /**
     * Always kind 2, and the callback starts disabled until someone enables it.
     */
    public BackPressHandler(NavController resolver) {
        super(false);
        this.kind = 2;
        this.target = resolver;
    }
}
