/*
 * Singleton composable body that draws the noDeviceLockSubtitle string with the same styling as
 * LockedChatsTitleLambda: bold weight, titleMedium typography and the onSurface color. Only the
 * resource and the trace key differ, so a style change meant for both has to be made in both
 * files.
 */
package view;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import view.component.CustomTexts;
import app.home.resources.ResourceKeys;

public final class LockedChatsSubtitleLambda implements kotlin.jvm.functions.Function2 {
    public static final LockedChatsSubtitleLambda INSTANCE = new LockedChatsSubtitleLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Returns without drawing when the low two bits of the flags equal 2 and the composer is
        // skipping. For example, flags 6 (6 & 3 = 2) skip, while flags 4 (4 & 3 = 0) draw.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(160754232, changed, -1, "view.ComposableSingletons$LockedChatsNoDeviceLockDialogsKt.lambda$160754232.<anonymous> (LockedChatsNoDeviceLockDialogs.kt:39)");
            }
            // The key comes from noDeviceLockSubtitle.getValue() and is cast to org.jetbrains.compose.resources.StringResource
            // before being resolved, on every draw.
            String stringResource = org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) ResourceKeys.noDeviceLockSubtitle.getValue(), composer, 0);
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
