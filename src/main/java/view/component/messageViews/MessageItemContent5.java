/*
 * Holds every argument of one VideoMessageItemKt.stable call so the Compose runtime can invoke it
 * again. The constructor stores twenty-one values in fields, and none of them change afterwards.
 * invoke is given a Composer. It copies each field to a local and passes them to stable in
 * constructor order, followed by the composer and two rebuilt changed-flag words. Repeated invokes
 * therefore make the same call apart from the composer they receive.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.core.FileUtils;
import dataModel.Attachment;
import dataModel.Message;

import java.util.List;

public final class MessageItemContent5 implements kotlin.jvm.functions.Function2 {
    public final Attachment $attachment;
    public final List<Attachment> $attachments;
    public final kotlin.jvm.functions.Function2 $content;
    public final boolean $isOutgoing;
    public final boolean $isSelected;
    public final Message $message;
    public final Modifier $modifier;
    public final kotlin.jvm.functions.Function0 $onCopy;
    public final kotlin.jvm.functions.Function0 $onDelete;
    public final kotlin.jvm.functions.Function0 $onReply;
    public final kotlin.jvm.functions.Function0 $onRetry;
    /**
     * The first flags word. invoke sets bit 1 on it before calling updateChangedFlags.
     */
    public final int $$changed;
    public final kotlin.jvm.functions.Function1 $onAttachmentClick;
    public final kotlin.jvm.functions.Function1 $onLinkClick;
    public final Message $quotedMessage;
    /**
     * A FileUtils instance, passed to stable as the eighteenth argument, just before the modifier.
     */
    public final FileUtils $repository;
    public final boolean $showTimestamp;
    public final String $sender;
    public final String $text;
    public final float $maxWidth;
    /**
     * The second flags word. It goes through updateChangedFlags with no bit added.
     */
    public final int $$changed1;

    /**
     * Parameters map to fields by position. The two Messages go to $message and then
     * $quotedMessage, and the two Strings to $text and then $sender. The four Function0 go to
     * retry, reply, copy and delete, in that order. i and i2 become the two flags words.
     */
    public MessageItemContent5(Message message, boolean z, String str, List<Attachment> list, Attachment attachment, Message message2, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, boolean z2, float f, boolean z3, String str2, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function0 function04, FileUtils fileUtils, Modifier modifier, int i, int i2) {
        this.$message = message;
        this.$isOutgoing = z;
        this.$text = str;
        this.$attachments = list;
        this.$attachment = attachment;
        this.$quotedMessage = message2;
        this.$content = function2;
        this.$onLinkClick = function1;
        this.$onAttachmentClick = function12;
        this.$showTimestamp = z2;
        this.$maxWidth = f;
        this.$isSelected = z3;
        this.$sender = str2;
        this.$onRetry = function0;
        this.$onReply = function02;
        this.$onCopy = function03;
        this.$onDelete = function04;
        this.$repository = fileUtils;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first word gets the OR with 1. The second word is forwarded exactly as
        // updateChangedFlags returns it.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // Each field is read into a local in constructor order, so the argument list below lines
        // up one to one with the constructor signature.
        Message message = this.$message;
        boolean z = this.$isOutgoing;
        String str = this.$text;
        List<Attachment> list = this.$attachments;
        Attachment attachment = this.$attachment;
        Message message2 = this.$quotedMessage;
        kotlin.jvm.functions.Function2 function2 = this.$content;
        kotlin.jvm.functions.Function1 function1 = this.$onLinkClick;
        kotlin.jvm.functions.Function1 function12 = this.$onAttachmentClick;
        boolean z2 = this.$showTimestamp;
        float f = this.$maxWidth;
        boolean z3 = this.$isSelected;
        String str2 = this.$sender;
        kotlin.jvm.functions.Function0 function0 = this.$onRetry;
        kotlin.jvm.functions.Function0 function02 = this.$onReply;
        kotlin.jvm.functions.Function0 function03 = this.$onCopy;
        kotlin.jvm.functions.Function0 function04 = this.$onDelete;
        FileUtils fileUtils = this.$repository;
        Modifier modifier = this.$modifier;
        // The order must match stable exactly. The four kotlin.jvm.functions.Function0 callbacks (retry, reply, copy,
        // delete), the two kotlin.jvm.functions.Function1, the two Messages, the two Strings and the three booleans share
        // types, so a swap still compiles.
        VideoMessageItemKt.stable(message, z, str, list, attachment, message2, function2, function1, function12, z2, f, z3, str2, function0, function02, function03, function04, fileUtils, modifier, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
