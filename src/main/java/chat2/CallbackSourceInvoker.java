/*
 * Wraps a pinned message and a callback as a no-argument function that sends one of three
 * message-id actions, chosen by kind. Each call builds a new action object from source.messageId
 * as read at that moment, then returns Unit.
 */
package chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackSourceInvoker implements Function0 {
   public final int kind;
   public final Function1 callback;
   public final PinnedChatMessage source;

   public CallbackSourceInvoker(Function1 callback, PinnedChatMessage source, int kind) {
      super();
      this.kind = kind;
      this.callback = callback;
      this.source = source;
   }

   public Object invoke() {
      Function1 target;
      // Kind 0 reports a click on the pinned bar, kind 1 asks to go to the message, and any other
      // value requests unpinning it.
      switch(this.kind) {
      case 0:
         target = this.callback;
         PinnedBarClicked clicked = new PinnedBarClicked(this.source.messageId);
         target.invoke(clicked);
         return Unit.INSTANCE;
      case 1:
         target = this.callback;
         GoToPinnedMessage goTo = new GoToPinnedMessage(this.source.messageId);
         target.invoke(goTo);
         return Unit.INSTANCE;
      default:
         target = this.callback;
         UnpinPinnedMessage unpin = new UnpinPinnedMessage(this.source.messageId);
         target.invoke(unpin);
         return Unit.INSTANCE;
      }
   }
}
