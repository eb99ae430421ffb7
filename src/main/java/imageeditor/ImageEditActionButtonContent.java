/*
 * Composable content for an image editor action button: it loads the painter for painterSource
 * through g8.q_2.a and draws it as a 22 dp white icon, with label as the content description.
 */
package imageeditor;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

public final class ImageEditActionButtonContent implements kotlin.jvm.functions.Function2 {
    public final org.jetbrains.compose.resources.DrawableResource painterSource;
    public final String label;

    public ImageEditActionButtonContent(org.jetbrains.compose.resources.DrawableResource drawableResource, String str) {
        this.painterSource = drawableResource;
        this.label = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The icon is re-emitted unless the low two bits of changed are 2 and the composer permits
        // skipping; skipToGroupEnd then keeps the earlier output.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1437433229, changed, -1, "view.component.imageEditor.ImageEditActionButton.<anonymous> (ImageEditor.kt:202)");
            }
            // size_3ABfNKs sets both width and height to the same 22 dp.
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource(this.painterSource, composer, 0), this.label, SizeKt.size_3ABfNKs(Modifier.Companion, 22f), Color.Companion.getWhite_0d7_KjU(), composer, 3456, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
