/*
 * Replays VoiceMessageItemKt.VoiceMessageItem with all arguments captured at construction, so a
 * voice message row can be composed again on a later Composer. Alongside the message, its reply
 * and the bubble colour, it carries the list UI state, three slot contents (header, footer and
 * menu) and callbacks for clicks, reactions, playback, seeking, speed and menu dismissal. invoke
 * refreshes both flag words and forwards the rest unchanged, in declaration order.
 */
package view.component.messageViews;

import chat2.ZalveRioUiState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Message;

public final class MessageListCall implements kotlin.jvm.functions.Function2 {

    public final Message message;

    public final boolean isOutgoing;

    public final Message replyMessage;

    public final long bubbleColor;

    public final ZalveRioUiState uiState;

    public final kotlin.jvm.functions.Function2 headerContent;

    public final kotlin.jvm.functions.Function0 onClick;

    public final kotlin.jvm.functions.Function0 onLongClick;

    /**
     * A one-argument callback, unlike the no-argument kotlin.jvm.functions.Function0 handlers. onSeek and onSpeedChange
     * have the same shape.
     */
    public final kotlin.jvm.functions.Function1 onReactionClick;

    public final kotlin.jvm.functions.Function0 onPlayPause;

    public final kotlin.jvm.functions.Function2 footerContent;

    public final kotlin.jvm.functions.Function2 menuContent;

    public final kotlin.jvm.functions.Function0 onDismissMenu;

    public final kotlin.jvm.functions.Function1 onSeek;

    public final kotlin.jvm.functions.Function1 onSpeedChange;

    public final Modifier.Companion modifier;

    public final int changed;

    /**
     * Second flag word, covering the parameters beyond the first word. It is refreshed without the
     * force bit.
     */
    public final int changed1;

    public MessageListCall(Message message, boolean isOutgoing, Message replyMessage, long bubbleColor, ZalveRioUiState uiState, kotlin.jvm.functions.Function2 headerContent, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function1 onReactionClick, kotlin.jvm.functions.Function0 onPlayPause, kotlin.jvm.functions.Function2 footerContent, kotlin.jvm.functions.Function2 menuContent, kotlin.jvm.functions.Function0 onDismissMenu, kotlin.jvm.functions.Function1 onSeek, kotlin.jvm.functions.Function1 onSpeedChange, Modifier.Companion modifier, int changed, int changed1) {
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
        ZalveRioUiState uiState = this.uiState;
        kotlin.jvm.functions.Function1 onSpeedChange = this.onSpeedChange;
        Modifier.Companion modifier = this.modifier;
        VoiceMessageItemKt.VoiceMessageItem(message, this.isOutgoing, this.replyMessage, this.bubbleColor, uiState, this.headerContent, this.onClick, this.onLongClick, this.onReactionClick, this.onPlayPause, this.footerContent, this.menuContent, this.onDismissMenu, this.onSeek, onSpeedChange, modifier, composer, updatedChanged, updatedChanged1);
        return kotlin.Unit.INSTANCE;
    }
}
