/*
 * Wraps a Compose back-handler call as a Function2 over a Composer and an Integer flags value,
 * replaying the captured enabled flag, content and changed/default masks on each invoke. The kind
 * field chooses the target: 0 calls BackHandler_androidKt.a, and any other value calls
 * BackHandler_androidKt.b.
 */
package backhandler;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.backhandler.BackHandler_androidKt;


public final class BackHandlerLambda implements Function2 {

    public final int kind;
    public final int $$changed;
    public final int $$default;
    public final kotlin.Function $content;
    public final boolean $enabled;

    /**
     * The argument order (enabled, content, changed, defaults, kind) differs from the field order,
     * and swapping the two int masks would pass the wrong bits without any error.
     */
    public BackHandlerLambda(boolean enabled, kotlin.Function content, int changed, int defaults, int kind) {
        this.kind = kind;
        this.$enabled = enabled;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) flagsObject).intValue();
                // Kind 0 needs content to be a Function2 and every other kind needs a kotlin.jvm.functions.Function0, or the
                // cast throws ClassCastException; flagsObject must be a non-null Integer.
                Function2 content = (Function2) this.$content;
                int changed = this.$$changed;
                int defaults = this.$$default;
                // The captured changed mask and the per-call flags are forwarded together, and the
                // call's result is returned as is.
                return BackHandler_androidKt.a(this.$enabled, content, changed, defaults, composer, intValue);
            // Every nonzero kind, including negative values, takes this branch.
            default:
                Composer callbackComposer = (Composer) composerObject;
                int callbackFlags = ((Integer) flagsObject).intValue();
                kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) this.$content;
                int callbackChanged = this.$$changed;
                int callbackDefaults = this.$$default;
                return BackHandler_androidKt.b(this.$enabled, onBack, callbackChanged, callbackDefaults, callbackComposer, callbackFlags);
        }
    }
}
