/*
 * Compose helpers that supply an Android Context to the resources code. In preview mode, the
 * composition's context is copied into AndroidContextProvider; tests can get the instrumentation
 * context.
 */
package app.ui.text;

import view.component.messageViews.SwitchedComposableInvoker;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.InspectionModeKt;
import androidx.test.platform.app.InstrumentationRegistry;

import org.jetbrains.compose.resources.AndroidContextProvider;

public abstract class PreviewContexts {

    public static final void configurePreviewContext(Composer $composer, final int $changed) {
        $composer = $composer.startRestartGroup(1587247798);
        // The body runs when any changed flag is set or skipping is not allowed; with zero flags
        // on a skipping composer, it jumps to the group end.
        if (($changed != 0x00000000 || !$composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(1587247798, $changed, -1, "org.jetbrains.compose.resources.PreviewContextConfigurationEffect (AndroidContextProvider.kt:34)");
            // In preview mode the context comes from the composition
            if ((Boolean) $composer.consume(InspectionModeKt.getLocalInspectionMode())) {
                AndroidContextProvider.ANDROID_CONTEXT = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            }
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        } else {
            $composer.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when this group can be recomposed; the object given
        // to updateScope is what Compose calls to run the group again.
        final ScopeUpdateScope it = $composer.endRestartGroup();
        if (it != null) {
            it.updateScope(new SwitchedComposableInvoker($changed, 3));
        }
    }

    public static final Context getInstrumentationContext() {
        // Works only under instrumentation, since getInstrumentation throws when none is
        // registered.
        return InstrumentationRegistry.getInstrumentation().getContext();
    }

}
