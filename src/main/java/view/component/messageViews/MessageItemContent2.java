/*
 * Captures every argument of one ImageMessageContent call so that call can be replayed later with
 * a new Composer. The constructor stores the values, and invoke passes them back in the same
 * order, changing only the two flag words.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.core.FileUtils;
import dataModel.Attachment;
import dataModel.Message;

import java.util.List;

public final class MessageItemContent2 implements kotlin.jvm.functions.Function2 {
    public final Message message;
    public final List reactions;
    public final boolean outgoing;
    public final boolean enabled;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function1 onPrimaryAction;
    public final kotlin.jvm.functions.Function1 onSecondaryAction;
    public final String senderName;
    public final Attachment attachment;
    public final Float progress;
    public final Message replyTo;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onCopy;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final FileUtils styleOptions;
    public final boolean selected;
    public final float spacing;
    public final boolean expanded;
    /**
     * Flag words from the captured call; only $changed is altered on replay.
     */
    public final int $changed;
    public final int $changed1;

    /**
     * Parameter order follows ImageMessageContent's argument order, not field declaration order;
     * several parameters share a type, such as the four Function0 callbacks, so swapping two would
     * still compile and route the wrong callback.
     */
    public MessageItemContent2(Message message, boolean outgoing, String senderName, Float progress, List reactions, Attachment attachment, Message replyTo, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function1 onPrimaryAction, kotlin.jvm.functions.Function1 onSecondaryAction, boolean selected, float spacing, boolean expanded, kotlin.jvm.functions.Function0 onRetry, boolean enabled, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onCopy, kotlin.jvm.functions.Function0 onDelete, FileUtils styleOptions, Modifier modifier, int changed, int changed1) {
        this.message = message;
        this.outgoing = outgoing;
        this.senderName = senderName;
        this.progress = progress;
        this.reactions = reactions;
        this.attachment = attachment;
        this.replyTo = replyTo;
        this.content = content;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.selected = selected;
        this.spacing = spacing;
        this.expanded = expanded;
        this.onRetry = onRetry;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onCopy = onCopy;
        this.onDelete = onDelete;
        this.styleOptions = styleOptions;
        this.modifier = modifier;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // The second argument of invoke is ignored. Bit 0 is ORed into the first flag word before
        // updateChangedFlags, so a stored 4 goes in as 5, while the second word passes through
        // without it.
        ImageMessageItemKt.ImageMessageContent(this.message, this.outgoing, this.senderName, this.progress, this.reactions, this.attachment, this.replyTo, this.content, this.onPrimaryAction, this.onSecondaryAction, this.selected, this.spacing, this.expanded, this.onRetry, this.enabled, this.onDismiss, this.onCopy, this.onDelete, this.styleOptions, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1));
        // Always returns Unit.
        return kotlin.Unit.INSTANCE;
    }
}
