/*
 * Renders one of two composables for the chat view model when Compose invokes it. Variant 0 draws
 * ChatPageKt.mediaViewerAlreadySavedConfirmHost, and every other variant draws
 * ChatNavGraphKt.chatNavHost. Both receive the same view model and the stored change flags.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.navigation.transitions.ChatNavGraphKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLauncher implements Function2 {
    // Selects which lambda body this shared class runs.
    public final int variant;
    public final ChatPageViewModel this$0;
    public final int $$changed;

    public ComposeLauncher(ChatPageViewModel chatPageViewModel, int i, int variant) {
        this.variant = variant;
        this.this$0 = chatPageViewModel;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                // The stored flags get bit 0 set first, so a stored 0 reaches updateChangedFlags
                // as 1.
                ChatPageKt.mediaViewerAlreadySavedConfirmHost(this.this$0, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                ChatNavGraphKt.chatNavHost(this.this$0, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
