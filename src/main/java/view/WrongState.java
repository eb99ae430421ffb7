/*
 * AuthState value that carries a remainingAttempts count; equals, hashCode and toString depend
 * only on that count.
 */
package view;


public final class WrongState implements AuthState {
   public final int remainingAttempts;

   public WrongState(int remainingAttempts) {
      this.remainingAttempts = remainingAttempts;
   }

   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(!(o instanceof WrongState)) {
         return false;
      } else {
         WrongState other = (WrongState)o;
         // Instances with the same count are equal; for example, WrongState(2) equals another
         // WrongState(2).
         return this.remainingAttempts == other.remainingAttempts;
      }
   }

   public int hashCode() {
      return Integer.hashCode(this.remainingAttempts);
   }

   public String toString() {
      // For a count of 2 this builds Wrong(remainingAttempts=2).
      return new StringBuilder().append("Wrong(remainingAttempts=").append(this.remainingAttempts).append(")").toString();
   }
}
