/*
 * Captures every argument of a photoViewerAppBar call and repeats that call when invoked with a
 * Composer. This lets the photo viewer's app bar be recomposed on its own with the same inputs.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Message;

public final class MessageBubbleLambda implements kotlin.jvm.functions.Function2 {
    public final String $caption;
    public final boolean $isMine;
    public final boolean $isTranscribing;
    public final Modifier $modifier;
    public final Message $msg;
    public final kotlin.jvm.functions.Function0 $onClose;
    public final kotlin.jvm.functions.Function1 $onSystemUiToggle;
    public final boolean $showScanner;
    public final boolean $showSystemUi;
    public final String $subtitle;
    public final boolean $isVisible;
    /**
     * Changed mask for the first group of parameters; the force bit is set on it at each repeated
     * call.
     */
    public final int $updateChanged$iv;
    /**
     * Second changed mask, passed through updateChangedFlags without adding the force bit.
     */
    public final int $$changed;
    public final String $url;

    /**
     * Parameters are stored in photoViewerAppBar's own order, and invoke relies on that order when
     * passing them back.
     */
    public MessageBubbleLambda(boolean isMine, String url, String subtitle, Message msg, boolean isTranscribing, String caption,
            boolean showSystemUi, boolean showScanner, kotlin.jvm.functions.Function0 onClose, kotlin.jvm.functions.Function1 onSystemUiToggle, Modifier modifier,
            boolean isVisible, int changed, int changed1) {
        this.$isMine = isMine;
        this.$url = url;
        this.$subtitle = subtitle;
        this.$msg = msg;
        this.$isTranscribing = isTranscribing;
        this.$caption = caption;
        this.$showSystemUi = showSystemUi;
        this.$showScanner = showScanner;
        this.$onClose = onClose;
        this.$onSystemUiToggle = onSystemUiToggle;
        this.$modifier = modifier;
        this.$isVisible = isVisible;
        this.$updateChanged$iv = changed;
        this.$$changed = changed1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // Setting the lowest bit of the first mask forces photoViewerAppBar to run even if its
        // arguments compare equal.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$updateChanged$iv | 1);
        PhotoViewerComposables.photoViewerAppBar(this.$isMine, this.$url, this.$subtitle, this.$msg,
                this.$isTranscribing, this.$caption, this.$showSystemUi, this.$showScanner,
                this.$onClose, this.$onSystemUiToggle, this.$modifier, this.$isVisible, composer, changedFlags,
                RecomposeScopeImplKt.updateChangedFlags(this.$$changed));
        return kotlin.Unit.INSTANCE;
    }
}
