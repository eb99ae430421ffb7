/* The privacy page's "nobody" label and its two-step row title: profile feature string entries. */
package labels

import app.profile.resources.MiscResourceProvider
import app.profile.resources.StringResourceFactory
import org.jetbrains.compose.resources.StringResource

fun neverLabel(): StringResource = StringResourceFactory(6).invoke() as StringResource

fun sectionHeader(): StringResource = MiscResourceProvider(13).invoke() as StringResource
