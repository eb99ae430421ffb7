/*
 * Draws one white vertical more-options icon from the default filled Material icon set, with no
 * content description, each time it is invoked with a Composer and an int of flags.
 */
package view.component.messageViews;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

public final class MoreOptionsIconContent implements kotlin.jvm.functions.Function2 {
    /**
     * The object holds no state, so this one shared instance serves every call.
     */
    public static final MoreOptionsIconContent INSTANCE = new MoreOptionsIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two flag bits equal 2 and the composer reports skipping, the icon is not
        // emitted and the composer jumps straight to the end of the group.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // Trace events fire only while a trace is in progress, and the start and end calls
            // stay paired inside the same branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1610321815, intValue, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$-1610321815.<anonymous> (VideoPlayerPage.kt:409)");
            }
            IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()), null, null, Color.Companion.getWhite_0d7_KjU(), composer2, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
