/*
 * Re-runs a scroll-to-bottom button composable with the arguments captured at construction, given
 * a Composer. Kind 0 calls the chat page's version and any other kind calls the group chat page's
 * version. Both receive the same content, changed, modifier and flags.
 */
package chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import app.chat4.GroupChatPageKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentInvoker implements Function2 {
   public final int kind;
   public final Function0 content;
   public final int changed;
   public final Modifier.Companion modifier;
   public final int flags;

   public ScreenContentInvoker(Function0 content, int changed, Modifier.Companion modifier, int flags, int kind) {
      super();
      this.kind = kind;
      this.content = content;
      this.changed = changed;
      this.modifier = modifier;
      this.flags = flags;
   }

   public Object invoke(Object first, Object second) {
      Composer composer = (Composer)first;
      // Throws NullPointerException if the second argument is null; its value is otherwise not
      // read.
      second.getClass();
      int updatedFlags;
      switch(this.kind) {
      case 0:
         // OR with 1 sets the lowest bit of the stored flags before they pass through
         // updateChangedFlags; for example, 6 becomes 7.
         updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
         ChatPageKt.scrollToBottomButton(this.content, this.changed, this.modifier, composer, updatedFlags);
         return Unit.INSTANCE;
      default:
         updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
         GroupChatPageKt.ScrollToBottomButton(this.content, this.changed, this.modifier, composer, updatedFlags);
         return Unit.INSTANCE;
      }
   }
}
