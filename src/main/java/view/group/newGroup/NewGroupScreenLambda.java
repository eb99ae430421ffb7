/*
 * Top-app-bar content for the new-group screen. It renders CustomTopAppBar with the title, a back
 * action and an action slot that NewGroupSlot builds from the action text, enabled flag and event
 * callback. The single event callback carries both the back action and whatever the slot sends, so
 * the bar has no other way to report user actions.
 */
package view.group.newGroup;

import view.group.info.EventSender;
import view.component.CustomTopAppBarKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NewGroupScreenLambda implements Function2 {
    public final String title;
    public final Function1 onEvent;
    public final boolean actionEnabled;
    public final String actionText;

    public NewGroupScreenLambda(String str, Function1 onBackIconClick, boolean z, String str2) {
        this.title = str;
        this.onEvent = onBackIconClick;
        this.actionEnabled = z;
        this.actionText = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // As in other restartable bodies, the bar is skipped when the low two flag bits say
        // nothing changed and the composer allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(562412761, changed, -1, "view.group.newGroup.NewGroupScreen.<anonymous> (NewGroupPage.kt:134)");
            }
            composer.startReplaceGroup(5004770);
            Function1 valueCallback = this.onEvent;
            // A new EventSender is created only on first composition or when composer.changed
            // reports a different callback; otherwise the remembered one is reused, so the bar
            // receives a stable back action.
            boolean callbackChanged = composer.changed(valueCallback);
            Object remembered = composer.rememberedValue();
            if (callbackChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new EventSender(valueCallback, 11);
                composer.updateRememberedValue(remembered);
            }
            Function0 function0 = (Function0) remembered;
            composer.endReplaceGroup();
            // rememberComposableLambda keeps the action slot's identity across recompositions
            // while updating the NewGroupSlot content it wraps with the current text, enabled flag
            // and callback.
            CustomTopAppBarKt.CustomTopAppBar(this.title, function0, null, false, false, ComposableLambdaKt.rememberComposableLambda(-126619318, true, new NewGroupSlot(this.actionText, this.actionEnabled, this.onEvent).getContent(), composer, 54), composer, 196608, 28);
            if (ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
