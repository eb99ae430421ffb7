/*
 * Composable body for a dropdown. It shows a DropdownMenu whose open state and dismiss callback
 * come from expanded and onDismiss. The menu items are drawn by a ChatListTabMenuContent built
 * from the three actions, enabled and tint. Every value is fixed at construction, so a change to
 * any of them needs a new instance.
 */
package view;

import androidx.compose.foundation.BackgroundKt;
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

/** Renders the chat list tab dropdown menu. */
public final class ChatListTabMenuContent2 implements kotlin.jvm.functions.Function2 {
    public final boolean expanded;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onFirstAction;
    public final kotlin.jvm.functions.Function0 onSecondAction;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onThirdAction;
    public final long tint;

    public ChatListTabMenuContent2(boolean expanded, kotlin.jvm.functions.Function0 onDismiss,
            kotlin.jvm.functions.Function0 onFirstAction, kotlin.jvm.functions.Function0 onSecondAction, boolean enabled,
            kotlin.jvm.functions.Function0 onThirdAction, long tint) {
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.enabled = enabled;
        this.onThirdAction = onThirdAction;
        this.tint = tint;
    }

    @Override
    public Object invoke(Object o, Object i) {
        Composer composer = (Composer) o;
        int changed = ((Number) i).intValue();
        // The whole menu is skipped only when the low two flag bits equal 2, meaning no input
        // changed, and the composer permits skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-551711857, changed, -1,
                        "view.ChatListTabMenu.<anonymous> (HomePage.kt:2622)");
            }
            // Width is applied before the background, so the surface colour fills a box 168 dp
            // wide in a shape with 16 dp rounded corners. The colour is read from the current
            // theme on every run, so it follows theme changes.
            Modifier modifier = BackgroundKt.background_bw27NRU(
                    SizeKt.width_3ABfNKs(Modifier.Companion, 168f),
                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)
                            .getSurface_0d7_KjU(),
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16f));
            // rememberComposableLambda keeps a single lambda across recompositions under this key
            // and refreshes its block. The items therefore get the latest actions, enabled flag
            // and tint without the lambda changing identity.
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(
                    2094379700, true,
                    new ChatListTabMenuContent(onFirstAction, onSecondAction, enabled,
                            onThirdAction, tint),
                    composer, 54);
            // Only expanded and onDismiss reach DropdownMenu itself; the other menu arguments are
            // passed as zero or null, and the actions reach only the item content.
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
