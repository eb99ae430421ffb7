/*
 * A recomposition callback that re-runs ThemeScreen.Content with exactly the arguments captured
 * when it was created. Compose calls invoke with a Composer and an integer. The integer is only
 * null-checked, and the stored flag words are used instead.
 */
package app.notification;

import org.jetbrains.compose.resources.StringResource;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class NotificationSettingsComposable implements kotlin.jvm.functions.Function2 {
    public final StringResource $primaryText;
    public final StringResource $secondaryText;
    public final boolean $isEnabled;
    public final kotlin.jvm.functions.Function1 $onAction;
    public final boolean $isVisible;
    public final boolean $isActive;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$changed1;

    public NotificationSettingsComposable(StringResource stringResource, StringResource stringResource2, boolean z, kotlin.jvm.functions.Function1 onAction, boolean z2, boolean z3, Modifier modifier, int i, int i2) {
        this.$primaryText = stringResource;
        this.$secondaryText = stringResource2;
        this.$isEnabled = z;
        this.$onAction = onAction;
        this.$isVisible = z2;
        this.$isActive = z3;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing in bit 0 marks the call as forced, so Content runs again rather than skipping over
        // unchanged arguments. $$changed1 is passed through as captured.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ThemeScreen.Content(this.$primaryText, this.$secondaryText, this.$isEnabled, this.$onAction, this.$isVisible, this.$isActive, this.$modifier, composer, iUpdateChangedFlags, this.$$changed1);
        // Always returns Unit.INSTANCE, whatever Content does.
        return Unit.INSTANCE;
    }
}
