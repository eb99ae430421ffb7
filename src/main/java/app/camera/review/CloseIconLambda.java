/*
 * Supplies the composable body for a white filled close icon, the same as CloseButtonIconLambda
 * except for its description string and key. ComposableSingletons wraps it as closeIconLambda.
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

public final class CloseIconLambda implements Function2 {
    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips drawing only when the low two flag bits are 2 and the composer reports it may
        // skip; otherwise it draws.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The key here is the one ComposableSingletons uses for closeIconLambda.
                ComposerKt.traceEventStart(-1012470485, intValue, -1, "view.component.camera.ComposableSingletons$ChatCaptureCameraScreen_androidKt.lambda$-1012470485.<anonymous> (ChatCaptureCameraScreen.android.kt:562)");
            }
            // The description comes from sharedStringNineteen rather than the call string used by
            // the other close icon; the null modifier leaves the icon at its default size.
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.Filled.INSTANCE), CompatHelpers.getComposeStringResource((StringResource) StringResources.sharedStringNineteen.getValue(), composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
