/*
 * Declares one static CompositionLocal, and ComposeResourceProvider(4) supplies its default value
 * when no provider is present in the composition.
 */
package view.component.messageViews;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.registry.ComposeResourceProvider;

public abstract class ComposeLocals {
    public static final ProvidableCompositionLocal staticLocal = CompositionLocalKt.staticCompositionLocalOf(new ComposeResourceProvider(4));
}
