package view.component.messageViews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.stringResource
import app.chat.resources.ChatLockStrings

/**
 * Label content for a button on the video player page.
 */
internal val ButtonTextLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(ChatLockStrings.videoPlayerButtonLabel.value),
        color = Color.White,
        fontSize = 13.sp,
    )
}
