/*
 * Shows composable content for a given kind: kind 0 shows an IconButton running onClick with
 * content from ComposeLambdaHolder.PasswordFieldLambda, and any other kind shows the album
 * dropdown action.
 */
package view

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import view.component.ChatPageComposables

class ContentLambda(
    private val onClick: () -> Unit,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: Any?) {
        val kind = this.kind
        val onClick = this.onClick
        when (kind) {
            0 -> IconButton(
                onClick = onClick,
                content = ComposeLambdaHolder.PasswordFieldLambda
            )

            else -> ChatPageComposables.AlbumDropdownAction(onClick)
        }
    }
}
