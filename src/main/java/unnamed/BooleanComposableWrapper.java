/*
 * Re-invokes a composable that takes a boolean and a content callback, using the values captured
 * at construction. Selector 0 calls MapboxMapScreen, and any other value calls
 * LazyFactory.ConditionalContent.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.lazy.LazyFactory;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BooleanComposableWrapper implements Function2 {
    public final int selector;
    public final int flags;
    public final boolean enabled;
    public final Function2 content;

    public BooleanComposableWrapper(boolean enabled, Function2 content, int flags, int selector) {
        this.selector = selector;
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (selector) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The lowest bit of the captured flags is set and passed through
                // updateChangedFlags. The restarted call therefore gets the original call's flags
                // rather than the incoming changed value, which is only read here.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                MapboxMapScreenKt.MapboxMapScreen(enabled, content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                LazyFactory.ConditionalContent(enabled, content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
