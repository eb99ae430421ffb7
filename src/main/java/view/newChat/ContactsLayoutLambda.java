/*
 * Re-runs the SelectedContactsToolbar composable with the arguments it captured, so Compose can
 * restart that call during recomposition. The constructor stores a count, two flags, three
 * callbacks and the caller's changed flags. invoke casts its first argument to the Composer,
 * ignores the second, and passes the captured values on.
 */
package view.newChat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContactsLayoutLambda implements Function2 {
    public final int $count;
    public final boolean $isEmpty;
    public final boolean $isLoading;
    public final int $$changed;
    public final Function0 $body;
    public final Function0 $header;
    public final Function0 $footer;

    public ContactsLayoutLambda(int count, boolean isLoading, boolean isEmpty, Function0 header, Function0 footer, Function0 body, int $changed) {
        $count = count;
        $isLoading = isLoading;
        $isEmpty = isEmpty;
        $header = header;
        $footer = footer;
        $body = body;
        $$changed = $changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer $composer = (Composer) object;
        // Setting bit 0 of the captured changed flags before updateChangedFlags keeps the
        // restarted call from being skipped, so the toolbar is actually re-run.
        int n2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0 $header = this.$header;
        Function0 $footer = this.$footer;
        Function0 $body = this.$body;
        NewChatPageKt.SelectedContactsToolbar(this.$count, this.$isLoading, this.$isEmpty, $header, $footer, $body, $composer, n2);
        return Unit.INSTANCE;
    }
}
