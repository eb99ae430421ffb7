/*
 * Composable body that shows the options dropdown for the call detail screen. It first remembers a
 * zero-argument callback, built by ComposeSurface from onAction, and uses it as the menu's dismiss
 * request. It then opens a DropdownMenu 200 dp wide, with the theme's surface colour and 16 dp
 * rounded corners. The menu's items come from MoreOptionsMenuContent, built from onDismiss,
 * onAction and canDelete. expanded controls whether the menu is visible.
 */
package view.callDetail;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MoreOptionsMenuContent2 implements Function2 {
    /**
     * Passed through to MoreOptionsMenuContent; this body does not read it.
     */
    public final boolean canDelete;
    public final boolean expanded;
    public final Function1 onAction;
    public final Function1 onDismiss;

    public MoreOptionsMenuContent2(boolean expanded, Function1 onAction, Function1 onDismiss, boolean canDelete) {
        this.expanded = expanded;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.canDelete = canDelete;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(976257215, intValue, -1, "view.callDetail.MoreOptionsMenu.<anonymous>.<anonymous> (CallDetailPage.kt:701)");
            }
            // The callback is cached in the composer's slot table inside its own replace group. It
            // is rebuilt only when onAction differs from the last composition or nothing is stored
            // yet, so DropdownMenu receives the same instance across recompositions.
            composer.startReplaceGroup(5004770);
            Function1 function1 = this.onAction;
            boolean changed = composer.changed(function1);
            Object nextSlot = composer.rememberedValue();
            // getEmpty marks a slot with nothing remembered yet, which is the case on the first
            // composition.
            if (changed || nextSlot == Composer.Companion.getEmpty()) {
                nextSlot = new ComposeSurface(function1, 3);
                composer.updateRememberedValue(nextSlot);
            }
            Function0 function0 = (Function0) nextSlot;
            composer.endReplaceGroup();
            // The item content is wrapped with rememberComposableLambda, which keeps one lambda
            // instance across recompositions and updates its captured values in place. The menu
            // therefore does not rebuild its content on every pass.
            AndroidMenu_androidKt.DropdownMenu_IlH_yew(this.expanded, function0, BackgroundKt.background_bw27NRU(SizeKt.width_3ABfNKs(Modifier.Companion, 200f), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getSurface_0d7_KjU(), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16f)), 0L, null, null, null, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(1181667172, true, new MoreOptionsMenuContent(this.onDismiss, function1, this.canDelete), composer, 54), composer, 0, 48, 2040);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
