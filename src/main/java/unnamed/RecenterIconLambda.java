/*
 * Draws the recenter icon for the location viewer: a 24 dp LocationOn icon tinted with the theme's
 * primary color and described as "Recenter" for accessibility. One shared instance serves every
 * call, since it captures nothing.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LocationOnKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

public final class RecenterIconLambda implements Function2 {
    public static final RecenterIconLambda INSTANCE = new RecenterIconLambda();

    public RecenterIconLambda() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int i = ((Number) changedArg).intValue();
        // With no reported change and skipping allowed, the icon group is left as it is.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        if (ComposerKt.isTraceInProgress()) {
            // This key matches recenterIconLambda's registration in LocationViewerLambdas.
            ComposerKt.traceEventStart(-396295625, i, -1, "ComposableSingletons$LocationViewerScreenKt.lambda$-396295625.<anonymous> (LocationViewerScreen.kt:90)");
        }

        ImageVector locationOn = LocationOnKt.getLocationOn(Icons.INSTANCE.getDefault());
        // Read from the current MaterialTheme on each composition, so a theme change recolors the
        // icon.
        long primaryColor = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU();

        String contentDesc = "Recenter";
        IconKt.Icon_ww6aTOc(locationOn, contentDesc, SizeKt.size_3ABfNKs(Modifier.Companion, 24f), primaryColor, composer, 432, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return Unit.INSTANCE;
    }
}
