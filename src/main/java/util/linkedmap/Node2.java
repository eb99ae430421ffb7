/*
 * An entry of a TrackedLinkedMap: a fixed key and value plus prev and next links that the map
 * rewires. equals and hashCode follow Map.Entry's rules, comparing key and value and XORing their
 * hashes. setValue always throws, so an entry's value cannot change. Key and value must be
 * non-null, because equals, hashCode and toString call methods on them.
 */
package util.linkedmap;

import java.util.Map;

public final class Node2 implements Map.Entry {
   public final Object key;
   public Node2 next;
   public Node2 prev;
   public final Object value;

   public Node2(Object argKey, Object argValue) {
      this.key = argKey;
      this.value = argValue;
   }

   public boolean equals(Object obj) {
      boolean result;
      if (obj == this) {
         result = true;
      } else if (!(obj instanceof Node2)) {
         result = false;
      } else {
         Node2 other = (Node2)obj;
         Object otherKey = other.key;
         // The key is compared first; the value is checked only when the keys match.
         result = this.key.equals(otherKey);
         boolean same;
         if (result && this.value.equals(other.value)) {
            same = true;
         } else {
            same = false;
         }

         result = same;
      }

      return result;
   }

   public Object getKey() {
      return this.key;
   }

   public Object getValue() {
      return this.value;
   }

   public int hashCode() {
      return this.key.hashCode() ^ this.value.hashCode();
   }

   public Object setValue(Object newValue) {
      throw new UnsupportedOperationException("An entry modification is not supported");
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      Object ownKey = this.key;
      return builder.append(ownKey).append("=").append(this.value).toString();
   }
}
