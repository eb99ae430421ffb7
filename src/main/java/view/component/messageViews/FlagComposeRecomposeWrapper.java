/*
 * Re-invokes one of several composables that take a single boolean, passing the captured
 * $darkBackground and the captured change flags. $some$inlined picks the target: 0 calls
 * VideoPlayerPageKt.videoPlayerOverlays, 1 and 2 both call AppUtils.SystemAppearance, and any
 * other value calls PreferencesScreen.Content.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.core.AppUtils;
import preferences.PreferencesScreen;

public final class FlagComposeRecomposeWrapper implements Function2 {
    public final int $some$inlined;
    public final int $$changed;
    public final boolean $darkBackground;

    /**
     * The boolean comes first and the selector last, while the fields are assigned in a different
     * order.
     */
    public FlagComposeRecomposeWrapper(boolean darkBackground, int changed, int i) {
        this.$some$inlined = i;
        this.$darkBackground = darkBackground;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.$some$inlined;
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        switch (i) {
            case 0:
                // Every branch sets the lowest bit of the captured flags and runs them through
                // updateChangedFlags before making its call.
                int i2 = this.$$changed | 1;
                VideoPlayerPageKt.videoPlayerOverlays(this.$darkBackground, composer2, RecomposeScopeImplKt.updateChangedFlags(i2));
                return Unit.INSTANCE;
            case 1:
                int i3 = this.$$changed | 1;
                AppUtils.SystemAppearance(this.$darkBackground, composer2, RecomposeScopeImplKt.updateChangedFlags(i3));
                return Unit.INSTANCE;
            case 2:
                int i4 = this.$$changed | 1;
                AppUtils.SystemAppearance(this.$darkBackground, composer2, RecomposeScopeImplKt.updateChangedFlags(i4));
                return Unit.INSTANCE;
            default:
                int i5 = this.$$changed | 1;
                PreferencesScreen.Content(this.$darkBackground, composer2, RecomposeScopeImplKt.updateChangedFlags(i5));
                return Unit.INSTANCE;
        }
    }
}
