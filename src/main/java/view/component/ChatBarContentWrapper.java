/*
 * Replays a call to AppSwitchKt.AppSwitch with five values captured at construction and the
 * Composer supplied to invoke. The int passed to invoke is ignored in favour of the two stored
 * masks.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatBarContentWrapper implements Function2 {
    public final boolean isEnabled;
    /**
     * A one-argument callback, unlike the Function0 handlers elsewhere; it is forwarded unchanged.
     */
    public final Function1 onClick;
    public final Modifier modifier;
    public final boolean showDivider;
    public final boolean isSelected;
    public final int changedFlagsA;
    public final int changedFlagsB;

    public ChatBarContentWrapper(boolean isEnabled, Function1 onClick, Modifier modifier, boolean showDivider, boolean isSelected, int changedFlagsA, int changedFlagsB) {
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.showDivider = showDivider;
        this.isSelected = isSelected;
        this.changedFlagsA = changedFlagsA;
        this.changedFlagsB = changedFlagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        boolean isEnabled = this.isEnabled;
        Function1 onClick = this.onClick;
        Modifier modifier = this.modifier;
        boolean showDivider = this.showDivider;
        boolean isSelected = this.isSelected;
        Composer currentComposer = composer;
        // Only the first mask gets its lowest bit set and is normalized; a stored 2 becomes 3
        // before updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsA | 1);
        // The second mask is forwarded exactly as stored, without normalization.
        int defaultFlags = this.changedFlagsB;
        AppSwitchKt.AppSwitch(isEnabled, onClick, modifier, showDivider, isSelected, currentComposer, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
