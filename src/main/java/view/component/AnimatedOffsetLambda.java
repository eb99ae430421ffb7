/*
 * Maps an Integer size to a signed offset of one third of that size, for use as a one-argument
 * Kotlin function. The sign comes from the Boolean target state of the captured
 * AnimatedContentTransitionScope together with caseIndex, so the scope must hold a Boolean state.
 */
package view.component;

import androidx.compose.animation.AnimatedContentTransitionScope;

public final class AnimatedOffsetLambda implements kotlin.jvm.functions.Function1 {
    // selects the slide direction used by invoke()
    public final int caseIndex;

   /**
    * Read on every invoke, so the offset follows the scope's current target state rather than its
    * state at construction.
    */
   public final AnimatedContentTransitionScope scope;

    /**
     * Every branch stores bitmask itself as caseIndex; a value outside 0 to 2 falls to the default
     * branch of invoke and so behaves like 1.
     */
    public AnimatedOffsetLambda(AnimatedContentTransitionScope scope, int bitmask) {
        if (bitmask == 0) {
            this.caseIndex = 0;
            this.scope = scope;
        } else if (bitmask == 1) {
            this.caseIndex = 1;
            this.scope = scope;
        } else if (bitmask == 2) {
            this.caseIndex = 2;
            this.scope = scope;
        } else {
            this.caseIndex = bitmask;
            this.scope = scope;
        }
    }

   /**
    * Integer division truncates toward zero: a size of 10 with a true target gives -3 in case 0
    * and 3 in case 1, returned boxed as an Integer.
    */
   @Override
   public Object invoke(Object size) {

       switch (caseIndex) {
           case 0 -> {
               int fullSize = (Integer) size;
               boolean targetState = (Boolean) scope.getTargetState();
               int offset = targetState ? -fullSize : fullSize;
               return offset / 3;
           }
           case 1 -> {
               int fullSize = (Integer) size;
               boolean targetState = (Boolean) scope.getTargetState();
               int offset = targetState ? fullSize : -fullSize;
               return offset / 3;
           }
           case 2 -> {
               int fullSize = (Integer) size;
               boolean targetState = (Boolean) scope.getTargetState();
               int offset = targetState ? -fullSize : fullSize;
               return offset / 3;
           }
           default -> {
               int fullSize = (Integer) size;
               boolean targetState = (Boolean) scope.getTargetState();
               int offset = targetState ? fullSize : -fullSize;
               return offset / 3;
           }
       }
   }
}
