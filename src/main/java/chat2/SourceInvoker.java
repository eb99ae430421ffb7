/*
 * Reads isEnabled from a CounterState each time it is invoked and returns it as a Boolean.
 */
package chat2;

import app.core.CounterState;
import kotlin.jvm.functions.Function0;

public final class SourceInvoker implements Function0 {
   public final int kind;
   public final CounterState source;

   public SourceInvoker(CounterState source, int kind) {
      super();
      this.kind = kind;
      this.source = source;
   }

   public Object invoke() {
      Boolean value;
      // Both branches make the same call, so kind does not change the result.
      switch(this.kind) {
      case 0:
         value = this.source.isEnabled();
         break;
      default:
         value = this.source.isEnabled();
      }

      return value;
   }
}
