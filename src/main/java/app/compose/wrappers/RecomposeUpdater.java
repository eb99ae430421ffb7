/*
 * Re-renders one of two composables when Compose recomposes a scope. The object captures the
 * content callback, the composable lambda and the original changed flags. Given the current
 * Composer, invoke dispatches on kind to ModalSheet.render or ComposeRowHelper.render and returns
 * Done.INSTANCE.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function2;
import callbacks.Callback;
import core.Done;
import app.di2.ComposeRowHelper;

public final
class RecomposeUpdater implements Function2 {
    public final Callback          content;
    public final ComposableLambda  lambda;
    public final int               changed;
    public final int               kind;


    public
    RecomposeUpdater(Callback content, ComposableLambda lambda, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.lambda = lambda;
        this.changed = changed;
    }

    @Override // callbacks.BiCallback
    public final Object invoke(Object composerArg, Object changedArg) {
        int flags;
        int kind = this.kind;
        Composer			composer = (Composer) composerArg;

        switch (kind) {
            case 0 : {
                // The stored flags, with bit 0 forced on by | 1, go through updateChangedFlags
                // before rendering; the changedArg passed to invoke is never read.
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ModalSheet.render(this.content,
                        this.lambda, composer, flags);
                break;
            }
            // Every kind other than 0 renders through ComposeRowHelper with the same flag refresh.
            default : {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeRowHelper.render(this.content,
                        this.lambda, composer, flags);
            }
        }
        return Done.INSTANCE;
    }
}
