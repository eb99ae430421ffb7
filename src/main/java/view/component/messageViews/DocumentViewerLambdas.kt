/*
 * Keeps composable content lambdas as single object fields, giving the viewer button and list
 * items shared instances.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.chat.resources.ChatLockStrings
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import view.component.SpacerComposable

internal object DocumentViewerLambdas {

    /**
     * The cast throws if the resource value is not a StringResource.
     */
    val buttonTextLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(ChatLockStrings.viewerButtonLabel.value as StringResource))
    }

    /**
     * Despite the name, renders a text label, not an icon.
     */
    val buttonIconLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(ChatLockStrings.viewerActionLabel.value as StringResource))
    }

    /**
     * Both item lambdas pass fixed arguments, so every use renders the same content.
     */
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        SpacerComposable.ListSpacer(null, true)
    }

    val messageItemLambda: @Composable LazyItemScope.() -> Unit = {
        MessageListItemContent.Content(null)
    }
}
