/*
 * One-argument Kotlin Function type; invoke takes and returns untyped Objects.
 */
package app.func;

import kotlin.Function;

public interface Function1 extends Function {
    Object invoke(Object arg1);
}
