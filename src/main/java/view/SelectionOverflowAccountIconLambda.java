/*
 * Composable body that draws a 20 dp icon in the given tint, with its image taken from g8.q_2.a
 * applied to AppUtilsKt.getAppScope() and the composer. It redraws unless the low two flag bits
 * equal 2 and the composer can skip, in which case it jumps to the end of the group.
 */
package view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import app.support2.AppUtilsKt;

public final class SelectionOverflowAccountIconLambda implements kotlin.jvm.functions.Function2 {
    public final long tint;

    public SelectionOverflowAccountIconLambda(long tint) {
        this.tint = tint;
    }

    @Override
    public Object invoke(Object o, Object i) {
        Composer composer = (Composer) o;
        int changed = ((Number) i).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-825625885, changed, -1,
                        "view.SelectionOverflowMenu.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:2211)");
            }
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource(
                    AppUtilsKt.getAppScope(), 
                    composer, 0), null,
                    SizeKt.size_3ABfNKs(Modifier.Companion, 20f), tint,
                    composer, 432, 0);
            // The end trace call runs only while tracing is on; either branch returns kotlin.Unit.INSTANCE.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return kotlin.Unit.INSTANCE;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
