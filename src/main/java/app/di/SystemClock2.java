/*
 * A Clock2 whose mode picks the time source: mode 0 always returns a fixed 1000 ms, and any other
 * mode returns System.currentTimeMillis().
 */
package app.di;

import app.core.Clock2;

public final class SystemClock2 implements Clock2 {
   public final int mode;

   public SystemClock2(int mode) {
      this.mode = mode;
   }

   @Override
   public final long currentTimeMillis() {
      switch(this.mode) {
      case 0:
         return 1000L;
      default:
         return System.currentTimeMillis();
      }
   }
}
