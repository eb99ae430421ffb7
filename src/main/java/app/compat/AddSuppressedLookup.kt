/*
 * Looks up Throwable.addSuppressed(Throwable) by reflection once, when the object is first used,
 * and keeps it as a nullable Method so callers can test for it before invoking it.
 */
package app.compat

import java.lang.reflect.Method

object AddSuppressedLookup {
    // Throwable.addSuppressed(Throwable), or null where it is not available.
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        var method: Method? = null
        for (m in methods) {
            // Name and a single Throwable parameter must both match, so any other overload is
            // skipped.
            if (m.name == "addSuppressed" && m.parameterTypes.size == 1 && m.parameterTypes[0] == Throwable::class.java) {
                method = m
                break
            }
        }
        addSuppressedMethod = method

        // Scans for getSuppressed; the result is not kept.
        for (m in methods) {
            if (m.name == "getSuppressed") break
        }
    }
}
