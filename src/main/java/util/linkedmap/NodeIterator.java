/*
 * Walks a chain of Node2 links from a start node to an end node, forward when direction is 0 and
 * backward otherwise, and stops after returning end. As a NodeListener it moves end and next when
 * a node is removed, so iteration neither returns the detached node nor runs past the range.
 */
package util.linkedmap;

import java.util.Iterator;

public final class NodeIterator extends NodeListener implements Iterator {
   // 0 walks from head to tail, any other value from tail to head.
   public final int direction;
   /**
    * The last node to return; when it is null, the node held in next is the last one returned.
    */
   public Node2 end;
   public Node2 next;

   public NodeIterator(Node2 start, Node2 end, int direction) {
      super();
      this.direction = direction;
      this.end = end;
      this.next = start;
   }

   @Override
   public void onNodeRemoved(Node2 removed) {
      Node2 node;
      // When the one remaining node is removed, both pointers clear and iteration ends.
      if (this.end == removed && removed == this.next) {
         this.next = null;
         this.end = null;
      }

      node = this.end;
      // A removed end moves one step back toward the start, so the new end stays inside the range.
      if (node == removed) {
         switch (this.direction) {
            case 0:
               this.end = node.prev;
               break;
            default:
               this.end = node.next;
               break;
         }
      }

      node = this.next;
      // A pending node that is removed is replaced by its neighbour in the walking direction, or
      // by null if it was the end.
      if (node == removed) {
         Node2 last = this.end;
         if (node == last || last == null) {
            node = null;
         } else {
            node = this.childInDirection(node);
         }

         this.next = node;
      }

   }

   public final Node2 childInDirection(Node2 element) {
      switch (this.direction) {
         case 0:
            return element.next;
         default:
            return element.prev;
      }
   }

   public boolean hasNext() {
      boolean result;
      if (this.next != null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public Object next() {
      Node2 current = this.next;
      Node2 last = this.end;
      Node2 following;
      // After end is returned, or when end is null, next becomes null and hasNext reports false;
      // for example, start A and end C over A-B-C forward gives A, B, C and then stops.
      if (current == last || last == null) {
         following = null;
      } else {
         following = this.childInDirection(current);
      }

      this.next = following;
      return current;
   }
}
