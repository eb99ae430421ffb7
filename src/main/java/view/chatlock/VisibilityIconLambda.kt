/*
 * Offers two shared icon composables for a show/hide toggle, an open eye and a crossed-out eye.
 * Both use the same 55% onSurface tint, so only the glyph changes between them.
 */
package view.chatlock

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal fun interface VisibilityIconLambda {
    @Composable
    operator fun invoke()

    companion object {
        // contentDescription is null, so the icon has no accessibility label of its own.
        val visibility: VisibilityIconLambda = VisibilityIconLambda {
            Icon(
                imageVector = Icons.Filled.Visibility,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
            )
        }

        // Uses the same tint as visibility, so both states show in the same color.
        val visibilityOff: VisibilityIconLambda = VisibilityIconLambda {
            Icon(
                imageVector = Icons.Filled.VisibilityOff,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
            )
        }
    }
}
