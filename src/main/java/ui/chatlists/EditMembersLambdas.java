/*
 * Two stateless composable bodies, chosen by kind, that emit a trace group and draw nothing.
 * LAMBDA0 and LAMBDA1 are the shared instances that EditChatListMembersComposables wraps under
 * keys -519486341 and 1791428199, the same keys these bodies trace with.
 */
package ui.chatlists;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class EditMembersLambdas implements kotlin.jvm.functions.Function2 {

    public static final EditMembersLambdas LAMBDA0 = new EditMembersLambdas(0);

    public static final EditMembersLambdas LAMBDA1 = new EditMembersLambdas(1);
    public final int kind;

    public EditMembersLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // kind 0 takes the first branch, and every other value takes default. An instance built
        // with kind 5 therefore behaves like LAMBDA1.
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The group is skipped when the low two bits are 2 and the composer is skipping; 6
                // & 3 = 2 qualifies. Otherwise the trace start and end are emitted back to back
                // with no content between them.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-519486341, changed, -1, "view.chatLists.ComposableSingletons$EditChatListMembersPageKt.lambda$-519486341.<anonymous> (EditChatListMembersPage.kt:677)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                // This branch repeats case 0, differing only in the trace key and label, so
                // changes to the skip logic belong in both.
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1791428199, changed2, -1, "view.chatLists.ComposableSingletons$EditChatListMembersPageKt.lambda$1791428199.<anonymous> (EditChatListMembersPage.kt:712)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
