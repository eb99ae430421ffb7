/*
 * Re-invokes MessagesListKt.visibleMessageItem with nine captured values and the captured change
 * flags once Compose calls it with a Composer. The boxed int it receives is cast but never read.
 */
package view.component.messageViews;

import app.chat.AttachmentLabelBuilder;
import chat2.ZalveRioUiState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaViewerComposeWrapper implements Function2 {
    public final AttachmentLabelBuilder $msg;
    public final Modifier $modifier;
    public final float $photoCornerRadius$delegate;
    public final long $showSelectionCheckbox$delegate$inlined;
    public final ZalveRioUiState $sourceType;
    public final Function1 $virtualTopScaledOverlap;
    public final Function1 $onClick$inlined;
    public final int $videoThumb;
    public final boolean $viewModel;
    public final boolean $waMessage;

    /**
     * Field names do not match the values they hold: s1 goes to $waMessage and s2 to $viewModel.
     * The long goes to $showSelectionCheckbox$delegate$inlined, the second Function1 to
     * $onClick$inlined, and the final int, which holds the change flags, to $videoThumb.
     */
    public MediaViewerComposeWrapper(AttachmentLabelBuilder chatMessageUiModel, ZalveRioUiState messageListUiState, float f, boolean s1, boolean s2, long j, Function1 virtualTopScaledOverlap, Function1 determineMessageMetadata, Modifier modifier, int videoThumb) {
        this.$msg = chatMessageUiModel;
        this.$sourceType = messageListUiState;
        this.$photoCornerRadius$delegate = f;
        this.$waMessage = s1;
        this.$viewModel = s2;
        this.$showSelectionCheckbox$delegate$inlined = j;
        this.$virtualTopScaledOverlap = virtualTopScaledOverlap;
        this.$onClick$inlined = determineMessageMetadata;
        this.$modifier = modifier;
        this.$videoThumb = videoThumb;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // $videoThumb holds the change flags, and its lowest bit is set before updateChangedFlags.
        int i = this.$videoThumb | 1;
        // The order must match visibleMessageItem exactly, because the two booleans and the two
        // Function1 values could be swapped without a type error.
        MessagesListKt.visibleMessageItem(this.$msg, this.$sourceType, this.$photoCornerRadius$delegate, this.$waMessage, this.$viewModel, this.$showSelectionCheckbox$delegate$inlined, this.$virtualTopScaledOverlap, this.$onClick$inlined, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i));
        return Unit.INSTANCE;
    }
}
