/*
 * Draws the filled Cameraswitch icon at 28 dp in white, with its description from
 * MessengerResources.switchCameraLabel, as the composable lambda body registered in
 * CameraScreenComposables under -416979755.
 */
package app.chat.camera;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CameraswitchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.resources.strings.MessengerResources;
import app.core.AppUtils;
import org.jetbrains.compose.resources.StringResource;

// Camera switch icon
public final class CameraSwitchIconComposable implements Function2 {
    public static final CameraSwitchIconComposable INSTANCE = new CameraSwitchIconComposable();

    public CameraSwitchIconComposable() {
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();

        // Reuses the earlier output only when the low two bits of changed are 2 and the composer
        // is skipping; any other flag value draws again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The trace key here matches the one this body is registered under, so trace output points
        // to the right lambda.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-416979755, changed, -1, "view.component.camera.ComposableSingletons$ChatCaptureCameraScreen_androidKt.lambda$-416979755.<anonymous> (ChatCaptureCameraScreen.android.kt:450)");
        }

        ImageVector icon = CameraswitchKt.getCameraswitch(Icons.Filled.INSTANCE);
        StringResource label = (StringResource) MessengerResources.switchCameraLabel.getValue();
        String descr = AppUtils.stringResource(label, composer, 0);

        // The size modifier fixes the icon at 28 dp, which is larger than the 24 dp camera icon,
        // and the tint is always white.
        IconKt.Icon_ww6aTOc(icon, descr, SizeKt.size_3ABfNKs(Modifier.Companion, 28f), Color.Companion.getWhite_0d7_KjU(), composer, 3456, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
