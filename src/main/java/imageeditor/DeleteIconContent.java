/*
 * Composable body that draws the filled delete icon in white, with its content description taken
 * from MessengerResources.imageEditDeleteText. One shared INSTANCE is wrapped by
 * ImageEditorComposables.deleteIconLambda, whose key matches the trace key here.
 */
package imageeditor;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import app.resources.strings.MessengerResources;

public final class DeleteIconContent implements kotlin.jvm.functions.Function2 {
    public static final DeleteIconContent INSTANCE = new DeleteIconContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Drawing is skipped only when the low two bits of changed equal 2 and the composer allows
        // skipping; in that case skipToGroupEnd keeps the group emitted earlier.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end sit under the same check, so nothing is recorded unless tracing
            // is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-567493150, changed, -1, "view.component.imageEditor.ComposableSingletons$ImageEditor_androidKt.lambda$-567493150.<anonymous> (ImageEditor.android.kt:778)");
            }
            IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.Filled.INSTANCE), org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) MessengerResources.imageEditDeleteText.getValue(), composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
