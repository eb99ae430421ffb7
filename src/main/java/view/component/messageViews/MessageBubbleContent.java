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

import app.chat.GroupChatMessageListUiState;

import dataModel.Message;

public final class MessageBubbleContent implements U5.p_2 {
    public final U5.p_2 $content;
    public final int $$changed;
    public final int $$changed1;
    public final boolean $isMine;
    public final Message $message;
    public final Modifier.Companion $modifier;
    public final U5.l $onDelete;
    public final U5.a_2 $onLongTap;
    public final U5.l $onOpen;
    public final U5.l $onReact;
    public final U5.a_2 $onRetry;
    public final U5.a_2 $onTap;
    public final U5.l $onSwipe;
    public final GroupChatMessageListUiState $state;

    /**
     * function13 and function14 are stored as $onDelete and $onOpen, and invoke passes them as the
     * tenth and eleventh arguments in that same order.
     */
    public MessageBubbleContent(Message message, boolean z, GroupChatMessageListUiState state, U5.p_2 content, U5.a_2 function0, U5.a_2 function02, U5.l function1, U5.l function12, U5.a_2 function03, U5.l function13, U5.l function14, Modifier.Companion modifier, int i, int i2) {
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
        GroupChatMessageListUiState groupChatMessageListUiState = this.$state;
        U5.p_2 function2 = this.$content;
        U5.a_2 function0 = this.$onTap;
        U5.a_2 function02 = this.$onLongTap;
        U5.l function1 = this.$onSwipe;
        U5.l function12 = this.$onReact;
        U5.a_2 function03 = this.$onRetry;
        U5.l function13 = this.$onOpen;
        Modifier.Companion companion = this.$modifier;
        // The argument order equals the constructor's parameter order. Several slots share the
        // types U5.a_2 and U5.l, so swapping two of them still compiles but wires a callback to
        // the wrong event.
        AudioFileMessageItem.AudioFileMessageItem(message, this.$isMine, groupChatMessageListUiState, function2, function0, function02, function1, function12, function03, this.$onDelete, function13, companion, composer, updateChangedFlags, updateChangedFlags2);
        return C5.G_2.a;
    }
}
