/*
 * Draws the camera icon from a painter resource at 24 dp in white, described by
 * MessengerResources.cameraIconLabel, as the body of a composable lambda. It uses the same skip
 * check and trace wrapping as the other icon lambdas, keyed -1808605371 to match its entry in
 * CameraScreenComposables.
 */
package app.chat.camera;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.resources.strings.CoreResources;
import app.resources.strings.MessengerResources;
import app.core.AppUtils;
import app.ui.text.PainterResources;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.StringResource;

public final class PainterIconComposable implements Function2 {
    public static final PainterIconComposable INSTANCE = new PainterIconComposable();

    public PainterIconComposable() {
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();

        // When the low two bits of changed are 2 and the composer is skipping, the earlier output
        // is kept by jumping to the group end and returning Unit.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Trace events start only while tracing is active, and the end call below uses the same
        // test, so each start has a matching end.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1808605371, changed, -1, "view.component.camera.ComposableSingletons$ChatCaptureCameraScreen_androidKt.lambda$-1808605371.<anonymous> (ChatCaptureCameraScreen.android.kt:634)");
        }

        // The path resource comes from CoreResources and is turned into a Painter for this
        // composition.
        DrawableResource path = (DrawableResource) CoreResources.cameraIconPath.getValue();
        Painter painter = PainterResources.painterResource(path, composer, 0);
        StringResource contentResource = (StringResource) MessengerResources.cameraIconLabel.getValue();
        String contentDescription = AppUtils.stringResource(contentResource, composer, 0);
        Modifier.Companion mod = Modifier.Companion;
        // Unlike the close icons, this one passes an explicit 24 dp size modifier and uses the
        // Painter form Icon_ww6aTOc_3 rather than the ImageVector one.
        IconKt.Icon_ww6aTOc_3(painter, contentDescription, SizeKt.size_3ABfNKs(mod, 24f), Color.Companion.getWhite_0d7_KjU(), composer, 3456, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
