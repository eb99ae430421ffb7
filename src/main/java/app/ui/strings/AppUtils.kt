/*
 * Resolves compose-resources strings for the screens: inside composition (plain or with format
 * arguments) and, for view models, from a suspend function. The Context helpers of the same simple
 * name are app.core.AppUtils.
 */
package app.ui.strings

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString

object AppUtils {

    @Composable
    @JvmStatic
    fun stringResource(resource: StringResource): String =
        org.jetbrains.compose.resources.stringResource(resource)

    /**
     * Callers pass the arguments either one by one or as a single array; an array is spread so
     * each element fills its own placeholder.
     */
    @Composable
    @JvmStatic
    fun stringResourceFormatted(resourceString: StringResource, vararg formatArgs: Any?): String {
        val args = (formatArgs.singleOrNull() as? Array<*>) ?: formatArgs
        return org.jetbrains.compose.resources.stringResource(resourceString, *args.map { it ?: "null" }.toTypedArray())
    }

    @JvmStatic
    suspend fun resolveResourceString(resource: StringResource): String = getString(resource)
}
