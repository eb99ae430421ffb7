package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Restart lambda for photoViewerImage. Bit 1 is ORed into $$changed before the call, and $$default
 * is passed on unchanged.
 */
public final class SwitchedTextLambda implements B5.p_2 {
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;
    public final B5.a_2 $onClose;
    public final B5.l $onSystemUiToggle;
    public final int $variant;
    public final String $url;

    public SwitchedTextLambda(String url, B5.a_2 onClose, B5.l onSystemUiToggle, Modifier modifier, int changed, int defaultFlags, int variant) {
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
        // Both branches make the same photoViewerImage call with the same fields, so the value of
        // $variant never changes what is drawn.
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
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
        return app.annotations.E_2.a;
    }
}
