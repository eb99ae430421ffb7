/*
 * Declares a static composition local whose value, when no provider supplies one, is the
 * ResourceFactory built here.
 */
package view.component.messageViews;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.resources3.ResourceFactory;

public abstract class CompositionLocals {
    public static final ProvidableCompositionLocal LocalDefaults = CompositionLocalKt.staticCompositionLocalOf(new ResourceFactory(4));
}
