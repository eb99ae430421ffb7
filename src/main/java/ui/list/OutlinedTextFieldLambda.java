/*
 * Restart block that stores the arguments of one CallsList.outlinedTextField call and replays that
 * call with a new Composer when invoked. The arguments include value and focus callbacks, a click
 * action, line limits, padding and an interaction source.
 */
package ui.list;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class OutlinedTextFieldLambda implements kotlin.jvm.functions.Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final Function1 onFocusChange;
    public final Modifier modifier;
    public final String label;
    public final int flags;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int minLines;
    public final int maxLines;
    public final PaddingValues contentPadding;
    public final MutableInteractionSource interactionSource;
    /**
     * changedFlags and changedFlags1 are the call's two changed words; flags is a plain argument
     * of outlinedTextField, not a changed word.
     */
    public final int changedFlags;
    public final int changedFlags1;

    public OutlinedTextFieldLambda(String value, Function1 onValueChange, Function1 onFocusChange, Modifier modifier, String label, int flags, kotlin.jvm.functions.Function0 onClick, int minLines, int maxLines, PaddingValues contentPadding, MutableInteractionSource interactionSource, int changedFlags, int changedFlags1) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.onFocusChange = onFocusChange;
        this.modifier = modifier;
        this.label = label;
        this.flags = flags;
        this.onClick = onClick;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.contentPadding = contentPadding;
        this.interactionSource = interactionSource;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 on the first word forces the replayed call to run; the second word is only run
        // through updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        String text = this.value;
        PaddingValues paddingValues = this.contentPadding;
        MutableInteractionSource mutableInteractionSource = this.interactionSource;
        // The Composer and the two updated words always come last, after the eleven captured
        // arguments, in the order outlinedTextField declares.
        CallsList.outlinedTextField(text, this.onValueChange, this.onFocusChange, this.modifier, this.label, this.flags, this.onClick, this.minLines, this.maxLines, paddingValues, mutableInteractionSource, composer, updatedFlags, updatedFlags1);
        return kotlin.Unit.INSTANCE;
    }
}
