/*
 * Composable body that draws a filled Menu icon 20 dp square in the tint fixed at construction,
 * with no content description, so nothing is read out for it. A new instance is needed whenever
 * the tint changes.
 */
package view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MenuKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public final class ChatListMenuIconLambda implements kotlin.jvm.functions.Function2 {
    public final long tint;

    public ChatListMenuIconLambda(long tint) {
        this.tint = tint;
    }

    @Override
    public Object invoke(Object o, Object i) {
        Composer composer = (Composer) o;
        int changed = ((Number) i).intValue();
        // The group is skipped only when the low two flag bits equal 2, meaning no input changed,
        // and the composer allows skipping; otherwise the icon is drawn.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1531217158, changed, -1,
                        "view.ChatListTabMenu.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:2687)");
            }
            IconKt.Icon_ww6aTOc(MenuKt.getMenu(Icons.Filled.INSTANCE), null,
                    SizeKt.size_3ABfNKs(Modifier.Companion, 20f), tint,
                    composer, 432, 0);
            // Tracing is closed only when it was started; both branches return kotlin.Unit.INSTANCE.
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
