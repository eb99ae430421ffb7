/*
 * Recompose block for HomePageKt.HomeTopBar. It stores the fourteen arguments of one call plus two
 * Compose bitmasks, and invoke replays that call with the composer it is given. On replay only the
 * masks are changed, and every other value goes through in the order it was captured.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.IncomingShare;

public final class ContentRestartBlock implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final kotlin.jvm.functions.Function0 $actions;
    public final kotlin.jvm.functions.Function0 $batteryText;
    public final kotlin.jvm.functions.Function1 $clicked;
    public final kotlin.jvm.functions.Function0 $color;
    public final kotlin.jvm.functions.Function0 $content;
    public final kotlin.jvm.functions.Function0 $containerColor;
    public final kotlin.jvm.functions.Function0 $contentColor;
    public final int $default;
    public final boolean $expanded;
    public final kotlin.jvm.functions.Function0 $label;
    public final kotlin.jvm.functions.Function1 $longClick;
    public final kotlin.jvm.functions.Function0 $subtitle;
    public final HomeToolbarUiState $title;
    public final IncomingShare $toolbarColors;
    public final kotlin.jvm.functions.Function0 $topBarColors;

    /**
     * Values are kept purely by position. Nine parameters share the Function0 type and two share
     * Function1, so swapping any two of the same type still compiles but gives HomeTopBar the
     * wrong callback. Keep the constructor, the assignments and the call in invoke in the same
     * order.
     */
    public ContentRestartBlock(HomeToolbarUiState homeToolbarUiState, IncomingShare incomingShare, boolean z, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function0 function04, kotlin.jvm.functions.Function0 function05, kotlin.jvm.functions.Function0 function06, kotlin.jvm.functions.Function0 function07, kotlin.jvm.functions.Function0 function08, kotlin.jvm.functions.Function0 function09, int i, int i2) {
        this.$title = homeToolbarUiState;
        this.$toolbarColors = incomingShare;
        this.$expanded = z;
        this.$clicked = function1;
        this.$color = function0;
        this.$longClick = function12;
        this.$label = function02;
        this.$actions = function03;
        this.$batteryText = function04;
        this.$subtitle = function05;
        this.$containerColor = function06;
        this.$contentColor = function07;
        this.$topBarColors = function08;
        this.$content = function09;
        this.$$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The first mask gets bit 0 set before updateChangedFlags, so a captured 6 is passed as
        // updateChangedFlags(7). The second mask goes through updateChangedFlags without that bit.
        HomePageKt.HomeTopBar(this.$title, this.$toolbarColors, this.$expanded, this.$clicked, this.$color, this.$longClick, this.$label, this.$actions, this.$batteryText, this.$subtitle, this.$containerColor, this.$contentColor, this.$topBarColors, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$default));
        return kotlin.Unit.INSTANCE;
    }
}
