/*
 * Holds one composition local whose default, when no value is provided, is computed by
 * LocalDefaultProvider.
 */
package app.compose.host;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ComposeLocals {
   public static final ProvidableCompositionLocal computedLocal = CompositionLocalKt.compositionLocalWithComputedDefaultOf(LocalDefaultProvider.INSTANCE);
}
