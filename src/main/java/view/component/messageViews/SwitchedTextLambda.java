/*
 * Runs photoViewerImage again with the captured url, close and system UI callbacks, modifier and
 * masks when given a Composer, then returns Unit.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class SwitchedTextLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;
    public final kotlin.jvm.functions.Function0 $onClose;
    public final kotlin.jvm.functions.Function1 $onSystemUiToggle;
    /**
     * Set by the caller. Both branches of invoke make the same call, so any value gives the same
     * result.
     */
    public final int $variant;
    public final String $url;

    /**
     * The variant comes last, after the changed mask and the default mask.
     */
    public SwitchedTextLambda(String url, kotlin.jvm.functions.Function0 onClose, kotlin.jvm.functions.Function1 onSystemUiToggle, Modifier modifier, int changed, int defaultFlags, int variant) {
        this.$variant = variant;
        this.$url = url;
        this.$onClose = onClose;
        this.$onSystemUiToggle = onSystemUiToggle;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                // The changed mask gets its lowest bit set to force the call to run again; the
                // default mask is passed on as captured.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PhotoViewerComposables.photoViewerImage(this.$url, this.$onClose, this.$onSystemUiToggle, this.$modifier, composer, changedFlags, this.$$default);
                break;
            default:
                Composer composer2 = (Composer) p0;
                ((Number) p1).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PhotoViewerComposables.photoViewerImage(this.$url, this.$onClose, this.$onSystemUiToggle, this.$modifier, composer2, changedFlags2, this.$$default);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
