/*
 * Singleton composable body that draws the noDeviceLockTitle string in bold, with titleMedium
 * typography and the theme's onSurface color. It receives the Composer and the change flags as
 * plain Objects and casts them before use. The draw path and the skip path return the same value.
 */
package view;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import view.component.CustomTexts;
import app.home.resources.ResourceKeys;

public final class LockedChatsTitleLambda implements kotlin.jvm.functions.Function2 {
    public static final LockedChatsTitleLambda INSTANCE = new LockedChatsTitleLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Drawing is skipped only if the low two bits of the flags are 2 and the composer is
        // skipping. traceEventStart and traceEventEnd are called as a pair, and only while a trace
        // is in progress.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-77366892, changed, -1, "view.ComposableSingletons$LockedChatsNoDeviceLockDialogsKt.lambda$-77366892.<anonymous> (LockedChatsNoDeviceLockDialogs.kt:92)");
            }
            // The key from noDeviceLockTitle.getValue() is cast to org.jetbrains.compose.resources.StringResource and resolved
            // with the current composer on every draw.
            String stringResource = org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) ResourceKeys.noDeviceLockTitle.getValue(), composer, 0);
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int i = MaterialTheme.$stable;
            CustomTexts.customStringText(stringResource, null, materialTheme.getColorScheme(composer, i).getOnSurface_0d7_KjU(), 0L, FontWeight.Companion.getBold(), 0L, null, 0L, 0, 0, null, materialTheme.getTypography(composer, i).getTitleMedium(), composer, 24576, 0, 2026);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
