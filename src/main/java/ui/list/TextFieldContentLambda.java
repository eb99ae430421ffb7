/*
 * Restart block for CustomTextFieldKt.customTextField. The constructor captures every argument of
 * one call, including a ComposableLambda slot and four packed flag words, and invoke replays that
 * call with the Composer it receives. Fields are final and set only in the constructor, so each
 * instance always repeats the same arguments.
 */
package ui.list;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class TextFieldContentLambda implements kotlin.jvm.functions.Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final int textStyleFlags;
    public final Function1 placeholder;
    public final String label;
    public final String supportingText;
    public final int maxLines;
    public final int minLines;
    public final int imeActions;
    public final KeyboardActions keyboardActions;
    public final int singleLine;
    public final int visualFlags;
    public final boolean interactive;
    public final float elevation;
    public final MutableInteractionSource interactionSource;
    public final ComposableLambda contentLambda;
    /**
     * changedFlags, changedFlags1 and changedFlags2 are the three changed words of the captured
     * call. forcedFlags is passed on as the last argument.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int forcedFlags;

    public TextFieldContentLambda(String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, int textStyleFlags, Function1 placeholder, String label, String supportingText, int maxLines, int minLines, int imeActions, KeyboardActions keyboardActions, int singleLine, int visualFlags, boolean interactive, float elevation, MutableInteractionSource interactionSource, ComposableLambda contentLambda, int changedFlags, int changedFlags1, int changedFlags2, int forcedFlags) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyleFlags = textStyleFlags;
        this.placeholder = placeholder;
        this.label = label;
        this.supportingText = supportingText;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.imeActions = imeActions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.visualFlags = visualFlags;
        this.interactive = interactive;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.contentLambda = contentLambda;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.forcedFlags = forcedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first word gets bit 0, the force bit Compose reads before deciding to skip.
        // Words 1 and 2 only go through updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        ComposableLambda composableLambda = this.contentLambda;
        // forcedFlags is not run through updateChangedFlags, so it reaches customTextField exactly
        // as stored.
        int forced = this.forcedFlags;
        // Argument order must mirror customTextField exactly, with the composer placed after the
        // content lambda and before the flag words. Swapping two same-typed ints such as maxLines
        // and minLines would still compile but would change what is shown.
        CustomTextFieldKt.customTextField(this.value, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyleFlags, this.placeholder, this.label, this.supportingText, this.maxLines, this.minLines, this.imeActions, this.keyboardActions, this.singleLine, this.visualFlags, this.interactive, this.elevation, this.interactionSource, composableLambda, composer, updatedFlags, updatedFlags1, updatedFlags2, forced);
        return kotlin.Unit.INSTANCE;
    }
}
