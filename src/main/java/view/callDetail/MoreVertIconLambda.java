/*
 * Draws the Material three-dots MoreVert icon, tinted with the theme's onSurface colour and with
 * no content description. It is a single shared instance, wrapped by
 * CallDetailComposableSingletons.moreVertLambda.
 */
package view.callDetail;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MoreVertIconLambda implements Function2 {
    public static final MoreVertIconLambda INSTANCE = new MoreVertIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Inverse of the usual skip test: the icon is drawn unless the low flag bits are 2 and the
        // composer allows skipping, in which case it jumps to the group end.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1113608662, intValue, -1, "view.callDetail.ComposableSingletons$CallDetailPageKt.lambda$1113608662.<anonymous> (CallDetailPage.kt:689)");
            }
            // The tint is read from MaterialTheme's colour scheme on each draw, so a theme change
            // is picked up on the next recomposition.
            IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()), null, null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurface_0d7_KjU(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
