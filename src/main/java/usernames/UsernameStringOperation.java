/*
 * Packages a Username call that takes two ints and a string as a ThrowingNativeOperation for
 * FilterExceptions to run. Kind 0 calls Username.g and any other kind calls Username.h, each with
 * the stored values.
 */
package usernames;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.usernames.Username;

public final class UsernameStringOperation implements FilterExceptions.ThrowingNativeOperation {
   public final int kind;
   public final String text;
   public final int firstValue;
   public final int secondValue;

   /**
    * The constructor takes text, first, second, but run passes first, second, text; swapping the
    * two ints changes the call made.
    */
   public UsernameStringOperation(String text, int firstValue, int secondValue, int kind) {
      this.kind = kind;
      this.text = text;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }

   @Override
   public final Object run() {
      switch(this.kind) {
         case 0:
            int second = this.secondValue;
            String value = this.text;
            return Username.g(this.firstValue, second, value);
         default:
            int otherSecond = this.secondValue;
            String otherValue = this.text;
            return Username.h(this.firstValue, otherSecond, otherValue);
      }
   }
}
