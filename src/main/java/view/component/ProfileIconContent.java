/*
 * Composable body that draws a white icon painted from AppIcons.backForward() through
 * painterResource, with no content description. It follows Compose's skip check and emits trace
 * events under the same key that ComposableSingletonsIcon registers it with.
 */
package view.component;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.text.PainterResources;

public final class ProfileIconContent implements Function2 {
    public static final ProfileIconContent INSTANCE = new ProfileIconContent();

    public ProfileIconContent() {
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer it = (Composer) $composer;
        int changed = ((Number) $changed).intValue();
        // The body runs unless the low two bits of changed equal 2 and the composer is skipping;
        // e.g. changed 2 while skipping jumps to the group end, and changed 0 always draws.
        if ((changed & 3) != 2 || !it.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1321073101, changed, -1,
                        "view.component.ComposableSingletons$FullscreenProfilePictureKt.lambda$-1321073101.<anonymous> (FullscreenProfilePicture.kt:83)");
            }
            IconKt.Icon_ww6aTOc_3(PainterResources.painterResource(AppIcons.backForward(), it, 0), null, null,
                    Color.Companion.getWhite_0d7_KjU(), it, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previous output, which holds because this body takes no inputs
            // besides the Composer.
            it.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
