/*
 * Minimal lazy-sequence contract: something that can produce an Iterator.
 */
package sequences;

import java.util.Iterator;

public interface Sequence {
   Iterator iterator();
}
