/*
 * Draws one of two composable bodies, chosen by variant, that use the same content field under
 * different casts. Variant 0 shows a confirm-dialog checkbox row labelled from
 * ChatLockStrings.deleteContactCheckboxLabel and treats content as a kotlin.jvm.functions.Function1 callback. Any other
 * variant applies MaterialTheme with a dark or light scheme and the app typography, and nests
 * content, cast to ComposableLambda, inside ThemeSurfaceContent. Each branch is skipped when the
 * runtime reports no change.
 */
package view.newChat;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.chat.resources.ChatLockStrings;
import app.theme.AppTheme;
import app.theme.AppTypography;
import app.theme.ThemeSurfaceContent;
import view.component.ConfirmActionDialogKt;

public final class DialogContent implements kotlin.jvm.functions.Function2 {
    /**
     * The type of content must match the variant, since variant 0 casts it to kotlin.jvm.functions.Function1 and other
     * variants cast it to ComposableLambda. A mismatched pair throws ClassCastException on the
     * first draw.
     */
    public final kotlin.Function content;
    public final boolean isDark;
    public final int variant;

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public DialogContent(boolean isDark, kotlin.Function content, int variant) {
        this.variant = variant;
        this.isDark = isDark;
        this.content = content;
    }

    public final void invoke(Composer composer, int changed) {
        switch (this.variant) {
            case 0:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1375820333, changed, -1, "view.newChat.DeleteContactConfirmationDialog.<anonymous> (DeleteContactConfirmationDialog.kt:33)");
                    }
                    String strStringResource = org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) ChatLockStrings.deleteContactCheckboxLabel.getValue(), composer, 0);
                    ConfirmActionDialogKt.ConfirmDialogCheckRow(this.isDark, strStringResource, (kotlin.jvm.functions.Function1) this.content, null, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return;
                }
                composer.skipToGroupEnd();
                return;
            default:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1553647516, changed, -1, "theme.AppTheme.<anonymous> (AppTheme.kt:239)");
                    }
                    Typography typography = AppTypography.appTypography(composer);
                    boolean dark = this.isDark;
                    // isDark picks the colour scheme, so true gives AppTheme.darkColorScheme, and
                    // it is also passed to ThemeSurfaceContent. rememberComposableLambda keeps
                    // that wrapper under key 290971976, so recomposition reuses it rather than
                    // creating a new one.
                    MaterialThemeKt.MaterialTheme(dark ? AppTheme.darkColorScheme : AppTheme.lightColorScheme, null, typography, ComposableLambdaKt.rememberComposableLambda(290971976, true, new ThemeSurfaceContent(this.isDark, (ComposableLambda) this.content), composer, 54), composer, 3072, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return;
                }
                composer.skipToGroupEnd();
                return;
        }
    }
}
