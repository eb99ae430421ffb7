/*
 * One composable body class with three behaviours chosen by kind, each reading payload as a
 * different type. Kind 0 shows payload as text, kind 1 calls payload as another composable, and
 * any other kind builds the IncomingCallActivity screen. All three share the same skip check and
 * optional tracing around their work.
 */
package ui.list;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;

import app.activity.support.IncomingCallContent;
import app.core.AppUtils;
import com.sky.app.IncomingCallActivity;
import view.component.CustomTexts;

public final class CustomTextFieldBodyLambda implements kotlin.jvm.functions.Function2 {
    /**
     * kind selects the branch in invoke. payload must hold a String for 0, a kotlin.jvm.functions.Function2 for 1 and an
     * IncomingCallActivity otherwise, or the cast there throws ClassCastException.
     */
    public final int kind;
    public final Object payload;

    public CustomTextFieldBodyLambda(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // A changed value whose two low bits are 2, while the Composer is skipping, means
                // the body can be skipped; skipToGroupEnd then keeps the slot table aligned.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(588783163, changed, -1, "view.component.textField.CustomTextField.<anonymous>.<anonymous> (CustomTextField.kt:95)");
                    }
                    // Text style and colour come from the current MaterialTheme, so the string
                    // uses bodyMedium typography and the onSurfaceVariant colour of whatever theme
                    // encloses this call.
                    TextStyle bodyMedium = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyMedium();
                    ColorScheme colorScheme = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable);
                    CustomTexts.customStringText((String) this.payload, null, colorScheme.getOnSurfaceVariant_0d7_KjU(), 0L, null, 0L, null, 0L, 0, 0, null, bodyMedium, composer, 0, 0, 2042);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1711048532, changed2, -1, "view.component.textField.CustomTextField.<anonymous> (CustomTextField.kt:123)");
                    }
                    ((kotlin.jvm.functions.Function2) this.payload).invoke(composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;

            default:
                Composer composer3 = (Composer) composerArg;
                int changed3 = ((Number) changedArg).intValue();
                if ((changed3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1028009989, changed3, -1, "com.sky.app.IncomingCallActivity.onCreate.<anonymous> (IncomingCallActivity.kt:63)");
                    }
                    IncomingCallActivity incomingCallActivity = (IncomingCallActivity) this.payload;
                    // rememberComposableLambda keeps the IncomingCallContent wrapper in the
                    // composition, so recompositions reuse it instead of building a new lambda
                    // each time.
                    AppUtils.IncomingCallActivityChrome(ComposableLambdaKt.rememberComposableLambda(-1264249215, true, new IncomingCallContent(incomingCallActivity), composer3, 54), composer3, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
