/*
 * Shared statics for resource loading: one AssetReader, and a static composition local whose
 * default value comes from a DefaultProvider.
 */
package app.ui.text;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import dataModel.DefaultProvider;

public abstract class ResourceLocals {

    public static final AssetReader reader = new AssetReader();
    public static final ProvidableCompositionLocal localEnvironment = CompositionLocalKt.staticCompositionLocalOf(new DefaultProvider(16));

}
