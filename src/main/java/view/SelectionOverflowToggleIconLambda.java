/*
 * Composable body that draws a 20 dp icon in the given tint, with its image depending on selected.
 * The chosen resource goes through g8.q_2.a with the composer before it reaches the icon. Drawing
 * is skipped when the low two flag bits equal 2 and the composer can skip.
 */
package view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import app.home.resources.HomeResources;

public final class SelectionOverflowToggleIconLambda implements kotlin.jvm.functions.Function2 {
    public final boolean selected;
    public final long tint;

    public SelectionOverflowToggleIconLambda(boolean selected, long tint) {
        this.selected = selected;
        this.tint = tint;
    }

    @Override
    public Object invoke(Object o, Object i) {
        Composer composer = (Composer) o;
        int changed = ((Number) i).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-920550370, changed, -1,
                        "view.SelectionOverflowMenu.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:2189)");
            }
            // When selected is true, HomeResources.clearString is used; when false,
            // HomeResources.addToListHintString. Only the chosen one is read through getValue.
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource(
                    selected ? (org.jetbrains.compose.resources.DrawableResource) HomeResources.clearString.getValue()
                            : (org.jetbrains.compose.resources.DrawableResource) HomeResources.addToListHintString.getValue(), 
                    composer, 0), null,
                    SizeKt.size_3ABfNKs(Modifier.Companion, 20f), tint,
                    composer, 432, 0);
            // Trace end runs only while tracing is on, matching the start call above.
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
