/*
 * Replays a single messagesList call by storing the list state, text-change and submit callbacks,
 * current text, hint, enabled and single-line flags, maximum height, focus flag, modifier and
 * changed flags. Each invoke draws with the Composer passed in and returns Unit. The invoke-time
 * changed value is ignored in favour of the stored flags, which get the lowest bit ORed in and
 * pass through updateChangedFlags.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.chat.ChatMessageListUiState;

public final class TextFieldRenderer implements kotlin.jvm.functions.Function2 {
    public final ChatMessageListUiState state;
    public final kotlin.jvm.functions.Function1 onTextChange;
    public final kotlin.jvm.functions.Function1 onSubmit;
    public final String text;
    public final String hint;
    public final boolean enabled;
    public final boolean singleLine;
    public final float maxHeight;
    public final boolean isFocused;
    public final Modifier modifier;
    public final int changedFlags;

    public TextFieldRenderer(ChatMessageListUiState state, kotlin.jvm.functions.Function1 onTextChange, kotlin.jvm.functions.Function1 onSubmit, String text, String hint, boolean enabled, boolean singleLine, float maxHeight, boolean isFocused, Modifier modifier, int changedFlags) {
        this.state = state;
        this.onTextChange = onTextChange;
        this.onSubmit = onSubmit;
        this.text = text;
        this.hint = hint;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.maxHeight = maxHeight;
        this.isFocused = isFocused;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // text and hint are both Strings and onTextChange and onSubmit are both Function1, so keep
        // their order aligned with messagesList.
        MessagesListKt.messagesList(this.state, this.onTextChange, this.onSubmit, this.text, this.hint, this.enabled, this.singleLine, this.maxHeight, this.isFocused, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
