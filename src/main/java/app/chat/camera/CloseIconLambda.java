/*
 * Draws the white filled Close icon, labelled from MessengerResources.cameraCaptureClose, for the
 * composable lambda registered under 1001320031. It matches CloseIconComposable except for its
 * label resource and trace key.
 */
package app.chat.camera;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.resources.strings.MessengerResources;
import app.core.AppUtils;
import org.jetbrains.compose.resources.StringResource;

// Close icon (white)
public final class CloseIconLambda implements Function2 {
    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    public CloseIconLambda() {
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();

        // Skips when the two low bits of changed equal 2 and the composer is skipping; changed 0,
        // 1 or 3 always draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Tracing is opened only while it is active and closed under the same test below.
            ComposerKt.traceEventStart(1001320031, changed, -1, "view.component.camera.ComposableSingletons$ChatCaptureCameraScreen_androidKt.lambda$1001320031.<anonymous> (ChatCaptureCameraScreen.android.kt:344)");
        }

        ImageVector closeIcon = CloseKt.getClose(Icons.Filled.INSTANCE);
        StringResource label = (StringResource) MessengerResources.cameraCaptureClose.getValue();
        String descr = AppUtils.stringResource(label, composer, 0);

        // No size modifier is passed; the description string is resolved just above with the same
        // composer.
        IconKt.Icon_ww6aTOc(closeIcon, descr, null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
