/*
 * Builds a dropdown menu that is shown according to the stored expanded flag and that dismisses by
 * running onDismiss through an ActionRouter. The router is remembered in the composer and rebuilt
 * only when onDismiss changes. The menu body is a remembered VideoPlayerMenuContent that holds the
 * action callback, onDismiss, the message and canDelete.
 */
package view.component.messageViews;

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

import dataModel.Message;

public final class VideoOverflowMenuSlot implements kotlin.jvm.functions.Function2 {
    public final boolean expanded;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final kotlin.jvm.functions.Function1 onAction;
    public final Message message;
    public final boolean canDelete;

    /**
     * The two booleans come last in the parameters: the first, z, becomes expanded and z2 becomes
     * canDelete.
     */
    public VideoOverflowMenuSlot(kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, Message message2, boolean z, boolean z2) {
        this.expanded = z;
        this.onDismiss = function1;
        this.onAction = function12;
        this.message = message2;
        this.canDelete = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2094460718, intValue, -1, "view.component.messageViews.VideoPlayerOverflowMenu.<anonymous>.<anonymous> (VideoPlayerPage.kt:407)");
            }
            // The replace group brackets the remembered router. startReplaceGroup and
            // endReplaceGroup must stay paired, or the composer's slot table gets out of step.
            composer.startReplaceGroup(5004770);
            kotlin.jvm.functions.Function1 function1 = this.onDismiss;
            boolean changed = composer.changed(function1);
            Object rememberedValue = composer.rememberedValue();
            // A new ActionRouter is made on first composition, when the slot still holds
            // Composer.Companion.getEmpty(), or when composer.changed reports a different
            // onDismiss. Otherwise the earlier router is reused, so the menu sees a stable dismiss
            // callback.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ActionRouter(function1, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) rememberedValue;
            composer.endReplaceGroup();
            // The menu is 200 dp wide and drawn on the theme's surface color in a rounded shape
            // with 16 dp corners.
            Modifier background_bw27NRU = BackgroundKt.background_bw27NRU(SizeKt.width_3ABfNKs(Modifier.Companion, 200f), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getSurface_0d7_KjU(), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16f));
            Message message2 = this.message;
            kotlin.jvm.functions.Function1 function12 = this.onAction;
            boolean z = this.canDelete;
            AndroidMenu_androidKt.DropdownMenu_IlH_yew(this.expanded, function0, background_bw27NRU, 0L, null, null, null, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-1110795529, true, new VideoPlayerMenuContent(function12, function1, message2, z), composer, 54), composer, 0, 48, 2040);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
