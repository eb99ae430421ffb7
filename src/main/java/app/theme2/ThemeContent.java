/*
 * Serves as one Function2 composable body that, depending on kind, either sets up the app's
 * Material theme around the content or shows the delete-contact confirmation dialog. Both branches
 * skip when the composer allows it; otherwise they emit their content between optional trace
 * markers. The stored content is cast to a different type in each branch.
 */
package app.theme2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.StringResource;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import view.component.ConfirmActionDialogKt;

import app.chat.resources.StringKeys;

import app.annotations.ContentLambda;
import kotlin.Unit;

import app.util.compat.CompatHelpers;

public final class ThemeContent implements Function2 {
    public final boolean $darkTheme;
    public final ContentLambda content;
    public final int kind;

    /**
     * kind 0 needs content that is a ComposableLambda. Any other kind needs a Function1, or invoke
     * throws ClassCastException.
     */
    public ThemeContent(boolean darkTheme, ContentLambda contentLambda, int kind) {
        this.kind = kind;
        this.$darkTheme = darkTheme;
        this.content = contentLambda;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        switch (kind) {
            case 0:
                // When the low two bits of the changed flags equal 2 and the composer reports it
                // may skip, the body is not re-run and the composer jumps past this group.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace start and end are each emitted only while tracing is on, and both sit
                    // in the same branch so they stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1553647516, intValue, -1, "theme.AppTheme.<anonymous> (AppTheme.kt:219)");
                    }
                    Typography appTypography = AppTypographyKt.appTypography(composer);
                    boolean darkTheme = this.$darkTheme;
                    // The dark flag chooses the colour scheme. It is also passed to ThemeSurface,
                    // which wraps the content and is remembered under a fixed key.
                    MaterialThemeKt.MaterialTheme(darkTheme ? AppThemeKt.DarkColorScheme : AppThemeKt.LightColorScheme, null, appTypography, ComposableLambdaKt.rememberComposableLambda(290971976, true, new ThemeSurface(darkTheme, (ComposableLambda) this.content), composer, 54), composer, 3072, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1375820333, intValue, -1, "view.newChat.DeleteContactConfirmationDialog.<anonymous> (DeleteContactConfirmationDialog.kt:33)");
                    }
                    // The message is resolved from its string resource on each composition. It is
                    // passed to the dialog together with the content callback.
                    String message = CompatHelpers.stringResource((StringResource) StringKeys.deleteContactConfirmation.getValue(), composer, 0);
                    ConfirmActionDialogKt.ConfirmActionDialog(this.$darkTheme, message, (Function1) this.content, null, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
