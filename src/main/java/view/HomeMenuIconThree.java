/*
 * Composable body that draws a single 20 dp overflow-menu icon from the drawable in
 * DebugKeys.keyTwelve, tinted with the stored color. When inputs are unchanged and skipping is
 * allowed, it jumps to the group end instead of drawing.
 */
package view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import app.resources3.DebugKeys;

public final class HomeMenuIconThree implements kotlin.jvm.functions.Function2 {
    /**
     * Tint applied to the icon; fixed for the life of this instance.
     */
    public final long tint;

    public HomeMenuIconThree(long tint) {
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // The value 2 in the low two bits of changed marks unchanged input. Only that, combined
        // with a skipping composer, avoids the draw.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(692498907, changed, -1, "view.HomeOverflowMenu.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:1472)");
            }
            // The icon has no content description, so it gives no accessibility label. Its size is
            // set to 20 dp through the modifier.
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource((org.jetbrains.compose.resources.DrawableResource) DebugKeys.keyTwelve.getValue(), composer, 0), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), this.tint, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
