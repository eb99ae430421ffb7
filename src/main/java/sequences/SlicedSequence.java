/*
 * A view of the source's elements from startIndex up to but excluding endIndex. The constructor
 * rejects negative bounds, and an end before the start, with IllegalArgumentException. drop and
 * take narrow the bounds over the same source rather than nesting, and SlicedIterator does the
 * iteration.
 */
package sequences;

import java.util.Iterator;

import messages.ErrorMessages;

public final class SlicedSequence implements Sequence, SliceableSequence {
   public final Sequence sequence;
   public final int startIndex;
   public final int endIndex;

   public SlicedSequence(Sequence sequence, int startIndex, int endIndex) {
      this.sequence = sequence;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      if (startIndex < 0) {
         String message = ErrorMessages.concat(startIndex, "startIndex should be non-negative, but is ");
         throw new IllegalArgumentException(message.toString());
      } else if (endIndex < 0) {
         String message = ErrorMessages.concat(endIndex, "endIndex should be non-negative, but is ");
         throw new IllegalArgumentException(message.toString());
      } else if (endIndex < startIndex) {
         String message = "endIndex should be not less than startIndex, but was " + endIndex + " < " + startIndex;
         throw new IllegalArgumentException(message.toString());
      }
   }

   @Override
   public Sequence drop(int n) {
      int end = this.endIndex;
      int start = this.startIndex;
      // Dropping at least the slice length gives EmptySequence; otherwise the start moves forward,
      // so 2..10 drop 3 gives 5..10.
      return (Sequence)(n >= end - start ? EmptySequence.EMPTY : new SlicedSequence(this.sequence, start + n, end));
   }

   @Override
   public Iterator iterator() {
      return new SlicedIterator(this);
   }

   @Override
   public Sequence take(int n) {
      int end = this.endIndex;
      int start = this.startIndex;
      // Taking at least the slice length returns this; otherwise the end moves to start+n, so
      // 2..10 take 3 gives 2..5.
      return (Sequence)(n >= end - start ? this : new SlicedSequence(this.sequence, start, start + n));
   }
}
