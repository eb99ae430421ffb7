/*
 * Replays a single voiceMessageItem call by storing the message, reply target, timestamp, player
 * state, content slot, click, long-click, select, dismiss, open and retry callbacks, leading and
 * trailing slots, modifier and two flag words. Each invoke draws with the Composer it gets and
 * returns Unit. The changed value passed to invoke is never read.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Message;

import chat2.ZalveRioUiState;

public final class PhotoViewerPageRenderer implements kotlin.jvm.functions.Function2 {
    public final Message message;
    public final boolean isOutgoing;
    public final Message replyTo;
    public final long timestamp;
    public final ZalveRioUiState playerState;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function2 leadingContent;
    public final kotlin.jvm.functions.Function2 trailingContent;
    public final kotlin.jvm.functions.Function1 onOpen;
    public final kotlin.jvm.functions.Function1 onRetry;
    public final Modifier modifier;
    /**
     * Both flag words pass through updateChangedFlags. Only the first also has its lowest bit ORed
     * in beforehand.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public PhotoViewerPageRenderer(Message message, boolean isOutgoing, Message replyTo, long timestamp, ZalveRioUiState playerState, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function2 leadingContent, kotlin.jvm.functions.Function2 trailingContent, kotlin.jvm.functions.Function1 onOpen, kotlin.jvm.functions.Function1 onRetry, Modifier modifier, int changedFlags, int changedFlags2) {
        this.message = message;
        this.isOutgoing = isOutgoing;
        this.replyTo = replyTo;
        this.timestamp = timestamp;
        this.playerState = playerState;
        this.content = content;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.onOpen = onOpen;
        this.onRetry = onRetry;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;

        // Parameter positions must line up with voiceMessageItem. The three content slots share
        // one type, as do onSelect, onOpen and onRetry, so a misordered argument would still
        // compile.
        VoiceMessageItemKt.voiceMessageItem(this.message, this.isOutgoing, this.replyTo, this.timestamp, this.playerState, this.content, this.onClick, this.onLongClick, this.onSelect, this.onDismiss, this.leadingContent, this.trailingContent, this.onOpen, this.onRetry, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return kotlin.Unit.INSTANCE;
    }
}
