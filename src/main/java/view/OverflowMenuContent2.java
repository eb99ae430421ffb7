/*
 * Draws an overflow dropdown. It wraps a DropdownMenu that is shown while expanded is true and
 * closed through onDismiss. The three item callbacks and the icon tint are handed to
 * OverflowMenuContent, which builds the items. Like the icon lambdas, it skips its body when
 * Compose reports unchanged input and the composer allows skipping.
 */
package view;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public final class OverflowMenuContent2 implements kotlin.jvm.functions.Function2 {
    /**
     * Visibility passed straight to DropdownMenu. It is captured at construction, so showing or
     * hiding the menu needs a new instance with a new value.
     */
    public final boolean expanded;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onFirstItemClick;
    public final kotlin.jvm.functions.Function0 onSecondItemClick;
    public final kotlin.jvm.functions.Function0 onThirdItemClick;
    /**
     * Packed color forwarded to the item lambda for its icons.
     */
    public final long iconTint;

    public OverflowMenuContent2(boolean expanded, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onFirstItemClick, kotlin.jvm.functions.Function0 onSecondItemClick, kotlin.jvm.functions.Function0 onThirdItemClick, long iconTint) {
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.onFirstItemClick = onFirstItemClick;
        this.onSecondItemClick = onSecondItemClick;
        this.onThirdItemClick = onThirdItemClick;
        this.iconTint = iconTint;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // The body runs unless the low two bits of changed equal 2 and the composer is skipping.
        // For example, changed 2 while skipping jumps to the group end and keeps the previous
        // output.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2020366933, changed, -1, "view.HomeOverflowMenu.<anonymous> (HomePage.kt:1409)");
            }
            // The menu is 220 dp wide and filled with the theme's surface color in a rounded shape
            // with a 16 dp corner radius. The width is applied before the background, so the fill
            // covers that width.
            Modifier modifier = BackgroundKt.background_bw27NRU(SizeKt.width_3ABfNKs(Modifier.Companion, 220f), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getSurface_0d7_KjU(), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16f));
            boolean menuExpanded = this.expanded;
            kotlin.jvm.functions.Function0 dismissAction = this.onDismiss;
            // The item lambda is remembered under a fixed key across recompositions. Only the
            // expanded flag, the dismiss callback and the styling modifier are set explicitly;
            // other menu options are passed as defaults.
            AndroidMenu_androidKt.DropdownMenu_IlH_yew(menuExpanded, dismissAction, modifier, 0L, null, null, null, 0L, 0.0F, 0.0F, null, ComposableLambdaKt.rememberComposableLambda(-1967144240, true, new OverflowMenuContent(this.onFirstItemClick, this.onSecondItemClick, this.onThirdItemClick, this.iconTint), composer, 54), composer, 0, 48, 2040);
            // Ends the trace section opened above, under the same check, so start and end stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
