/*
 * Replays MessageBubbleKt.MessageMetadata for one message with its captured direction, content
 * colour, modifier, click callback and status flag. Each invoke refreshes the changed word and
 * sets its force bit so the call runs again.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Message;

public final class MessageBodyCall implements kotlin.jvm.functions.Function2 {

    public final Message message;

    public final boolean isOutgoing;

    public final long contentColor;

    public final Modifier modifier;

    public final boolean showStatus;

    public final int changed;

    /**
     * Forwarded without change: it records which parameters used defaults in the first call, and
     * the replay must use the same defaults.
     */
    public final int defaultMask;

    public final kotlin.jvm.functions.Function0 onClick;

    /**
     * onClick comes before showStatus here and in the forwarded call, even though its field is
     * declared last.
     */
    public MessageBodyCall(Message message, boolean isOutgoing, long contentColor, Modifier modifier, kotlin.jvm.functions.Function0 onClick, boolean showStatus, int changed, int defaultMask) {
        this.message = message;
        this.isOutgoing = isOutgoing;
        this.contentColor = contentColor;
        this.modifier = modifier;
        this.onClick = onClick;
        this.showStatus = showStatus;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean showStatus = this.showStatus;
        int defaultMask = this.defaultMask;
        MessageBubbleKt.MessageMetadata(this.message, this.isOutgoing, this.contentColor, this.modifier, this.onClick, showStatus, composer, updatedChanged, defaultMask);
        return kotlin.Unit.INSTANCE;
    }
}
