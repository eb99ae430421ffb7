/*
 * Supplies the composable body for a white filled close icon described by a localized string
 * resource. It keeps the same skip and trace pattern as the other icon lambdas and is wrapped by
 * ComposableSingletons.closeButtonLambda.
 */
package app.camera.review;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.util.compat.CompatHelpers;
import org.jetbrains.compose.resources.StringResource;
import app.resources2.StringResources;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

public final class CloseButtonIconLambda implements Function2 {
    public static final CloseButtonIconLambda INSTANCE = new CloseButtonIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Flags with low bits equal to 2 on a skipping composer mean nothing changed, so drawing
        // is skipped; any other combination draws.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key matches the one registered for closeButtonLambda.
                ComposerKt.traceEventStart(1001320031, intValue, -1, "view.component.camera.ComposableSingletons$ChatCaptureCameraScreen_androidKt.lambda$1001320031.<anonymous> (ChatCaptureCameraScreen.android.kt:328)");
            }
            // The modifier is left null, so the icon keeps its default size rather than a fixed
            // one like the camera-switch icon; it uses callStringFifteen as its description.
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.Filled.INSTANCE), CompatHelpers.getComposeStringResource((StringResource) StringResources.callStringFifteen.getValue(), composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
