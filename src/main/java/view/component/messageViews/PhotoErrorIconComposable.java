/*
 * Draws a 20 dp warning icon from Drawables.getWarning(), tinted with the current Material theme's
 * error color, as a stateless singleton. The painter and the color are read through the composer
 * on each run, so a change of color scheme recolors the icon on the next composition.
 * ViewerComposableLambdas wraps INSTANCE under key 293357775, matching its trace key.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.unit.Dp;

import resources.Drawables;

public final class PhotoErrorIconComposable implements kotlin.jvm.functions.Function2 {
    public static final PhotoErrorIconComposable INSTANCE = new PhotoErrorIconComposable();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // Same skip rule as the other icon singletons: low two bits equal to 2 together with a
        // skipping composer leave the group untouched.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(293357775, intValue, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$293357775.<anonymous> (PhotoViewerPage.kt:1017)");
            }
            Painter painter = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(Drawables.getWarning(), composer, 0);
            // The error color comes from MaterialTheme through this composer, so it follows
            // whichever color scheme is provided above this point in the tree.
            long errorColor = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU();
            IconKt.Icon_ww6aTOc_3(painter, null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), errorColor, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
