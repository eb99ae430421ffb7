/*
 * Composable body that draws the CoreResources.editIcon painter, loaded through g8.q_2.a and
 * tinted white, with a content description from MessengerResources.imageEditRotate. The shared
 * INSTANCE backs ImageEditorComposables.editIconLambda under the matching key.
 */
package imageeditor;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import app.resources.strings.CoreResources;
import app.resources.strings.MessengerResources;

public final class EditIconContent implements kotlin.jvm.functions.Function2 {
    public static final EditIconContent INSTANCE = new EditIconContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Recomposition is skipped only when the low two bits of changed are 2 and the composer
        // can skip; otherwise the icon is emitted, wrapped in trace calls when tracing is on.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-755079608, changed, -1, "view.component.imageEditor.ComposableSingletons$ImageEditor_androidKt.lambda$-755079608.<anonymous> (ImageEditor.android.kt:443)");
            }
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource((org.jetbrains.compose.resources.DrawableResource) CoreResources.editIcon.getValue(), composer, 0), org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) MessengerResources.imageEditRotate.getValue(), composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
