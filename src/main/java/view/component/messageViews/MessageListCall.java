/*
 * Replays VoiceMessageItemKt.VoiceMessageItem with all arguments captured at construction, so a
 * voice message row can be composed again on a later Composer. Alongside the message, its reply
 * and the bubble colour, it carries the list UI state, three slot contents (header, footer and
 * menu) and callbacks for clicks, reactions, playback, seeking, speed and menu dismissal. invoke
 * refreshes both flag words and forwards the rest unchanged, in declaration order.
 */
package view.component.messageViews;

import app.chat.GroupChatMessageListUiState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Message;

public final class MessageListCall implements U5.p_2 {

    public final Message message;

    public final boolean isOutgoing;

    public final Message replyMessage;

    public final long bubbleColor;

    public final GroupChatMessageListUiState uiState;

    public final U5.p_2 headerContent;

    public final U5.a_2 onClick;

    public final U5.a_2 onLongClick;

    /**
     * A one-argument callback, unlike the no-argument U5.a_2 handlers. onSeek and onSpeedChange
     * have the same shape.
     */
    public final U5.l onReactionClick;

    public final U5.a_2 onPlayPause;

    public final U5.p_2 footerContent;

    public final U5.p_2 menuContent;

    public final U5.a_2 onDismissMenu;

    public final U5.l onSeek;

    public final U5.l onSpeedChange;

    public final Modifier.Companion modifier;

    public final int changed;

    /**
     * Second flag word, covering the parameters beyond the first word. It is refreshed without the
     * force bit.
     */
    public final int changed1;

    public MessageListCall(Message message, boolean isOutgoing, Message replyMessage, long bubbleColor, GroupChatMessageListUiState uiState, U5.p_2 headerContent, U5.a_2 onClick, U5.a_2 onLongClick, U5.l onReactionClick, U5.a_2 onPlayPause, U5.p_2 footerContent, U5.p_2 menuContent, U5.a_2 onDismissMenu, U5.l onSeek, U5.l onSpeedChange, Modifier.Companion modifier, int changed, int changed1) {
        this.message = message;
        this.isOutgoing = isOutgoing;
        this.replyMessage = replyMessage;
        this.bubbleColor = bubbleColor;
        this.uiState = uiState;
        this.headerContent = headerContent;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onReactionClick = onReactionClick;
        this.onPlayPause = onPlayPause;
        this.footerContent = footerContent;
        this.menuContent = menuContent;
        this.onDismissMenu = onDismissMenu;
        this.onSeek = onSeek;
        this.onSpeedChange = onSpeedChange;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 0 forces the replayed item to run instead of skipping.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        Message message = this.message;
        GroupChatMessageListUiState uiState = this.uiState;
        U5.l onSpeedChange = this.onSpeedChange;
        Modifier.Companion modifier = this.modifier;
        VoiceMessageItemKt.VoiceMessageItem(message, this.isOutgoing, this.replyMessage, this.bubbleColor, uiState, this.headerContent, this.onClick, this.onLongClick, this.onReactionClick, this.onPlayPause, this.footerContent, this.menuContent, this.onDismissMenu, this.onSeek, onSpeedChange, modifier, composer, updatedChanged, updatedChanged1);
        return C5.G_2.a;
    }
}
