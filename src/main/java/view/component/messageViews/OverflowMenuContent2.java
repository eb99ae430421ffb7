/*
 * Builds a dropdown menu whose visibility follows the expanded flag. A remembered dismiss action
 * is created by wrapping onOptionSelected in a ConstantArgInvoker. The menu body is an
 * OverflowMenuContent that receives onDismissed, onOptionSelected, the message and the own-message
 * flag. The menu is 200 dp wide, with the theme's surface color and 16 dp rounded corners.
 */
package view.component.messageViews;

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

import dataModel.Message;

import view.callDetail.ConstantArgInvoker;

public final class OverflowMenuContent2 implements kotlin.jvm.functions.Function2 {
    public final boolean expanded;
    public final kotlin.jvm.functions.Function1 onOptionSelected;
    public final kotlin.jvm.functions.Function1 onDismissed;
    public final Message message;
    public final boolean isOwnMessage;

    /**
     * The constructor takes onOptionSelected before onDismissed and expanded after message, an
     * order that differs from the field order. Callers must follow the parameter list, not the
     * field layout.
     */
    public OverflowMenuContent2(kotlin.jvm.functions.Function1 onOptionSelected, kotlin.jvm.functions.Function1 onDismissed, Message message, boolean expanded, boolean isOwnMessage) {
        this.expanded = expanded;
        this.onOptionSelected = onOptionSelected;
        this.onDismissed = onDismissed;
        this.message = message;
        this.isOwnMessage = isOwnMessage;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1539097873, changed, -1, "view.component.messageViews.PhotoViewerOverflowMenu.<anonymous>.<anonymous> (PhotoViewerPage.kt:942)");
            }
            // The replace group brackets the remembered slot, so its position in the composition
            // stays stable across recompositions.
            composer.startReplaceGroup(5004770);
            kotlin.jvm.functions.Function1 onOptionSelected = this.onOptionSelected;
            boolean callbackChanged = composer.changed(onOptionSelected);
            Object remembered = composer.rememberedValue();
            // The wrapper is rebuilt only when onOptionSelected changed or nothing has been
            // remembered yet. Otherwise the same instance is reused, so DropdownMenu sees an
            // unchanged dismiss callback.
            if (callbackChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new ConstantArgInvoker(onOptionSelected, 29);
                composer.updateRememberedValue(remembered);
            }
            // Dismissing the menu goes through onOptionSelected via this wrapper. onDismissed
            // reaches only the menu content.
            kotlin.jvm.functions.Function0 onDismissRequest = (kotlin.jvm.functions.Function0) remembered;
            composer.endReplaceGroup();
            Modifier menuModifier = BackgroundKt.background_bw27NRU(SizeKt.width_3ABfNKs(Modifier.Companion, 200f), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getSurface_0d7_KjU(), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16f));

            OverflowMenuContent overflowMenuContent = new OverflowMenuContent(this.onDismissed, onOptionSelected, this.message, this.isOwnMessage);

            // rememberComposableLambda keeps the body stable under its key while still updating it
            // with the newly built OverflowMenuContent each time.
            ComposableLambda menuContent = ComposableLambdaKt.rememberComposableLambda(1965138004, true, overflowMenuContent, composer, 54);
            AndroidMenu_androidKt.DropdownMenu_IlH_yew(this.expanded, onDismissRequest, menuModifier, 0L, null, null, null, 0L, 0.0f, 0.0f, null, menuContent, composer, 0, 48, 2040);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
