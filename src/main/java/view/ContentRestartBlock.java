package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.IncomingShare;

/**
 * Calls HomeTopBar again with every captured argument when its scope restarts.
 */
public final class ContentRestartBlock implements B5.p_2 {
    public final int $$changed;
    public final B5.a_2 $actions;
    public final B5.a_2 $batteryText;
    public final B5.l $clicked;
    public final B5.a_2 $color;
    public final B5.a_2 $content;
    public final B5.a_2 $containerColor;
    public final B5.a_2 $contentColor;
    public final int $default;
    public final boolean $expanded;
    public final B5.a_2 $label;
    public final B5.l $longClick;
    public final B5.a_2 $subtitle;
    public final HomeToolbarUiState $title;
    public final IncomingShare $toolbarColors;
    public final B5.a_2 $topBarColors;

    /**
     * Arguments are stored by position and field names need not match their contents, so keep this
     * order in step with the call below.
     */
    public ContentRestartBlock(HomeToolbarUiState homeToolbarUiState, IncomingShare incomingShare, boolean z, B5.l function1, B5.a_2 function0, B5.l function12, B5.a_2 function02, B5.a_2 function03, B5.a_2 function04, B5.a_2 function05, B5.a_2 function06, B5.a_2 function07, B5.a_2 function08, B5.a_2 function09, int i, int i2) {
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
        // Only the first flag word gets the force bit, while the second passes through
        // updateChangedFlags unchanged; two lambdas of the same type swapped here would still
        // compile.
        HomePageKt.HomeTopBar(this.$title, this.$toolbarColors, this.$expanded, this.$clicked, this.$color, this.$longClick, this.$label, this.$actions, this.$batteryText, this.$subtitle, this.$containerColor, this.$contentColor, this.$topBarColors, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$default));
        return app.annotations.E_2.a;
    }
}
