/*
 * Supplies the composable body for a white, 28-unit filled camera-switch icon. Its content
 * description comes from a localized string resource. A single shared INSTANCE is wrapped by
 * ComposableSingletons.cameraSwitchLambda.
 */
package app.camera.review;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.util.compat.CompatHelpers;
import org.jetbrains.compose.resources.StringResource;
import app.resources2.StringResources;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CameraswitchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

public final class CameraSwitchIconLambda implements Function2 {
    public static final CameraSwitchIconLambda INSTANCE = new CameraSwitchIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the changed flags equal to 2 mean no input changed, so a skipping
        // composer jumps past the group. For example, flags 2 while skipping go to skipToGroupEnd,
        // and flags 0 always draw.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key is the same key ComposableSingletons uses when it wraps this
                // lambda.
                ComposerKt.traceEventStart(-416979755, intValue, -1, "view.component.camera.ComposableSingletons$ChatCaptureCameraScreen_androidKt.lambda$-416979755.<anonymous> (ChatCaptureCameraScreen.android.kt:434)");
            }
            // Sizes the icon through a 28-unit size modifier and tints it white; unlike the close
            // icons, an explicit modifier is passed here.
            IconKt.Icon_ww6aTOc(CameraswitchKt.getCameraswitch(Icons.Filled.INSTANCE), CompatHelpers.getComposeStringResource((StringResource) StringResources.callStringTwentySeven.getValue(), composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 28f), Color.Companion.getWhite_0d7_KjU(), composer, 3456, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
