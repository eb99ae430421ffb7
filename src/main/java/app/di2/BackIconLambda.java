/*
 * Singleton composable body that draws the back arrow icon and skips when Compose reports no
 * change. Its trace key matches the key ComposableSingletons.backIconLambda is registered under.
 */
package app.di2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BackIconLambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Uses the same skip rule as the page body: low bits equal to 2 plus a skipping composer
        // means nothing is redrawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(861207579, intValue, -1, "view.privacy.ComposableSingletons$PrivacyPolicyPageKt.lambda$861207579.<anonymous> (PrivacyPolicyPage.kt:88)");
            }
            // The auto-mirrored arrow flips in right-to-left layouts. The icon has a null content
            // description, a fixed 24 dp size and ListItems.backIconTint as its tint.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), null, SizeKt.size_3ABfNKs(Modifier.Companion, 24f), ListItems.backIconTint, composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
