package app.callbacks2

import kotlin.jvm.internal.FunctionBase

/**
 * A function that accepts a variable number of arguments.
 */
public interface VarargFunction : Function<Any?>, FunctionBase<Any?> {
    /**
     * Invokes the function.
     */
    public operator fun invoke(vararg args: Any): Any?
}
