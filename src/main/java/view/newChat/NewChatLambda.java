/*
 * Holds two composable bodies in one Function2, chosen by classId: previewLambda uses id 0 and
 * previewWithContactsLambda uses id 1. Each body first checks whether Compose may skip it. Id 1
 * then builds sample contacts and a NewChatState and renders NewChatScreen with a remembered event
 * handler.
 */
package view.newChat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import dataModel.Contact;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import view.incomingCall.SwitchFunction;

import java.util.List;

public final class NewChatLambda implements Function2 {
    public static final NewChatLambda previewLambda = new NewChatLambda(0);
    public static final NewChatLambda previewWithContactsLambda = new NewChatLambda(1);
    public final int classId;

    public NewChatLambda(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) object;
                int changed = ((Number) object2).intValue();
                // The group is skipped when the low two bits of the changed flags equal 2 and the
                // composer is skipping. For example, changed 6 gives 6 & 3 = 2, so the group is
                // skipped, while changed 7 gives 3 and it runs.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Tracing runs only while a Compose trace is recording, and each start is
                    // paired with the end below.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-376710930, changed, -1, "view.newChat.ComposableSingletons$NewChatPageKt.lambda$-376710930.<anonymous> (NewChatPage.kt:673)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                int changed = ((Number) object2).intValue();
                // The same skip rule as id 0 applies: low bits equal to 2 with a skipping composer
                // jump to the group end.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1453003125, changed, -1, "view.newChat.ComposableSingletons$NewChatPageKt.lambda$1453003125.<anonymous> (NewChatPage.kt:825)");
                    }
                    // The two lists each hold two sample contacts and differ only in the sixth
                    // constructor argument. They fill the state's second and third arguments.
                    List list = kotlin.collections.CollectionsKt.listOf(new Contact[]{
                            new Contact("1", null, "John Doe", "+1234567890", null, "234523535", null, false, false, null, null, 2002, null),
                            new Contact("2", null, "Jane Smith", "+0987654321", null, "986785678", null, false, false, null, null, 2002, null)});
                    List list2 = kotlin.collections.CollectionsKt.listOf(new Contact[]{
                            new Contact("1", null, "John Doe", "+1234567890", null, "234523123423535", null, false, false, null, null, 2002, null),
                            new Contact("2", null, "Jane Smith", "+0987654321", null, "5685674567", null, false, false, null, null, 2002, null)});
                    NewChatState state = new NewChatState(false, list, list2, null, null, null, null, 8388402);
                    // rememberedValue returns Empty on first composition, so a SwitchFunction(25)
                    // is created and stored. Later recompositions reuse that same handler rather
                    // than allocating a new one. The replace group keeps this slot stable.
                    composer.startReplaceGroup(1849434622);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new SwitchFunction(25);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 onEvent = (Function1) rememberedValue;
                    composer.endReplaceGroup();
                    // NewChatScreen receives the sample state and the remembered handler.
                    NewChatPageKt.NewChatScreen(state, onEvent, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
