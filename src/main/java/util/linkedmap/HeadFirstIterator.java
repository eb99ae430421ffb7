/*
 * Walks a TrackedLinkedMap's nodes from head to tail. It reads the map's head at the first next()
 * rather than at construction, so nodes present when iteration starts are included. As a
 * NodeListener, when it is told that its current node is being removed, it steps back to that
 * node's predecessor, or to the head state when there is none. The following next() then continues
 * with the node after the removed one.
 */
package util.linkedmap;

import java.util.Iterator;

public final class HeadFirstIterator extends NodeListener implements Iterator {
   public Node2 current;
   public boolean atHead;
   public final TrackedLinkedMap map;

   public HeadFirstIterator(TrackedLinkedMap map) {
      this.map = map;
      this.atHead = true;
   }

   @Override
   public void onNodeRemoved(Node2 removed) {
      // The map calls this before unlinking, so current.prev is still the live predecessor, and
      // after unlinking its next is the removed node's successor.
      if (removed == this.current) {
         Node2 previous = this.current.prev;
         this.current = previous;
         boolean reachedStart;
         if (previous == null) {
            reachedStart = true;
         } else {
            reachedStart = false;
         }

         this.atHead = reachedStart;
      }

   }

   public boolean hasNext() {
      boolean fromHead = this.atHead;
      boolean result = false;
      boolean headPresent = false;
      if (fromHead) {
         if (this.map.head != null) {
            headPresent = true;
         }

         result = headPresent;
      } else {
         Node2 node = this.current;
         if (node != null && node.next != null) {
            result = true;
         }
      }

      return result;
   }

   public Object next() {
      if (this.atHead) {
         this.atHead = false;
         this.current = this.map.head;
      } else {
         Node2 node = this.current;
         if (node != null) {
            node = node.next;
         } else {
            node = null;
         }

         this.current = node;
      }

      // Returns the node itself, which is a Map.Entry.
      return this.current;
   }
}
