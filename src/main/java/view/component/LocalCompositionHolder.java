package view.component;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import app.startup.DefaultValueProvider;

public abstract class LocalCompositionHolder {
   /**
    * Static local: providing a new value recomposes the whole provided subtree.
    */
   public static final ProvidableCompositionLocal defaultLocal =
           CompositionLocalKt.staticCompositionLocalOf(new DefaultValueProvider(5));
}
