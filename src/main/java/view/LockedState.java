/*
 * AuthState value that carries a remainingSeconds count; equals, hashCode and toString depend only
 * on that count.
 */
package view;


public final class LockedState implements AuthState {
   public final int remainingSeconds;

   public LockedState(int remainingSeconds) {
      this.remainingSeconds = remainingSeconds;
   }

   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(!(o instanceof LockedState)) {
         return false;
      } else {
         LockedState other = (LockedState)o;
         // Two instances with the same count are equal; for example, LockedState(30) equals
         // another LockedState(30).
         return this.remainingSeconds == other.remainingSeconds;
      }
   }

   public int hashCode() {
      return Integer.hashCode(this.remainingSeconds);
   }

   public String toString() {
      // For a count of 30 this builds Locked(remainingSeconds=30).
      return new StringBuilder().append("Locked(remainingSeconds=").append(this.remainingSeconds).append(")").toString();
   }
}
