/*
 * Composable body that draws the secret-code label: a localized string from
 * ChatLockStrings.secretCodeLabelRes in the theme's titleMedium style, bold, in the onSurface
 * color. One shared INSTANCE is wrapped by LockedChatsComposables under the same key used for
 * tracing here.
 */
package view.lockedChats;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import app.chat.resources.ChatLockStrings;
import app.core.AppUtils;
import org.jetbrains.compose.resources.StringResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import view.component.CustomTexts;

public final class SecretCodeLabelLambda implements Function2 {
    public static final SecretCodeLabelLambda INSTANCE = new SecretCodeLabelLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips only when the low two bits of changed equal 2 and the composer allows skipping;
        // for example, changed 2 can skip, while 3 or 0 always recomposes.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are both guarded by isTraceInProgress, so the pair stays
            // balanced when tracing is off.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-742646842, changed, -1, "view.lockedChats.ComposableSingletons$CreateChatLockSecretCodePageKt.lambda$-742646842.<anonymous> (CreateChatLockSecretCodePage.kt:284)");
            }
            String stringResource = AppUtils.stringResource((StringResource) ChatLockStrings.secretCodeLabelRes.getValue(), composer, 0);
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            // $stable is read once and passed to both the typography and colorScheme lookups.
            int stable = MaterialTheme.$stable;
            TextStyle titleMedium = materialTheme.getTypography(composer, stable).getTitleMedium();
            FontWeight bold = FontWeight.Companion.getBold();
            CustomTexts.customStringText(stringResource, null, materialTheme.getColorScheme(composer, stable).getOnSurface_0d7_KjU(), 0L, bold, 0L, null, 0L, 0, 0, null, titleMedium, composer, 24576, 0, 2026);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
