/*
 * Dismisses one piece of chat screen UI. Kind 0 clears the scrolled-to-bottom flag and sends
 * ScrollToBottomDismissed; any other kind hides the sheet and sends SheetDismissed.
 */
package chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResetStateAction implements Function0 {
   public final int kind;
   public final ChatScreenState holder;
   public final Function1 callback;

   public ResetStateAction(ChatScreenState holder, Function1 callback, int kind) {
      super();
      this.kind = kind;
      this.holder = holder;
      this.callback = callback;
   }

   public Object invoke() {
      Object action;
      switch(this.kind) {
      case 0:
         // The state is set to false before the callback runs, so the callback already sees the
         // cleared value.
         this.holder.isScrolledToBottom.setValue(false);
         action = ScrollToBottomDismissed.INSTANCE;
         this.callback.invoke(action);
         return Unit.INSTANCE;
      default:
         this.holder.isSheetVisible.setValue(false);
         action = SheetDismissed.INSTANCE;
         this.callback.invoke(action);
         return Unit.INSTANCE;
      }
   }
}
