/*
 * One-line description of a caught error for log lines.
 */
package app.errors

/** The error's class name and message, e.g. "JSONException: No value for groupId". */
fun describeError(e: Throwable): String = "${e::class.java.simpleName}: ${e.message}"
