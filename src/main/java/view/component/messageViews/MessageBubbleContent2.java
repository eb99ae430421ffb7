/*
 * Captures every argument of one AudioFileMessageKt.AudioFileMessageContent call together with its
 * two bitmasks, and repeats that call with a supplied Composer when invoked. The message, flags,
 * fractions and callbacks are forwarded in their captured order, so any change to the callee's
 * parameter list must be matched here in the constructor, the fields and the call below.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageBubbleContent2 implements Function2 {
    public final Message $message;
    public final boolean $isEdited;
    public final boolean $isRead;
    public final boolean $isSelected;
    public final float $progress;
    public final boolean $isUploading;
    public final boolean $isProcessing;
    public final boolean $canDownload;
    public final float $bubbleWidth;
    public final float $playbackFraction;
    public final float $volumeFraction;
    public final Function0 $onPrimaryAction;
    public final Function1 $onMenuAction;
    public final Function0 $onMenu;
    public final Function0 $onReply;
    /**
     * Stores the Modifier argument, which is passed in the Modifier position of the call, after
     * the four callbacks.
     */
    public final Modifier $styleName;
    public final int $$changed;
    /**
     * Bitmask of the parameters that fell back to their default values in the original call. It is
     * passed along so the callee applies the same defaults again on replay.
     */
    public final int $$default;

    public MessageBubbleContent2(Message message, boolean isEdited, boolean isRead, boolean isSelected, float progress, boolean isUploading, boolean isProcessing, boolean canDownload, float bubbleWidth, float playbackFraction, float volumeFraction, Function0 onPrimaryAction, Function1 onMenuAction, Function0 onMenu, Function0 onReply, Modifier modifier, int changed, int defaults) {
        this.$message = message;
        this.$isEdited = isEdited;
        this.$isRead = isRead;
        this.$isSelected = isSelected;
        this.$progress = progress;
        this.$isUploading = isUploading;
        this.$isProcessing = isProcessing;
        this.$canDownload = canDownload;
        this.$bubbleWidth = bubbleWidth;
        this.$playbackFraction = playbackFraction;
        this.$volumeFraction = volumeFraction;
        this.$onPrimaryAction = onPrimaryAction;
        this.$onMenuAction = onMenuAction;
        this.$onMenu = onMenu;
        this.$onReply = onReply;
        this.$styleName = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object $composer, Object it) {
        ((Number) it).intValue();
        // Only the change mask gets bit 0 set, which forces the replay, while the defaults mask
        // goes through updateChangedFlags without it.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int $default = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        AudioFileMessageKt.AudioFileMessageContent(this.$message, this.$isEdited, this.$isRead, this.$isSelected, this.$progress, this.$isUploading, this.$isProcessing, this.$canDownload, this.$bubbleWidth, this.$playbackFraction, this.$volumeFraction, this.$onPrimaryAction, this.$onMenuAction, this.$onMenu, this.$onReply, this.$styleName, (Composer) $composer, $changed, $default);
        return Unit.INSTANCE;
    }
}
