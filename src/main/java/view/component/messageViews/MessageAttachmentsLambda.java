/*
 * Stores every argument of a GroupChatViewModel.MessageAttachments call so that the same call can
 * be run again with whatever Composer the caller hands in. The constructor saves nineteen values
 * and two changed masks. Invoke then passes them back in the order the composable expects. Its own
 * second argument is ignored. All fields are final, so repeated invocations always render from the
 * same inputs.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.core.FileUtils;
import dataModel.Attachment;
import dataModel.Message;

import java.util.List;

public final class MessageAttachmentsLambda implements Function2 {
    public final List $attachments;
    public final Attachment $attachment;
    public final Function1 $callback;
    public final float $cornerRadius;
    public final String $decompress;
    public final Function2 $emoji;
    public final boolean $manager;
    public final boolean $marginEnd;
    public final Message $marginStart;
    public final Function0 $orientation;
    public final Function0 $strokeWidth;
    public final Function1 $tint;
    public final String $vertical;
    public final boolean $wasJustWritten;
    public final Message $we;
    public final Function0 $whileSelectionSet;
    public final Function0 $writer;
    public final FileUtils $zoomState;
    public final Modifier.Companion $modifier;
    /**
     * Two masks are kept side by side, and both pass through
     * RecomposeScopeImplKt.updateChangedFlags in invoke before they reach MessageAttachments.
     */
    public final int $$changed;
    public final int $$changed1;

    /**
     * The constructor's parameter order differs from the field declaration order but matches the
     * call in invoke. A new parameter must be added at the same position in the constructor and in
     * that call, because several neighbours share a type and a misplaced one still compiles.
     */
    public MessageAttachmentsLambda(Message we, boolean wasJustWritten, String decompress, List attachments, Attachment attachment, Message marginStart, Function2 emoji, Function1 callback, Function1 tint, boolean marginEnd, float cornerRadius, boolean manager, String vertical, Function0 writer, Function0 strokeWidth, Function0 orientation, Function0 whileSelectionSet, FileUtils zoomState, Modifier.Companion modifier, int changed, int changed1) {
        this.$we = we;
        this.$wasJustWritten = wasJustWritten;
        this.$decompress = decompress;
        this.$attachments = attachments;
        this.$attachment = attachment;
        this.$marginStart = marginStart;
        this.$emoji = emoji;
        this.$callback = callback;
        this.$tint = tint;
        this.$marginEnd = marginEnd;
        this.$cornerRadius = cornerRadius;
        this.$manager = manager;
        this.$vertical = vertical;
        this.$writer = writer;
        this.$strokeWidth = strokeWidth;
        this.$orientation = orientation;
        this.$whileSelectionSet = whileSelectionSet;
        this.$zoomState = zoomState;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    /**
     * The Composer arrives as composerArg, and changedArg is never read; the masks captured at
     * construction are used instead.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only the first mask has its lowest bit set before it is normalised; the second is
        // normalised as stored. For example, a captured 6 reaches updateChangedFlags as 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        GroupChatViewModel.MessageAttachments(this.$we, this.$wasJustWritten, this.$decompress, this.$attachments, this.$attachment, this.$marginStart, this.$emoji, this.$callback, this.$tint, this.$marginEnd, this.$cornerRadius, this.$manager, this.$vertical, this.$writer, this.$strokeWidth, this.$orientation, this.$whileSelectionSet, this.$zoomState, this.$modifier, composer, updateChangedFlags, updateChangedFlags2);
        // Unit.INSTANCE only satisfies the Function2 contract; the composable's output goes into
        // the Composer.
        return Unit.INSTANCE;
    }
}
