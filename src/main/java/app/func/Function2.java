/*
 * Two-argument Kotlin Function type; invoke takes and returns untyped Objects.
 */
package app.func;

import kotlin.Function;

public interface Function2 extends Function {
    Object invoke(Object arg1, Object arg2);
}
