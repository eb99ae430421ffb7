/*
 * Keeps the full argument list of MessageItemKt.MessageItem: the message, its flags, alpha,
 * timestamp, callbacks and content slots, plus three change-flag words. It replays that call when
 * invoked with a composer. All state is final and set once, so every invoke renders the same
 * message with the same callbacks, and only the composer differs.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.chat.MessageListUiState;
import dataModel.Message;

public final class MessageItemUpdateScope implements kotlin.jvm.functions.Function2 {
    /**
     * Three words carry the change flags for the long argument list; invoke passes them through
     * updateChangedFlags in this order.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    public final MessageListUiState chatInfo;
    /**
     * Stored as given, with no range check here.
     */
    public final float alpha;
    public final boolean isSelected;
    public final kotlin.jvm.functions.Function1 onCopy;
    public final kotlin.jvm.functions.Function1 onLinkClick;
    public final kotlin.jvm.functions.Function1 onDelete;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onForward;
    public final kotlin.jvm.functions.Function1 onLongPress;
    public final kotlin.jvm.functions.Function1 onQuoteClick;
    public final kotlin.jvm.functions.Function1 onReactionClick;
    public final kotlin.jvm.functions.Function4 onReactionSelect;
    public final kotlin.jvm.functions.Function1 onReply;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function0 onSwipe;
    public final kotlin.jvm.functions.Function1 onUserClick;
    public final kotlin.jvm.functions.Function3 onMediaClick;
    public final kotlin.jvm.functions.Function2 quoteContent;
    public final kotlin.jvm.functions.Function2 reactionContent;
    public final kotlin.jvm.functions.Function2 footerContent;
    public final kotlin.jvm.functions.Function2 extraContent;
    public final Message message;
    public final Message quotedMessage;
    public final Modifier modifier;
    public final boolean isPinned;
    public final boolean isEdited;
    public final boolean isMine;
    public final long timestampMillis;

    /**
     * The parameter order differs from the field declaration order but matches the order invoke
     * uses for MessageItemKt.MessageItem. Adding or moving a parameter therefore means changing
     * the constructor, the fields and that call together.
     */
    public MessageItemUpdateScope(Message message, boolean isSelected, boolean isMine, boolean isEdited, float alpha, long j, boolean isPinned, kotlin.jvm.functions.Function1 valueCallback, kotlin.jvm.functions.Function1 valueCallback2, kotlin.jvm.functions.Function1 valueCallback3, kotlin.jvm.functions.Function1 valueCallback4, Message message2, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function1 valueCallback5, kotlin.jvm.functions.Function1 valueCallback6, kotlin.jvm.functions.Function1 valueCallback7, kotlin.jvm.functions.Function4 function4, kotlin.jvm.functions.Function2 function22, kotlin.jvm.functions.Function3 columnContent, kotlin.jvm.functions.Function1 valueCallback8, MessageListUiState messageListUiState, kotlin.jvm.functions.Function2 function23, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function1 valueCallback9, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function2 function24, Modifier modifier, int i, int i2, int i3) {
        this.message = message;
        this.isSelected = isSelected;
        this.isMine = isMine;
        this.isEdited = isEdited;
        this.alpha = alpha;
        this.timestampMillis = j;
        this.isPinned = isPinned;
        this.onReply = valueCallback;
        this.onForward = valueCallback2;
        this.onDelete = valueCallback3;
        this.onCopy = valueCallback4;
        this.quotedMessage = message2;
        this.quoteContent = function2;
        this.onQuoteClick = valueCallback5;
        this.onReactionClick = valueCallback6;
        this.onLongPress = valueCallback7;
        this.onReactionSelect = function4;
        this.reactionContent = function22;
        // The argument named columnContent is kept as onMediaClick; both names refer to the same
        // kotlin.jvm.functions.Function3 reference.
        this.onMediaClick = columnContent;
        this.onUserClick = valueCallback8;
        this.chatInfo = messageListUiState;
        this.extraContent = function23;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.onLinkClick = valueCallback9;
        this.onSwipe = function0;
        this.footerContent = function24;
        this.modifier = modifier;
        this.$changed = i;
        this.$changed1 = i2;
        this.$changed2 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first word gets bit 0, which forces the restarted call; the second and third
        // words only pass through updateChangedFlags. The Integer argument is unboxed and
        // discarded.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed2);
        // The composer is the only value not taken from fields, so MessageItem sees exactly the
        // inputs fixed at construction.
        MessageItemKt.MessageItem(this.message, this.isSelected, this.isMine, this.isEdited, this.alpha, this.timestampMillis, this.isPinned, this.onReply, this.onForward, this.onDelete, this.onCopy, this.quotedMessage, this.quoteContent, this.onQuoteClick, this.onReactionClick, this.onLongPress, this.onReactionSelect, this.reactionContent, this.onMediaClick, this.onUserClick, this.chatInfo, this.extraContent, this.onDismiss, this.onRetry, this.onLinkClick, this.onSwipe, this.footerContent, this.modifier, composer, updateChangedFlags, updateChangedFlags1, updateChangedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
