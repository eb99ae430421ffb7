/*
 * Composable body that shows the no-device-lock title string in the theme's bold titleMedium style
 * with the color scheme's onSurface color. A single shared instance is registered in
 * ComposableSingletons under key 793044717, the same key this body reports when tracing.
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
public final class LockedChatsDialogsSingleton implements kotlin.jvm.functions.Function2 {
    public static final LockedChatsDialogsSingleton INSTANCE = new LockedChatsDialogsSingleton();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low bits equal to 2 mean nothing forces a redraw, so the body is skipped when the
        // composer also allows skipping. With a value such as 3, bit 0 is set and the body always
        // runs.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace calls run only while tracing is active, so the normal path does no trace work.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(793044717, intValue, -1, "view.ComposableSingletons$LockedChatsNoDeviceLockDialogsKt.lambda$793044717.<anonymous> (LockedChatsNoDeviceLockDialogs.kt:182)");
            }
            // The resource key's value is resolved to text under this composer before the text is
            // drawn.
            String strStringResource = org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) ResourceKeys.noDeviceLockTitle.getValue(), composer, 0);
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int i = MaterialTheme.$stable;
            TextStyle titleMedium = materialTheme.getTypography(composer, i).getTitleMedium();
            FontWeight bold = FontWeight.Companion.getBold();
            // Typography and colors come from MaterialTheme through the same composer and
            // stability flag, so they follow the current theme.
            CustomTexts.customStringText(strStringResource, null, materialTheme.getColorScheme(composer, i).getOnSurface_0d7_KjU(), 0L, bold, 0L, null, 0L, 0, 0, null, titleMedium, composer, 24576, 0, 2026);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
