/*
 * Stateless composable body, shared through instance, that draws the auto-mirrored filled
 * ArrowBack icon in the theme's onSurface colour, with no content description and no modifier.
 * Because it is auto-mirrored, the arrow flips in right-to-left layouts.
 */
package view;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Composable lambda for HomePage arrow back icon.
 */
public final class ArrowBackIconLambda implements kotlin.jvm.functions.Function2 {

    public static final ArrowBackIconLambda instance = new ArrowBackIconLambda();

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        int changed = ((Number) arg1).intValue();

        // The icon is redrawn unless the low two flag bits equal 2, meaning nothing changed, and
        // the composer can skip.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1722671669,
                        changed,
                        -1,
                        "view.ComposableSingletons$HomePageKt.lambda$-1722671669.<anonymous> (HomePage.kt:1940)"
                );
            }

            ImageVector imageVector = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
            // The colour is looked up from MaterialTheme on every draw, so the icon follows theme
            // changes without being rebuilt.
            long color = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurface_0d7_KjU();

            IconKt.Icon_ww6aTOc(
                    imageVector,
                    null,
                    null,
                    color,
                    composer,
                    48,
                    4
            );

            // Trace end runs only while tracing is on; both paths then reach the single return
            // below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return kotlin.Unit.INSTANCE;
    }
}
