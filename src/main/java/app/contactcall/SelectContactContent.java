/*
 * Compose content lambda holding a click callback and a select callback. Type 0 draws the
 * select-contact top bar, whose back action combines both callbacks; any other type draws a spacer
 * and an icon-and-text button on the calls page, whose action combines them too. In both paths the
 * combined action is remembered, so it is rebuilt only when a callback changes.
 */
package app.contactcall;

import view.component.button.IconTextButton;
import app.util.compat.CompatHelpers;
import view.component.CustomSpacer;
import view.component.CustomTopAppBarKt;
import app.ui.text.PainterResources;
import app.profile.SequencedAction;
import app.compose.providers.ComposeProvidersKt;
import calls.resources.FeatureResources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

/**
 * Composable content: type 0 draws the select-contact top bar, any other type the calls-page button.
 */
public final class SelectContactContent implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onClick;

    /**
     * The Function0 arrives first, but both callbacks are kept only to build a SequencedAction at
     * draw time.
     */
    public SelectContactContent(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 function1, int type) {
        this.type = type;
        this.onClick = function0;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) object;
                int changedFlags = ((Number) object2).intValue();
                // The body is skipped only when the low two flag bits equal 2 and the composer
                // allows skipping: flags 2 while skipping call skipToGroupEnd, while flags 0, 1 or
                // 3 always draw.
                if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Tracing brackets the draw only while a trace is running; start and end
                        // must pair, so an early return between them would leave an open event.
                        ComposerKt.traceEventStart(1240207231, changedFlags, -1, "view.selectContact.SelectContactForCallScreen.<anonymous> (SelectContactForCallPage.kt:97)");
                    }
                    String pstr = CompatHelpers.getComposeStringResource(FeatureResources.selectContactPrompt.getValue(), composer, 0);
                    composer.startReplaceGroup(-1633490746);
                    kotlin.jvm.functions.Function0 clickAction = this.onClick;
                    boolean changed = composer.changed(clickAction);
                    kotlin.jvm.functions.Function1 selectAction = this.onSelect;
                    // Both changed checks run before the comparison, so each callback's slot is
                    // recorded even when the first already differs.
                    boolean changed2 = changed | composer.changed(selectAction);
                    Object rememberedValue = composer.rememberedValue();
                    // A new SequencedAction is built when either callback changed or nothing has
                    // been remembered yet in this group; otherwise the one from the last
                    // composition is reused, keeping the back action stable.
                    if (changed2 || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new SequencedAction(clickAction, selectAction, 3);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 backAction = (kotlin.jvm.functions.Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // The top bar gets the prompt text and the remembered action; the other
                    // arguments are passed as null or false.
                    CustomTopAppBarKt.CustomTopAppBar(pstr, backAction, null, false, false, null, composer, 0, 60);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;

            default:
                Composer composer2 = (Composer) object;
                int changedFlags2 = ((Number) object2).intValue();
                if ((changedFlags2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1137903029, changedFlags2, -1, "view.CallsScreen.<anonymous>.<anonymous>.<anonymous> (CallsPage.kt:174)");
                    }
                    // The spacer size comes from the theme dimens' spacing value, read through the
                    // composer.
                    CustomSpacer.draw(ComposeProvidersKt.getDimens(composer2, 0).spacing, 0.0f, composer2, 0, 2);
                    String ms = CompatHelpers.getComposeStringResource(FeatureResources.switchToVideoTitle.getValue(), composer2, 0);
                    Painter painter = PainterResources.load(android.support.v4.media.session.b_2.t(), composer2, 0);
                    composer2.startReplaceGroup(-1633490746);
                    kotlin.jvm.functions.Function0 clickAction2 = this.onClick;
                    boolean changed3 = composer2.changed(clickAction2);
                    kotlin.jvm.functions.Function1 selectAction2 = this.onSelect;
                    boolean changed4 = changed3 | composer2.changed(selectAction2);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed4 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Same remember pattern as type 0, but builds variant 7 of SequencedAction
                        // for the button.
                        rememberedValue2 = new SequencedAction(clickAction2, selectAction2, 7);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    kotlin.jvm.functions.Function0 buttonAction = (kotlin.jvm.functions.Function0) rememberedValue2;
                    composer2.endReplaceGroup();
                    // The button shows the video title text with the loaded painter and gets the
                    // remembered action.
                    IconTextButton.iconTextButton(ms, painter, null, null, buttonAction, composer2, 0, 28);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
