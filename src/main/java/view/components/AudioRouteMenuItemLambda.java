/*
 * Draws a 20 dp icon from a resource with the captured tint and no content description, skipping
 * the work when the composer says it can.
 */
package view.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

public final class AudioRouteMenuItemLambda implements kotlin.jvm.functions.Function2 {
    public final org.jetbrains.compose.resources.DrawableResource icon;
    public final long tint;

    public AudioRouteMenuItemLambda(org.jetbrains.compose.resources.DrawableResource icon, long tint) {
        this.icon = icon;
        this.tint = tint;
    }

    @Override
    public Object invoke(Object composerArg, Object flag) {
        Composer composer = (Composer)composerArg;
        int flags = ((Number)flag).intValue();
        // Only when the low two bits equal 2, for example flags 6, and the composer allows
        // skipping, is the icon left out; flags 7 always draws.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The start and end trace calls are guarded by the same check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1710523576, flags, -1, "view.components.AudioRouteMenuItem.<anonymous> (CallAudioRouteDialog.kt:128)");
            }
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource(icon, composer, 0), (String)null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), tint, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
