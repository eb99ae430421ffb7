/*
 * Holds a source sequence, a predicate and a sendWhen flag, and passes iteration to a new
 * FileWalkIterator built from this sequence, so no work is done before iteration starts.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class FilteringSequence implements Sequence {
   public final Sequence sequence;
   public final boolean sendWhen;
   public final Function1 predicate;

   public FilteringSequence(Sequence sequence, boolean sendWhen, Function1 predicate) {
      this.sequence = sequence;
      this.sendWhen = sendWhen;
      this.predicate = predicate;
   }

   @Override
   public final Iterator iterator() {
      return new FileWalkIterator(this);
   }
}
