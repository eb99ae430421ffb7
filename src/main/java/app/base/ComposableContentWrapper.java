/*
 * Restarts one of five composable wrappers around a stored ComposableLambda when its recompose
 * scope is invalidated. The variant picks the wrapper, and the changed flags recorded at the first
 * call are replayed on every restart.
 */
package app.base;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import group.ChatMediaPreview;

import app.core.AppUtils;

import app.providers2.ComposeProviders;

import view.component.ProvideAppBarDirectionKt;

public final class ComposableContentWrapper implements Function2 {
    public final ComposableLambda content;
    public final int changed;
    public final int variant;

    /**
     * Argument order is (content, changed flags, variant), so the second int picks the branch, not
     * the first.
     */
    public ComposableContentWrapper(ComposableLambda composableLambda, int i, int i1) {
        this.variant = i1;
        this.content = composableLambda;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The int argument is unboxed but its value is not used; only the stored flags reach the
        // callee.
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // OR-ing 1 into the saved flags sets the force bit, so the restarted call
                // recomposes even when its content looks unchanged.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScreenComposablesKt.KeepBelowTransparentStatusBar(this.content, composer, iUpdateChangedFlags);
                break;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ChatMediaPreview.PreviewContainer(this.content, composer, iUpdateChangedFlags2);
                break;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppUtils.IncomingCallActivityChrome(this.content, composer, iUpdateChangedFlags3);
                break;
            case 3:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeProviders.ProvideDimens(this.content, composer, iUpdateChangedFlags4);
                break;
            // Every variant above 3, not only 4, lands here.
            default:
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProvideAppBarDirectionKt.ProvideAppBarDirection(this.content, composer, iUpdateChangedFlags5);
                break;
        }
        return Unit.INSTANCE;
    }
}
