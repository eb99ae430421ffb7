/*
 * Renders one localized string as medium-weight text in the theme's error color with bodyMedium
 * typography. It is a stateless singleton body that takes a Composer and a change-flag int.
 * ComposeLambdaHolder wraps INSTANCE under the same key, 914715849, that is passed to
 * traceEventStart here.
 */
package view;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import view.component.CustomTexts;

public final class HomePageErrorText implements kotlin.jvm.functions.Function2 {
    public static final HomePageErrorText INSTANCE = new HomePageErrorText();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Drawing is skipped only when the low two bits of changed equal 2 and the composer
        // reports skipping. For example, changed 2 while skipping goes to skipToGroupEnd, while
        // changed 0 always draws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(914715849, changed, -1, "view.ComposableSingletons$HomePageKt.lambda$914715849.<anonymous> (HomePage.kt:2243)");
            }
            String stringResource = org.jetbrains.compose.resources.StringResourcesKt.stringResource(d3.d_2.w(), composer, 0);
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int i = MaterialTheme.$stable;
            CustomTexts.customStringText(stringResource, null, materialTheme.getColorScheme(composer, i).getError_0d7_KjU(), 0L, FontWeight.Companion.getMedium(), 0L, null, 0L, 0, 0, null, materialTheme.getTypography(composer, i).getBodyMedium(), composer, 24576, 0, 2026);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
