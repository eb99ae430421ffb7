/*
 * Restart block for TransformedTextFieldKt.transformedTextField. The constructor stores all
 * arguments of one call, among them a VisualTransformation, padding, keyboard actions and four
 * flag words, and invoke replays the call with the Composer it receives. Nothing is computed
 * except the updated changed words, so the fields fully determine the replay.
 */
package ui.list;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;

public final class VisualTransformTextFieldLambda implements kotlin.jvm.functions.Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final long textColor;
    public final boolean enabled;
    public final int maxLines;
    /**
     * fontSize is held as a long and passed through untouched; no conversion happens here.
     */
    public final long fontSize;
    public final String placeholder;
    public final int minLines;
    public final int singleLine;
    public final int imeFlags;
    public final KeyboardActions keyboardActions;
    public final int flags;
    public final int extraFlags;
    public final boolean readOnly;
    public final float elevation;
    public final MutableInteractionSource interactionSource;
    public final PaddingValues contentPadding;
    public final VisualTransformation visualTransformation;
    /**
     * changedFlags to changedFlags2 are the three changed words of the call; forcedFlags follows
     * them as the final argument and is never rewritten.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int forcedFlags;

    public VisualTransformTextFieldLambda(String value, Function1 onValueChange, Modifier modifier, long textColor, boolean enabled, int maxLines, long fontSize, String placeholder, int minLines, int singleLine, int imeFlags, KeyboardActions keyboardActions, int flags, int extraFlags, boolean readOnly, float elevation, MutableInteractionSource interactionSource, PaddingValues contentPadding, VisualTransformation visualTransformation, int changedFlags, int changedFlags1, int changedFlags2, int forcedFlags) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.textColor = textColor;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.fontSize = fontSize;
        this.placeholder = placeholder;
        this.minLines = minLines;
        this.singleLine = singleLine;
        this.imeFlags = imeFlags;
        this.keyboardActions = keyboardActions;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.readOnly = readOnly;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.contentPadding = contentPadding;
        this.visualTransformation = visualTransformation;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.forcedFlags = forcedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first word gets bit 0, the force flag, so the replayed call runs instead of
        // skipping. The other two words go through updateChangedFlags without it.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        VisualTransformation visualTransformation = this.visualTransformation;
        int forced = this.forcedFlags;
        // Many neighbouring parameters share a type, such as minLines, singleLine and imeFlags, or
        // flags and extraFlags. The order must match transformedTextField exactly, since a
        // mismatch would still compile but pass values to the wrong parameters.
        TransformedTextFieldKt.transformedTextField(this.value, this.onValueChange, this.modifier, this.textColor, this.enabled, this.maxLines, this.fontSize, this.placeholder, this.minLines, this.singleLine, this.imeFlags, this.keyboardActions, this.flags, this.extraFlags, this.readOnly, this.elevation, this.interactionSource, this.contentPadding, visualTransformation, composer, updatedFlags, updatedFlags1, updatedFlags2, forced);
        return kotlin.Unit.INSTANCE;
    }
}
