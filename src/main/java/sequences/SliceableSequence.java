/*
 * A Sequence that can also return drop and take views.
 */
package sequences;

public interface SliceableSequence extends Sequence {
   Sequence drop(int count);

   Sequence take(int count);
}
