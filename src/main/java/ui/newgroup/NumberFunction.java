/*
 * A Function1 over numbers chosen by kind: kind 0 passes the value to PathDrawing.intDivide with
 * divisor 2, and any other kind returns the negated int value halved.
 */
package ui.newgroup;

import kotlin.jvm.functions.Function1;
import app.zalvilia.PathDrawing;

public final class NumberFunction implements Function1 {
   public static final NumberFunction roundFunction = new NumberFunction(0);
   public static final NumberFunction negateHalfFunction = new NumberFunction(1);
   public final int kind;

   public NumberFunction(int kind) {
      this.kind = kind;
   }

   public final Object invoke(Object value) {
      int selector = this.kind;
      Number number = (Number)value;
      switch (selector) {
         case 0:
            return PathDrawing.intDivide(number, 2);
         default:
            int intValue = number.intValue();
            // Java integer division truncates toward zero, so 7 gives -3 and -7 gives 3; intValue
            // has already dropped any fraction.
            return -intValue / 2;
      }
   }
}
