/*
 * Restart callback handed to Compose so that one of two image composables can be called again with
 * the same arguments. The constructor only stores the arguments. invoke takes the Composer and an
 * Integer that it unboxes but does not use, and picks the composable by kind.
 */
package app.media5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import app.imageeditor.ImageEditorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition callback; kind selects which image composable is invoked again. */
public final class ImageContentLambda implements Function2 {
    public final int kind;
    public final String contentDescription;
    public final Modifier modifier;
    public final ContentScale contentScale;
    public final int width;
    public final int height;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // In this branch width is the changed-flags value and height is passed through.
                // ORing with 1 sets bit 0 before updateChangedFlags, e.g. 4 becomes 5. Compose
                // uses this pattern when it calls a restartable composable again.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.width | 1);
                RecentMediaThumbnailImageKt.RecentMediaThumbnailImage(updateChangedFlags, this.height, composer, this.modifier, this.contentScale, this.contentDescription);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here the roles swap: height supplies the changed flags and width goes in the
                // first argument slot. Any kind other than 0 lands here.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.height | 1);
                ImageEditorKt.LocalImagePreview(this.width, updateChangedFlags2, composer2, this.modifier, this.contentScale, this.contentDescription);
                return Unit.INSTANCE;
        }
    }

    public ImageContentLambda(String str, Modifier modifier, ContentScale contentScale, int i, int i2, int i3) {
        this.kind = i3;
        this.contentDescription = str;
        this.modifier = modifier;
        this.contentScale = contentScale;
        this.width = i;
        this.height = i2;
    }
}
