/*
 * Composable body that shows the no-device-lock subtitle string, drawn like the title in bold
 * titleMedium with the onSurface color. Its single instance is registered in ComposableSingletons
 * under key 909026345, which matches the trace key below.
 */
package view;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import view.component.CustomTexts;
import app.home.resources.ResourceKeys;

/* compiled from: LockedChatsNoDeviceLockDialogs.kt */
public final class LockedChatsDialogsSingleton2 implements kotlin.jvm.functions.Function2 {
    public static final LockedChatsDialogsSingleton2 INSTANCE = new LockedChatsDialogsSingleton2();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low bits equal to 2 mean nothing forces a redraw, so the whole body is skipped if the
        // composer allows skipping. An odd value such as 3 forces it to run.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(909026345, intValue, -1, "view.ComposableSingletons$LockedChatsNoDeviceLockDialogsKt.lambda$909026345.<anonymous> (LockedChatsNoDeviceLockDialogs.kt:137)");
            }
            // Only the resource key differs from the title body; the style, weight and flags
            // passed to customStringText are the same.
            String strStringResource = org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) ResourceKeys.noDeviceLockSubtitle.getValue(), composer, 0);
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int i = MaterialTheme.$stable;
            TextStyle titleMedium = materialTheme.getTypography(composer, i).getTitleMedium();
            FontWeight bold = FontWeight.Companion.getBold();
            CustomTexts.customStringText(strStringResource, null, materialTheme.getColorScheme(composer, i).getOnSurface_0d7_KjU(), 0L, bold, 0L, null, 0L, 0, 0, null, titleMedium, composer, 24576, 0, 2026);
            // traceEventEnd is called only when tracing is active, matching the guarded start
            // above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
