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

public final class MessageItemUpdateScope implements U5.p_2 {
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
    public final U5.l onCopy;
    public final U5.l onLinkClick;
    public final U5.l onDelete;
    public final U5.a_2 onDismiss;
    public final U5.l onForward;
    public final U5.l onLongPress;
    public final U5.l onQuoteClick;
    public final U5.l onReactionClick;
    public final U5.r_2 onReactionSelect;
    public final U5.l onReply;
    public final U5.a_2 onRetry;
    public final U5.a_2 onSwipe;
    public final U5.l onUserClick;
    public final U5.q_2 onMediaClick;
    public final U5.p_2 quoteContent;
    public final U5.p_2 reactionContent;
    public final U5.p_2 footerContent;
    public final U5.p_2 extraContent;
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
    public MessageItemUpdateScope(Message message, boolean isSelected, boolean isMine, boolean isEdited, float alpha, long j, boolean isPinned, U5.l valueCallback, U5.l valueCallback2, U5.l valueCallback3, U5.l valueCallback4, Message message2, U5.p_2 function2, U5.l valueCallback5, U5.l valueCallback6, U5.l valueCallback7, U5.r_2 function4, U5.p_2 function22, U5.q_2 columnContent, U5.l valueCallback8, MessageListUiState messageListUiState, U5.p_2 function23, U5.a_2 onDismiss, U5.a_2 onRetry, U5.l valueCallback9, U5.a_2 function0, U5.p_2 function24, Modifier modifier, int i, int i2, int i3) {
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
        // U5.q_2 reference.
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
        return C5.G_2.a;
    }
}
