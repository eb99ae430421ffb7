/*
 * Restarts one of several single-Modifier composables chosen by id, so Compose can recompose it
 * with the same Modifier and changed flags. Each branch passes the stored flags with the lowest
 * bit set and returns Unit.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import view.component.SpacerComposable;
import view.component.SwipeBackBackgroundKtKt;
import component.SwipeBackPreviews;

public final class SwitchComposableLambda implements kotlin.jvm.functions.Function2 {
    // selects which composable this lambda invokes
    public final int $$id;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * The id is the last constructor argument, after the changed flags. Callers use 0 to 3 for the
     * direct composables and any other value for the preview.
     */
    public SwitchComposableLambda(Modifier modifier, int i, int id) {
        this.$$id = id;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.$$id) {
            case 0:
                HomePageKt.homeBody(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                SpacerComposable.spacer(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                SwipeBackBackgroundKtKt.swipeBackBackground(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            // Ids 2 and 3 make the same call.
            case 3:
                SwipeBackBackgroundKtKt.swipeBackBackground(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            // Any id other than 0 to 3, including negative ones, reaches the preview.
            default:
                SwipeBackPreviews.SwipeBackPreview(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
