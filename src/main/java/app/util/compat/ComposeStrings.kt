@file:JvmName("ComposeStrings")

package app.util.compat

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** The text of a compose string resource in the current locale (as `CompatHelpers.getComposeStringResource`). */
@Composable
fun getComposeStringResource(resource: StringResource): String = stringResource(resource)

@Composable
@JvmName("composeStringOf")
fun StringResource.getComposeStringResource(): String = stringResource(this)

/** The text of a compose string resource with its format arguments filled in. */
@Composable
fun getComposeFormattedStringResource(resource: StringResource, vararg formatArgs: Any): String = stringResource(resource, *formatArgs)
