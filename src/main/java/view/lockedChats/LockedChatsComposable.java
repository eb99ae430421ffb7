/*
 * Re-runs one of five composables that share one parameter shape (a boolean, a no-argument
 * callback, the composer and changed flags), chosen by kind, so one Function2 class serves as the
 * restart body for all of them. The values are captured at construction and replayed unchanged on
 * every invocation, and each call returns Unit.
 */
package view.lockedChats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.notification.ThemeScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import view.LoginPageKt;

import view.component.SwallowNavHostPredictiveBackKt;
import view.component.GroupQueryType;

public final class LockedChatsComposable implements Function2 {
    /**
     * Selects the target: 0 is the secret-code settings row, 1 ThemeScreen, 2 RegisterEmailLink, 3
     * SwallowNavHostPredictiveBack, and any other value, negatives included, GroupQueryType.
     */
    public final int kind;
    public final Function0 onAction;
    /**
     * Changed flags captured from the original call; each replay sets the 1 bit on them before
     * passing them through updateChangedFlags.
     */
    public final int flags;
    public final boolean hideLockedChats;

    public LockedChatsComposable(boolean z, Function0 function0, int i, int i2) {
        // The last int argument is the kind and the one before it the flags, so swapping them at a
        // call site routes to the wrong composable.
        this.kind = i2;
        this.hideLockedChats = z;
        this.onAction = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The composer's Integer argument is unboxed but otherwise ignored; the stored
                // flags are used instead.
                ChatLockSettingsPage.SecretCodeSettingsRow(this.hideLockedChats, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ThemeScreen.Show(this.hideLockedChats, this.onAction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                LoginPageKt.RegisterEmailLink(this.hideLockedChats, this.onAction, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                SwallowNavHostPredictiveBackKt.SwallowNavHostPredictiveBack(this.hideLockedChats, this.onAction, composer4, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                GroupQueryType.Show(this.hideLockedChats, this.onAction, composer5, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
