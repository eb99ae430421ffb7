package assetloader

import android.util.Log
import entity.ResultState

/**
 * Reports a failed server call: the function and route that failed and the error's code and text
 * go to the log. A successful result reports nothing.
 */
object ErrorReporter {

    private const val TAG = "ErrorReporter"

    @JvmStatic
    fun report(error: ResultState<*>, functionName: String, route: String) {
        val failure = (error as? ResultState.Error<*>)?.error ?: return
        val code = failure.errorCode ?: failure.responseCode.toString()
        Log.w(TAG, "$functionName $route failed ($code): ${failure.errorDetailsOrMessage.orEmpty()}")
    }

    @JvmStatic
    fun reportError(error: ResultState<*>, functionName: String, route: String) = report(error, functionName, route)

    @JvmStatic
    fun reportRouteFailure(error: ResultState<*>, functionName: String, route: String) = report(error, functionName, route)

    /** Appends first, then text, then second, then end: one step of a generated toString(). */
    @JvmStatic
    fun appendAll(builder: StringBuilder, first: Any?, text: String, second: Any?, end: String) {
        builder.append(first).append(text).append(second).append(end)
    }
}
