/*
 * Renders one of three header composables, each taking only a modifier and a flag word, chosen by
 * the variant fixed at construction. Variant 0 draws ScreenHeaderKt.ScreenHeader, variant 1 draws
 * GroupChatViewModel.GroupChatTitle, and any other value draws HomePageKt.brandAppTitle.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import view.HomePageKt;

public final class ScreenSwitchContent implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final Modifier.Companion $modifier;
    // Selects which composable invoke() renders
    public final int variant;

    /**
     * The constructor takes the modifier, then the flags, then the variant.
     */
    public ScreenSwitchContent(Modifier.Companion companion, int i, int i2) {
        this.variant = i2;
        this.$modifier = companion;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Every branch ORs the lowest bit into the same stored flags before its call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ScreenHeaderKt.ScreenHeader(this.$modifier, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                GroupChatViewModel.GroupChatTitle(this.$modifier, composer, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            // Any variant other than 0 or 1, including negative numbers, lands on brandAppTitle,
            // so a new screen needs its own case above this one.
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                HomePageKt.brandAppTitle(this.$modifier, composer, updateChangedFlags3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
