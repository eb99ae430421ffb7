/*
 * Compose content lambda that, unless hidden is true, draws a spacer and then a white icon-text
 * button whose label and icon come from resources. The button's click runs the given onClick
 * through an ActionWrapper. When hidden, it only emits trace events and draws nothing. The wrapper
 * is remembered in the composition and rebuilt only when onClick changes.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;

import app.compose.providers.ComposeProvidersKt;
import app.resources3.DebugKeys;
import app.resources3.ResourceRegistry;
import app.util.compat.CompatHelpers;
import sharedmedia.ActionWrapper;
import view.component.CustomSpacer;
import view.component.button.IconTextButton;

public final class HomeContentLambda2 implements kotlin.jvm.functions.Function2 {
    public final boolean hidden;
    public final kotlin.jvm.functions.Function0 onClick;

    public HomeContentLambda2(boolean hidden, kotlin.jvm.functions.Function0 onClick) {
        this.hidden = hidden;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // Skips the body when the composer allows skipping and the low two bits of the flags equal
        // 2, for example flags 2 or 6.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(737272215, intValue, -1, "view.HomeScreenContent.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:717)");
            }
            boolean hidden = this.hidden;
            boolean visible = !hidden;
            kotlin.jvm.functions.Function0 onClick = this.onClick;
            if (visible) {
                CustomSpacer.draw(ComposeProvidersKt.getDimens(composer, 0).spacer, 0.0f, composer, 0, 2);
                String composeStringResource = CompatHelpers.getComposeStringResource((org.jetbrains.compose.resources.StringResource) ResourceRegistry.chatsDeletedSnackbarAlt.getValue(), composer, 0);
                Painter painterResource = org.jetbrains.compose.resources.ImageResourcesKt.painterResource((org.jetbrains.compose.resources.DrawableResource) DebugKeys.keyNineteen.getValue(), composer, 0);
                // Both colour arguments of the button get the same white.
                long white_0d7_KjU = Color.Companion.getWhite_0d7_KjU();
                long white_0d7_KjU2 = Color.Companion.getWhite_0d7_KjU();
                composer.startReplaceGroup(5004770);
                // changed(onClick) forces a new wrapper whenever a different onClick arrives.
                // Without it, the remembered wrapper would keep calling the first onClick it
                // captured.
                boolean changed = composer.changed(onClick);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ActionWrapper(onClick, 14);
                    composer.updateRememberedValue(rememberedValue);
                }
                kotlin.jvm.functions.Function0 clickAction = (kotlin.jvm.functions.Function0) rememberedValue;
                composer.endReplaceGroup();
                IconTextButton.iconTextButton(composeStringResource, painterResource, Color.box_impl(white_0d7_KjU), Color.box_impl(white_0d7_KjU2), clickAction, composer, 24960, 8);
            }
            // Trace end runs on both the hidden and the visible path, pairing with the trace start
            // above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
