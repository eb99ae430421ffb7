/*
 * Zero-argument Kotlin Function type whose invoke returns an untyped Object.
 */
package app.func;

import kotlin.Function;

public interface Function0 extends Function {
    Object invoke();
}
