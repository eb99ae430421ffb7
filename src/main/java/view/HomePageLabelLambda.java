/*
 * Draws the home label text. It resolves the string from ResourceRegistry.homeLabelResource, takes
 * the theme's bodyMedium style and renders it through CustomWeightedText with medium font weight.
 * The single shared instance is the body that HomePageLambdas wraps as homeLabelLambda, with the
 * same key used here for tracing.
 */
package view;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.resources3.ResourceRegistry;
import app.util.compat.CompatHelpers;
import org.jetbrains.compose.resources.StringResource;
import view.component.CustomTextKt;

/* compiled from: HomePage.kt */
public final class HomePageLabelLambda implements Function2 {
    public static final HomePageLabelLambda instance = new HomePageLabelLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the whole group when the low two bits of the changed mask equal 2 and the composer
        // reports it can skip. With a mask of 2 (2 & 3 = 2) nothing is drawn. With 3 (3 & 3 = 3)
        // the text is drawn again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing runs only while a trace is in progress, and the start here is paired with
            // the end inside the same branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-762234208, intValue, -1,
                        "view.ComposableSingletons$HomePageKt.lambda$-762234208.<anonymous> (HomePage.kt:1421)");
            }
            String str = CompatHelpers.stringResource((StringResource) ResourceRegistry.homeLabelResource.getValue(), composer, 0);
            TextStyle bodyMedium = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyMedium();
            CustomTextKt.CustomWeightedText(str, null, 0L, 0L, FontWeight.Companion.getMedium(), 0L, null, 0L, 0, 0, null, bodyMedium, composer,
                    24576, 0, 2030);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
