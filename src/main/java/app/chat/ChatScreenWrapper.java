/*
 * Renders the chat page when Compose calls it with a Composer. It holds the view model, a retry
 * callback, a content lambda, three U5 handlers, a navigation action and the caller's change
 * flags, and forwards all of them unchanged to ChatPageKt.chatPage. Both switch branches make the
 * same call, so every variant value yields the same rendering. Fields are set once in the
 * constructor and only read in invoke, so each recomposition repeats the call with identical
 * arguments.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.base.NavigationAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatScreenWrapper implements Function2 {
    // Selects which lambda body this shared class runs.
    public final int variant;
    public final ChatPageViewModel this$0;
    public final Function0 $onRetry;
    public final Function2 $content;
    public final kotlin.jvm.functions.Function4 $onSelect;
    public final kotlin.jvm.functions.Function5 $onClick;
    public final kotlin.jvm.functions.Function3 $onLongClick;
    public final NavigationAction $onDismiss;
    public final int $$changed;

    public ChatScreenWrapper(ChatPageViewModel chatPageViewModel, Function0 function0, Function2 function2, kotlin.jvm.functions.Function4 onSelect, kotlin.jvm.functions.Function5 onClick, kotlin.jvm.functions.Function3 onLongClick, NavigationAction navigationAction, int i, int variant) {
        this.variant = variant;
        this.this$0 = chatPageViewModel;
        this.$onRetry = function0;
        this.$content = function2;
        this.$onSelect = onSelect;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$onDismiss = navigationAction;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                // Bit 0 of the stored flags is forced on before updateChangedFlags: a stored 6
                // goes in as 7, and a stored 7 stays 7.
                ChatPageKt.chatPage(this.this$0, this.$onRetry, this.$content, this.$onSelect, this.$onClick, this.$onLongClick, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                ChatPageKt.chatPage(this.this$0, this.$onRetry, this.$content, this.$onSelect, this.$onClick, this.$onLongClick, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
