/*
 * Draws the delete drawable from CallResources as a 20 dp icon with no content description.
 * CallDetailComposableSingletons.profileLambda wraps this single shared instance.
 */
package view.callDetail;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import calls.resources.CallResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteIconLambda implements Function2 {
    public static final DeleteIconLambda INSTANCE = new DeleteIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the flags show no changed input and the composer may skip, the icon is not redrawn
        // and the previous output is kept; otherwise it is drawn, with trace events around it
        // while tracing is active.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1719620913, intValue, -1, "view.callDetail.ComposableSingletons$CallDetailPageKt.lambda$1719620913.<anonymous> (CallDetailPage.kt:715)");
            }
            // The drawable is read from the value held by CallResources.deleteDrawable and turned
            // into a painter through the Composer; the size modifier fixes the icon at 20 dp on
            // each side.
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource((org.jetbrains.compose.resources.DrawableResource) CallResources.deleteDrawable.getValue(), composer, 0), null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
