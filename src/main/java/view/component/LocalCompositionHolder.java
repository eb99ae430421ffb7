/*
 * Exposes a static composition local of ChatReplyIdentity whose default, built from blank values
 * and false, is used when no provider supplies one.
 */
package view.component;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class LocalCompositionHolder {
   public static final ProvidableCompositionLocal<ChatReplyIdentity> defaultLocal =
           CompositionLocalKt.staticCompositionLocalOf(() -> new ChatReplyIdentity("", "", "", false));
}
