/*
 * Builds a decoration lambda for a text field that draws a dimmed group-name hint inside a
 * full-width Box, beneath the editable text.
 */
package app.group.info

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import resources.Res
import resources.group_name_hint
import org.jetbrains.compose.resources.stringResource
import view.component.CustomText

// Decoration box that shows the hint text while the value is empty and a hint is given.
internal fun groupNameEmptyHint(
    value: String?,
    hint: String?
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Box(modifier = Modifier.fillMaxWidth()) {
        // The hint argument only decides whether a hint appears; the text shown always comes from
        // the group_name_hint string resource.
        if (value.isNullOrBlank() && hint != null) {
            CustomText(
                stringResource(Res.string.group_name_hint),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // Always drawn last, so input stays on top of the hint.
        innerTextField()
    }
}
