/*
 * Performs a no-argument action on a MainActivity, chosen by kind. Kind 0 posts a runnable built
 * from the activity to the UI thread and returns Unit. Any other kind returns a new
 * ProfileIntentChecker for the activity instead of Unit.
 */
package app.activity.support;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import app.contacts2.ProfileIntentChecker;
import kotlin.Unit;

import com.sky.app.MainActivity;

public final class MainActivityAction implements Function0 {
    public final MainActivity $activity;
    public final int kind;

    public MainActivityAction(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.$activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.$activity;
        switch (this.kind) {
            case 0:
                // The runnable cancels the share and keeps the app open.
                activity.runOnUiThread(() -> this.$activity.cancelIncomingShareKeepApp());
                return Unit.INSTANCE;
            // Callers get the contact-intent checker here, so the type of the result depends on kind.
            default:
                return new ProfileIntentChecker(activity);
        }
    }
}
