/*
 * Draws a white filled Close icon, with its content description taken from
 * MessengerResources.closeLabel, as the body of a composable lambda. It receives the composer and
 * the change flags as its two arguments. It skips work when Compose reports nothing to redraw.
 * Drawing is wrapped in trace events keyed -1012470485, the same key CameraScreenComposables
 * registers it under.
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
public final class CloseIconComposable implements Function2 {
    /**
     * One shared instance, which CameraScreenComposables wraps.
     */
    public static final CloseIconComposable INSTANCE = new CloseIconComposable();

    public CloseIconComposable() {
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();

        // Skips only when the two low bits of changed equal 2 and the composer is skipping; for
        // example, changed 2 can skip, while changed 3 always draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1012470485, changed, -1, "view.component.camera.ComposableSingletons$ChatCaptureCameraScreen_androidKt.lambda$-1012470485.<anonymous> (ChatCaptureCameraScreen.android.kt:578)");
        }

        ImageVector closeIcon = CloseKt.getClose(Icons.Filled.INSTANCE);
        StringResource label = (StringResource) MessengerResources.closeLabel.getValue();
        // The label is resolved through AppUtils.stringResource with this composer before the Icon
        // call; null fills the modifier slot and the tint is fixed at white.
        IconKt.Icon_ww6aTOc(closeIcon, AppUtils.stringResource(label, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
