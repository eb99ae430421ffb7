/*
 * Draws a bottom navigation item's icon as composable content. After Compose's skip check it loads
 * the item's selected or normal painter, sizes it to the theme's icon dimension and tints it with
 * the captured color, all wrapped in trace events while tracing is active.
 */
package app.navigation;

import kotlin.jvm.functions.Function2;

import app.ui.text.PainterResources;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import app.compose.providers.ComposeProvidersKt;

public final class NavIconLambda implements Function2 {
    public final long $color;
    public final BottomNavItem $item;
    public final boolean $selected;

    public NavIconLambda(boolean selected, BottomNavItem item, long color) {
        this.$selected = selected;
        this.$item = item;
        this.$color = color;
    }

    @Override // app.func.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // With a mask of 6, 6 & 3 = 2, so a skipping composer jumps to the group end and leaves
        // the icon as already composed.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-169353028, intValue, -1, "com.sky.faraBank.appContent.BottomNavigationBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomNav.kt:108)");
            }
            // The selected flag picks selectedIcon over icon, and null is passed as the content
            // description.
            IconKt.Icon_ww6aTOc(PainterResources.painterResource(this.$selected ? this.$item.selectedIcon : this.$item.icon, composer, 0), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, ComposeProvidersKt.getDimens(composer, 0).iconSize), this.$color, composer, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
