/*
 * Supplies the composable body for a white, 24-unit icon drawn from a drawable resource painter,
 * with a localized content description. It follows the same skip and trace pattern as the other
 * icon lambdas. ComposableSingletons wraps it as torchLambda.
 */
package app.camera.review;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.util.compat.CompatHelpers;
import org.jetbrains.compose.resources.StringResource;
import app.ui.text.PainterResources;
import org.jetbrains.compose.resources.DrawableResource;
import app.resources2.StringResources;
import app.resources2.StringResourceKeys;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

public final class TorchIconLambda implements Function2 {
    public static final TorchIconLambda INSTANCE = new TorchIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two flag bits are 2 and the composer allows skipping; flags 0 or
        // 1 always draw.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key matches the one torchLambda is registered with.
                ComposerKt.traceEventStart(-1808605371, intValue, -1, "view.component.camera.ComposableSingletons$ChatCaptureCameraScreen_androidKt.lambda$-1808605371.<anonymous> (ChatCaptureCameraScreen.android.kt:618)");
            }
            // Uses the Icon overload that takes a Painter, loaded from stringKey14 as a
            // DrawableResource, instead of a built-in image vector; the size modifier fixes it at
            // 24 units.
            IconKt.Icon_ww6aTOc_3(PainterResources.painterResource((DrawableResource) StringResourceKeys.stringKey14.getValue(), composer, 0), CompatHelpers.getComposeStringResource((StringResource) StringResources.callStringTwentyFive.getValue(), composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 24f), Color.Companion.getWhite_0d7_KjU(), composer, 3456, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
