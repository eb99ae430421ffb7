/*
 * Restart lambda for videoPlayerContent: it captures the eleven arguments of one call plus two
 * changed-flag words and a flags word, and replays the call with the Composer it is given. It
 * computes nothing beyond the flag words.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dataModel.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import messageinfo.MessageInfo;

public final class MessageActionComposable implements Function2 {
    public final String sender;
    public final String recipient;
    public final String subject;
    public final Message message;
    public final String body;
    public final String timestamp;
    public final boolean selected;
    public final Function1 onClick;
    public final MessageInfo info;
    public final Function0 onReply;
    public final Function0 onForward;
    public final int changedBits;
    public final int changedBits2;
    public final int flags;

    public MessageActionComposable(String sender, String recipient, String subject, Message message, String body, String timestamp, boolean selected, Function1 onClick, MessageInfo info, Function0 onReply, Function0 onForward, int changedBits, int changedBits2, int flags) {
        this.sender = sender;
        this.recipient = recipient;
        this.subject = subject;
        this.message = message;
        this.body = body;
        this.timestamp = timestamp;
        this.selected = selected;
        this.onClick = onClick;
        this.info = info;
        this.onReply = onReply;
        this.onForward = onForward;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only the first word gets bit 0 ORed in; the second goes through updateChangedFlags as
        // stored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
        int aflag = RecomposeScopeImplKt.updateChangedFlags(changedBits2);
        Message message = this.message;
        Function0 unit = onForward;
        // flags is forwarded unchanged, without updateChangedFlags.
        int intRes = flags;

        // Argument order matches the constructor exactly; the three trailing ints must stay in the
        // order changed, second word, flags.
        VideoPlayerPageKt.videoPlayerContent(sender, recipient, subject, message, body, timestamp, selected, onClick, info, onReply, unit, composer, changed, aflag, intRes);
        return Unit.INSTANCE;
    }
}
