/*
 * An iterator with two modes that share the source and iterator fields. Mode 0 wraps a
 * ChatJoinCallback and passes each element of its inner sequence through its transformer. Mode 1
 * walks a view tree depth first from the given iterator, with source serving as a stack of paused
 * parent iterators. remove throws in both modes.
 */
package sequences;

import kotlin.collections.CollectionsKt;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.Q_2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class DescendantIterator implements Iterator, KMappedMarker {
   public final int mode;
   public final Object source;
   public Iterator iterator;

   /**
    * Mode 1 starts with an empty stack, and the given iterator supplies the top-level views.
    */
   public DescendantIterator(Q_2 children) {
      this.mode = 1;
      this.source = new ArrayList();
      this.iterator = children;
   }

   @Override
   public final boolean hasNext() {
      switch(this.mode) {
      case 0:
         return this.iterator.hasNext();
      default:
         return this.iterator.hasNext();
      }
   }

   @Override
   public final Object next() {
      switch(this.mode) {
      case 0:
         // Each element is transformed only when it is pulled.
         return ((ChatJoinCallback)this.source).transformer.invoke(this.iterator.next());
      default:
         Object item = this.iterator.next();
         View view = (View)item;
         ViewGroup group;
         // Views that are not a ViewGroup get no child iterator.
         if (view instanceof ViewGroup) {
            group = (ViewGroup)view;
         } else {
            group = null;
         }

         Iterator childIterator;
         if (group != null) {
            childIterator = new Q_2(group, 0);
         } else {
            childIterator = null;
         }

         // Depth-first walk: parent iterators wait on the stack while children are visited.
         ArrayList stack = (ArrayList)this.source;
         // A group with at least one child pushes the current iterator and descends. Otherwise,
         // exhausted iterators are popped until one has elements left or the stack is empty, which
         // keeps hasNext accurate. If each group's iterator yields its children, then views A
         // (children B, C) and B (child D) come out as A, B, D, C.
         if (childIterator != null && childIterator.hasNext()) {
            stack.add(this.iterator);
            this.iterator = childIterator;
         } else {
            while(!this.iterator.hasNext() && !stack.isEmpty()) {
               this.iterator = (Iterator)CollectionsKt.last(stack);
               CollectionsKt.removeLast(stack);
            }
         }

         return item;
      }
   }

   @Override
   public final void remove() {
      switch(this.mode) {
      case 0:
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      default:
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }

   /**
    * The iterator is taken from the wrapped inner sequence at construction, so each
    * DescendantIterator passes through it once.
    */
   public DescendantIterator(ChatJoinCallback sequence) {
      this.mode = 0;
      this.source = sequence;
      this.iterator = sequence.sequence.iterator();
   }
}
