/*
 * Restart lambda for LinkPreviewComposable.linkPreview. It holds the preview data, click callback,
 * modifier and one flag word, and calls linkPreview again with them when Compose recomposes the
 * preview.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.LinkPreview;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LinkPreviewContent implements Function2 {
    public final int $variant;
    public final LinkPreview $linkPreview;
    public final Function1 $onClick;
    public final Modifier $modifier;
    public final int $$changed;

    public LinkPreviewContent(LinkPreview linkPreview, Function1 onClick, Modifier modifier, int changed, int variant) {
        this.$variant = variant;
        this.$linkPreview = linkPreview;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Both branches make the identical call, so the variant has no visible effect. The stored
        // flag word with the force bit is used in place of the incoming changed value.
        switch (this.$variant) {
            case 0:
                LinkPreviewComposable.linkPreview(this.$linkPreview, this.$onClick, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            default:
                LinkPreviewComposable.linkPreview(this.$linkPreview, this.$onClick, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
        }
    }
}
