/*
 * Performs a no-argument action on a CallActivity, chosen by kind. Kind 0 returns to the main
 * activity; any other kind finishes the activity and removes its task. Both return Unit.
 */
package app.activity.support;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.sky.app.CallActivity;

public final class CallActivityAction implements Function0 {
    public final CallActivity $activity;
    public final int kind;

    public CallActivityAction(CallActivity callActivity, int kind) {
        this.kind = kind;
        this.$activity = callActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        CallActivity callActivity = this.$activity;
        switch (this.kind) {
            case 0:
                int stable = CallActivity.stabilityParameters;
                callActivity.returnToMainActivity();
                return unit;
            // Every value except 0 lands here, not only 1.
            default:
                callActivity.finishAndRemoveTask();
                return unit;
        }
    }
}
