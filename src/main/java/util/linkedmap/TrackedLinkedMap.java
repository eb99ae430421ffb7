/*
 * Keeps key/value entries as a doubly linked list of Node2 between head and tail, with a size
 * count. Lookup by key is a linear scan from head. Each iterator handed out by iterator() is
 * recorded in a WeakHashMap. removeKey notifies every recorded listener before unlinking the node,
 * so live iterators can move past it. Because the keys are weak, iterators that are no longer
 * referenced can be garbage collected. equals, hashCode and toString all walk the entries through
 * iterator(), so each call registers one more iterator.
 */
package util.linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class TrackedLinkedMap implements Iterable {
   // Live iterators, told about every removed node.
   public final WeakHashMap iterators;
   public Node2 head;
   public int size;
   public Node2 tail;

   public TrackedLinkedMap() {
      this.iterators = new WeakHashMap();
      this.size = 0;
   }

   public Node2 findNode(Object key) {
      Node2 node;
      // The first node from head whose key equals the argument wins; running off the tail leaves
      // null, meaning absent.
      for(node = this.head; node != null && !node.key.equals(key); node = node.next) {
      }

      return node;
   }

   public Object removeKey(Object key) {
      Node2 node = this.findNode(key);
      // An absent key returns null and leaves size and links untouched.
      if (node == null) {
         return null;
      } else {
         Node2 previous = node.prev;
         Node2 following = node.next;
         --this.size;
         WeakHashMap listeners = this.iterators;
         // Listeners are notified while the node still holds its links, so they can read node.prev
         // and node.next.
         if (!listeners.isEmpty()) {
            Iterator listenerIterator = listeners.keySet().iterator();

            while(listenerIterator.hasNext()) {
               ((NodeListener)listenerIterator.next()).onNodeRemoved(node);
            }
         }

         // Unlinking patches the neighbours, or head and tail when the node sits at an end; for
         // example, removing B from A-B-C sets A.next to C and C.prev to A.
         if (previous != null) {
            previous.next = following;
         } else {
            this.head = following;
         }

         if (following != null) {
            following.prev = previous;
         } else {
            this.tail = previous;
         }

         // Clearing the removed node's links stops it from pointing back into the list.
         node.next = null;
         node.prev = null;
         return node.value;
      }
   }

   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof TrackedLinkedMap)) {
         return false;
      } else {
         TrackedLinkedMap other = (TrackedLinkedMap)obj;
         // A size mismatch rules out equality before any walk.
         if (this.size != other.size) {
            return false;
         } else {
            Iterator ownIterator = this.iterator();
            Iterator otherIterator = other.iterator();

            // Entries are compared pairwise in list order, so the same entries in a different
            // order are unequal.
            while(true) {
               NodeIterator ownNodes = (NodeIterator)ownIterator;
               if (ownNodes.hasNext()) {
                  NodeIterator otherNodes = (NodeIterator)otherIterator;
                  if (otherNodes.hasNext()) {
                     obj = ownNodes.next();
                     if (obj == null && otherNodes.next() != null) {
                        return false;
                     }

                     if (obj != null && !obj.equals(otherNodes.next())) {
                        return false;
                     }
                     continue;
                  }
               }

               return !ownNodes.hasNext() && !((NodeIterator)otherIterator).hasNext();
            }
         }
      }
   }

   /**
    * Adds up each entry's key-XOR-value hash, as Map.hashCode does; an empty map hashes to 0.
    */
   public final int hashCode() {
      Iterator iterator = this.iterator();

      int hash;
      for(hash = 0; ((NodeIterator)iterator).hasNext(); hash += ((Map.Entry)((NodeIterator)iterator).next()).hashCode()) {
      }

      return hash;
   }

   public final Iterator iterator() {
      // Registration is what lets removeKey keep this iterator up to date; the stored false is
      // never read, and only the key matters.
      NodeIterator iterator = new NodeIterator(this.head, this.tail, 0);
      this.iterators.put(iterator, false);
      return iterator;
   }

   /**
    * Prints entries as key=value separated by a comma and space, for example [a=1, b=2]; an empty
    * map gives [].
    */
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("[");
      Iterator iterator = this.iterator();

      while(true) {
         NodeIterator nodes = (NodeIterator)iterator;
         if (!nodes.hasNext()) {
            break;
         }

         builder.append(((Map.Entry)nodes.next()).toString());
         if (nodes.hasNext()) {
            builder.append(", ");
         }
      }

      builder.append("]");
      return builder.toString();
   }
}
