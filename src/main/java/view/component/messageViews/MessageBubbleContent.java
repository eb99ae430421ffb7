/*
 * Repeats one AudioFileMessageItem.AudioFileMessageItem call with a stored message, ownership
 * flag, group chat list state, content composable, seven callbacks, a modifier and two flag words.
 * Each run recomputes both flag words through RecomposeScopeImplKt.updateChangedFlags and passes
 * the Composer it receives.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import chat2.ZalveRioUiState;

import dataModel.Message;

public final class MessageBubbleContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 $content;
    public final int $$changed;
    public final int $$changed1;
    public final boolean $isMine;
    public final Message $message;
    public final Modifier.Companion $modifier;
    public final kotlin.jvm.functions.Function1 $onDelete;
    public final kotlin.jvm.functions.Function0 $onLongTap;
    public final kotlin.jvm.functions.Function1 $onOpen;
    public final kotlin.jvm.functions.Function1 $onReact;
    public final kotlin.jvm.functions.Function0 $onRetry;
    public final kotlin.jvm.functions.Function0 $onTap;
    public final kotlin.jvm.functions.Function1 $onSwipe;
    public final ZalveRioUiState $state;

    /**
     * function13 and function14 are stored as $onDelete and $onOpen, and invoke passes them as the
     * tenth and eleventh arguments in that same order.
     */
    public MessageBubbleContent(Message message, boolean z, ZalveRioUiState state, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function1 function14, Modifier.Companion modifier, int i, int i2) {
        this.$message = message;
        this.$isMine = z;
        this.$state = state;
        this.$content = content;
        this.$onTap = function0;
        this.$onLongTap = function02;
        this.$onSwipe = function1;
        this.$onReact = function12;
        this.$onRetry = function03;
        this.$onDelete = function13;
        this.$onOpen = function14;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first flag word gets the lowest bit; the second goes through updateChangedFlags
        // as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        Message message = this.$message;
        ZalveRioUiState groupChatMessageListUiState = this.$state;
        kotlin.jvm.functions.Function2 function2 = this.$content;
        kotlin.jvm.functions.Function0 function0 = this.$onTap;
        kotlin.jvm.functions.Function0 function02 = this.$onLongTap;
        kotlin.jvm.functions.Function1 function1 = this.$onSwipe;
        kotlin.jvm.functions.Function1 function12 = this.$onReact;
        kotlin.jvm.functions.Function0 function03 = this.$onRetry;
        kotlin.jvm.functions.Function1 function13 = this.$onOpen;
        Modifier.Companion companion = this.$modifier;
        // The argument order equals the constructor's parameter order. Several slots share the
        // types kotlin.jvm.functions.Function0 and kotlin.jvm.functions.Function1, so swapping two of them still compiles but wires a callback to
        // the wrong event.
        AudioFileMessageItem.AudioFileMessageItem(message, this.$isMine, groupChatMessageListUiState, function2, function0, function02, function1, function12, function03, this.$onDelete, function13, companion, composer, updateChangedFlags, updateChangedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
