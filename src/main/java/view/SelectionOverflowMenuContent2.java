/*
 * Composable body for a wider dropdown. It opens a DropdownMenu driven by expanded and onDismiss,
 * and hands its items to a SelectionOverflowMenuContent built from five actions, padding, enabled,
 * showExtra and tint. Every value is fixed at construction, so any change needs a new instance.
 * The surrounding pattern matches the chat list tab menu except for the width and the inputs
 * passed to the items.
 */
package view;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

/** Renders the selection overflow dropdown menu. */
public final class SelectionOverflowMenuContent2 implements kotlin.jvm.functions.Function2 {
    public final boolean expanded;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onFirstAction;
    public final PaddingValues padding;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onSecondAction;
    public final kotlin.jvm.functions.Function0 onThirdAction;
    public final kotlin.jvm.functions.Function0 onFourthAction;
    public final kotlin.jvm.functions.Function0 onFifthAction;
    public final boolean showExtra;
    public final long tint;

    public SelectionOverflowMenuContent2(boolean expanded, kotlin.jvm.functions.Function0 onDismiss,
            kotlin.jvm.functions.Function0 onFirstAction, PaddingValues padding, boolean enabled,
            kotlin.jvm.functions.Function0 onSecondAction, kotlin.jvm.functions.Function0 onThirdAction, kotlin.jvm.functions.Function0 onFourthAction,
            kotlin.jvm.functions.Function0 onFifthAction, boolean showExtra, long tint) {
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.onFirstAction = onFirstAction;
        this.padding = padding;
        this.enabled = enabled;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.onFifthAction = onFifthAction;
        this.showExtra = showExtra;
        this.tint = tint;
    }

    @Override
    public Object invoke(Object o, Object i) {
        Composer composer = (Composer) o;
        int changed = ((Number) i).intValue();
        // The menu is skipped only when the low two flag bits equal 2, meaning no input changed,
        // and the composer can skip; otherwise everything below runs.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(987764524, changed, -1,
                        "view.SelectionOverflowMenu.<anonymous> (HomePage.kt:2168)");
            }
            // Width comes before the background, so the surface colour fills a box 210 dp wide in
            // a shape with 16 dp rounded corners. The colour is read from the current theme on
            // every run.
            Modifier modifier = BackgroundKt.background_bw27NRU(
                    SizeKt.width_3ABfNKs(Modifier.Companion, 210f),
                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)
                            .getSurface_0d7_KjU(),
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16f));
            // rememberComposableLambda keeps a single lambda across recompositions under this key
            // and updates its block, so the items always see the current actions, padding and
            // flags while the lambda keeps its identity.
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(
                    1294087441, true,
                    new SelectionOverflowMenuContent(onFirstAction, padding, enabled,
                            onSecondAction, onThirdAction, onFourthAction, onFifthAction,
                            showExtra, tint),
                    composer, 54);
            // Only expanded and onDismiss reach DropdownMenu itself; padding, showExtra and the
            // five actions affect only the item content, and the other menu arguments are zero or
            // null.
            AndroidMenu_androidKt.DropdownMenu_IlH_yew(expanded, onDismiss, modifier, 0L,
                    null, null, null, 0L, 0.0F, 0.0F, null, content, composer, 0, 48, 2040);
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
