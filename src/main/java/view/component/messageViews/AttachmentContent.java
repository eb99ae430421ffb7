/*
 * Captures the arguments of one VideoMessageItemKt.videoAttachmentContent call so the Compose
 * runtime can run it again. The constructor stores them in fields. invoke receives a Composer and
 * forwards every field unchanged, in constructor order, followed by that composer and a flags
 * word. The only value altered on the way is that flags word, which is rebuilt from $$changed on
 * each call.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dataModel.Attachment;
import dataModel.Message;

public final class AttachmentContent implements kotlin.jvm.functions.Function2 {
    public final Attachment $attachment;
    public final long $durationMs;
    public final boolean $isDownloaded;
    public final boolean $isOutgoing;
    public final boolean $isRead;
    public final Message $message;
    public final kotlin.jvm.functions.Function1 $onClick;
    public final kotlin.jvm.functions.Function1 $onLongClick;
    public final kotlin.jvm.functions.Function0 $onRetry;
    /**
     * The caller's changed flags as passed in. invoke ORs 1 into them before handing them to
     * updateChangedFlags.
     */
    public final int $$changed;
    public final float $maxWidth;

    /**
     * Each parameter goes by position to one field, from z into $isOutgoing through to i into
     * $$changed. This is the same order the fields are later passed to videoAttachmentContent.
     */
    public AttachmentContent(boolean z, boolean z2, float f, Attachment attachment, boolean z3, Message message, long j, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, int i) {
        this.$isOutgoing = z;
        this.$isRead = z2;
        this.$maxWidth = f;
        this.$attachment = attachment;
        this.$isDownloaded = z3;
        this.$message = message;
        this.$durationMs = j;
        this.$onRetry = function0;
        this.$onClick = function1;
        this.$onLongClick = function12;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags passed on come from the captured $$changed, not from the int argument, so
        // every invoke sends the same flags word.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The order must match videoAttachmentContent. The three booleans and the two kotlin.jvm.functions.Function1
        // callbacks share types, so a swap still compiles.
        VideoMessageItemKt.videoAttachmentContent(this.$isOutgoing, this.$isRead, this.$maxWidth, this.$attachment, this.$isDownloaded, this.$message, this.$durationMs, this.$onRetry, this.$onClick, this.$onLongClick, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
