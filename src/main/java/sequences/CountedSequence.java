/*
 * A lazy counted view of another sequence, where mode selects drop or take behaviour. drop and
 * take fold into a single CountedSequence or SlicedSequence over the same source instead of
 * stacking wrappers, and iterator hands the work to CountedIterator.
 */
package sequences;

import hashing.HashCombiner;

import java.util.Iterator;

// Mode 0 drops the first count elements, mode 1 takes at most count elements.
public final class CountedSequence implements Sequence, SliceableSequence {
   public final int mode;
   public final Sequence sequence;
   public final int count;

   public CountedSequence(Sequence sequence, int count, int mode) {
      this.mode = mode;
      // Both modes store the same fields and reject a negative count with
      // IllegalArgumentException.
      switch(mode) {
      case 1:
         this.sequence = sequence;
         this.count = count;
         if (count < 0) {
            String message = HashCombiner.concat("count must be non-negative, but was ", count, '.');
            throw new IllegalArgumentException(message.toString());
         }
         break;
      default:
         this.sequence = sequence;
         this.count = count;
         if (count < 0) {
            String message = HashCombiner.concat("count must be non-negative, but was ", count, '.');
            throw new IllegalArgumentException(message.toString());
         }
      }

   }

   @Override
   public Sequence drop(int n) {
      switch(this.mode) {
      case 0: {
         // A drop after a drop adds the counts, so dropping 3 and then 2 becomes one drop of 5 on
         // the source. If the sum overflows to a negative value, this sequence is wrapped instead.
         int total = this.count + n;
         return (Sequence)(total < 0 ? new CountedSequence(this, n, 0) : new CountedSequence(this.sequence, total, 0));
      }
      default: {
         // Dropping n from the first limit elements is the slice [n, limit); n at or past the
         // limit leaves nothing. Example: take 10 then drop 4 is the slice 4..10.
         int limit = this.count;
         return (Sequence)(n >= limit ? EmptySequence.EMPTY : new SlicedSequence(this.sequence, n, limit));
      }
      }
   }

   @Override
   public Sequence take(int n) {
      switch(this.mode) {
      case 0: {
         // Taking n after dropping start is the slice [start, start+n), so drop 3 then take 5
         // gives 3..8. If the sum overflows, this sequence is wrapped instead.
         int start = this.count;
         int end = start + n;
         return (Sequence)(end < 0 ? new CountedSequence(this, n, 1) : new SlicedSequence(this.sequence, start, end));
      }
      default:
         // Taking at least as many as are already taken returns this unchanged; taking fewer makes
         // a smaller take on the source.
         if (n >= this.count) {
            return this;
         } else {
            return new CountedSequence(this.sequence, n, 1);
         }
      }
   }

   @Override
   public Iterator iterator() {
      switch(this.mode) {
      case 0:
         // Mode 0 uses the one-argument CountedIterator constructor, and mode 1 uses the overload
         // with an extra byte argument.
         return new CountedIterator(this);
      default:
         return new CountedIterator(this, (byte)0);
      }
   }
}
