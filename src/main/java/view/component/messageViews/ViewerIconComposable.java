/*
 * Draws the same 20 dp Drawables.getPhotoLibrary() icon as PhotoPlaceholderIcon, but under its own
 * key 68974287. ViewerComposableLambdas wraps it under that key as a separate lambda instance.
 * Skipping follows the same low-two-bits rule.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import resources.Drawables;

public final class ViewerIconComposable implements kotlin.jvm.functions.Function2 {
    public static final ViewerIconComposable INSTANCE = new ViewerIconComposable();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // When the low two bits equal 2 and the composer is skipping, the icon keeps its previous
        // output.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(68974287, intValue, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$68974287.<anonymous> (PhotoViewerPage.kt:986)");
            }
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource(Drawables.getPhotoLibrary(), composer, 0), null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
