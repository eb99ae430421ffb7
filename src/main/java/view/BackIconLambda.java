/*
 * Stateless composable lambda, shared through INSTANCE, that draws the auto-mirrored back-arrow
 * icon tinted with the theme's onSurface color. It follows the usual Compose lambda shape: skip
 * the group when nothing changed, otherwise emit the icon between optional trace markers.
 */
package view;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class BackIconLambda implements kotlin.jvm.functions.Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the mask equal 2 and the composer permits skipping, the
        // previous output is reused instead of emitting the icon again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1823527709, intValue, -1, "view.ComposableSingletons$HomePageKt.lambda$-1823527709.<anonymous> (HomePage.kt:1117)");
            }
            // The icon is given no content description and no modifier, and its tint is read from
            // the current color scheme on every composition.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), null, null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurface_0d7_KjU(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
