/*
 * Composes the photo viewer's overflow dropdown: a 200 dp wide menu on the theme's surface colour
 * with 16 dp rounded corners, shown while $showMenu is true. A callback wrapping $onDelete is
 * remembered across recompositions and passed to the menu. The menu's items come from a remembered
 * PageListContentLambda built from $onForward, the raw $onDelete, the message and $supportsDelete.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.chat.camera.EventForwarder;

public final class PhotoViewerOverflowMenuContent implements Function2 {
    public final Function1 $onDelete;
    public final Function1 $onForward;
    public final boolean $showMenu;
    public final boolean $supportsDelete;
    public final Message $waMessage;

    public PhotoViewerOverflowMenuContent(boolean z, Function1 valueCallback, Function1 valueCallback2, Message message, boolean z2) {
        this.$showMenu = z;
        this.$onDelete = valueCallback;
        this.$onForward = valueCallback2;
        this.$waMessage = message;
        this.$supportsDelete = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean the caller saw no change, and if the composer also allows
        // skipping, the whole group is skipped. For example, flags 6 give 6 & 3 = 2 and may skip,
        // while flags 3 give 3 and always recompose.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace calls run only while a trace is in progress, and this start must stay paired
            // with the traceEventEnd below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1539097873, intValue, -1, "view.component.messageViews.PhotoViewerOverflowMenu.<anonymous>.<anonymous> (PhotoViewerPage.kt:985)");
            }
            composer.startReplaceGroup(5004770);
            Function1 valueCallback = this.$onDelete;
            // The wrapper is rebuilt only when $onDelete changed or nothing has been remembered
            // yet. Otherwise the same instance is reused, so the menu does not get a new lambda on
            // every pass.
            boolean changed = composer.changed(valueCallback);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new EventForwarder(valueCallback, 14);
                composer.updateRememberedValue(rememberedValue);
            }
            // Closes the replace group opened above; the start and end must match, or the
            // composer's group structure breaks.
            composer.endReplaceGroup();
            // The remembered wrapper is passed as the menu's Function0 argument right after
            // $showMenu. The content lambda is remembered under its own key and receives the
            // unwrapped $onDelete, not the wrapper.
            AndroidMenu_androidKt.DropdownMenu_IlH_yew(this.$showMenu, (Function0) rememberedValue, BackgroundKt.background_bw27NRU(SizeKt.width_3ABfNKs(Modifier.Companion, 200f), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getSurface_0d7_KjU(), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16f)), 0L, null, null, null, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(1965138004, true, new PageListContentLambda(this.$onForward, valueCallback, this.$waMessage, this.$supportsDelete), composer, 54), composer, 0, 48, 2040);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
