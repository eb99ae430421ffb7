/*
 * Performs a no-argument action on a MainActivity, chosen by kind. Kind 0 posts a runnable built
 * from the activity to the UI thread and returns Unit. Any other kind returns a new
 * ContactsController for the activity instead of Unit.
 */
package app.activity.support;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import app.contacts.ContactsController;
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
                activity.runOnUiThread(new androidx.compose.ui.text.input.a_2(activity, 7));
                return Unit.INSTANCE;
            // Callers get a ContactsController here, so the type of the result depends on kind.
            default:
                return new ContactsController(activity);
        }
    }
}
