/*
 * A shared element-less singleton: drop and take return EMPTY for any count, and iterator returns
 * Kotlin's EmptyIterator.
 */
package sequences;

import java.util.Iterator;


public final class EmptySequence implements Sequence, SliceableSequence {
   public static final EmptySequence EMPTY = new EmptySequence();

   @Override
   public Sequence drop(int n) {
      return EMPTY;
   }

   @Override
   public Iterator iterator() {
      return kotlin.collections.EmptyIterator.INSTANCE;
   }

   @Override
   public Sequence take(int n) {
      return EMPTY;
   }
}
