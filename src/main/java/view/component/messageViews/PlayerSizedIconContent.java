/*
 * Draws one icon at a fixed 20 dp square size with no content description, taking its painter from
 * g8.q_2.a with the value of AppUtils.themeSlotD().
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.core.AppUtils;

public final class PlayerSizedIconContent implements kotlin.jvm.functions.Function2 {
    /**
     * The object is stateless, so one shared instance serves every call.
     */
    public static final PlayerSizedIconContent INSTANCE = new PlayerSizedIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // As with the other singleton icon, low flag bits equal to 2 with a skipping composer jump
        // to the group end and draw nothing.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-362376014, intValue, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$-362376014.<anonymous> (VideoPlayerPage.kt:458)");
            }
            // Dp.constructor_impl turns the plain float 20 into a Dp, which SizeKt.size applies to
            // both width and height.
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource(AppUtils.themeSlotD(), composer2, 0), null, SizeKt.size_3ABfNKs(Modifier.Companion, (float) ((float) 20)), 0L, composer2, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
