/*
 * Abstract base that adds nothing of its own to MathUtils.
 */
package sequences;

import app.compare.MathUtils;

public abstract class AbstractSequence extends MathUtils {
}
