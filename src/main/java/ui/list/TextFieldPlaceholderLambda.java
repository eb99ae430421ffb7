/*
 * Restart block for AppState.placeholderTextField. It captures text, callback, colour, hint and
 * helper strings, line limits, flags, elevation, enabled state and interaction source, then
 * replays the call with the Composer passed to invoke.
 */
package ui.list;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class TextFieldPlaceholderLambda implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final long textColor;
    public final String hint;
    public final String helper;
    public final int maxLines;
    public final int minLines;
    public final int flags;
    public final float elevation;
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    /**
     * changedFlags and changedFlags1 become the last two arguments; flags is an ordinary parameter
     * of placeholderTextField.
     */
    public final int changedFlags;
    public final int changedFlags1;

    public TextFieldPlaceholderLambda(String text, Function1 onValueChange, Modifier modifier, long textColor, String hint, String helper, int maxLines, int minLines, int flags, float elevation, boolean enabled, MutableInteractionSource interactionSource, int changedFlags, int changedFlags1) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.textColor = textColor;
        this.hint = hint;
        this.helper = helper;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.flags = flags;
        this.elevation = elevation;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Forcing applies only to the first changed word: OR-ing 1 sets its force bit, while
        // changedFlags1 goes through updateChangedFlags without it.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        boolean isEnabled = this.enabled;
        MutableInteractionSource mutableInteractionSource = this.interactionSource;
        // maxLines comes before minLines here, matching placeholderTextField's order. Because both
        // are ints, a swap would not be caught at compile time.
        AppState.placeholderTextField(this.text, this.onValueChange, this.modifier, this.textColor, this.hint, this.helper, this.maxLines, this.minLines, this.flags, this.elevation, isEnabled, mutableInteractionSource, composer, updatedFlags, updatedFlags1);
        return kotlin.Unit.INSTANCE;
    }
}
