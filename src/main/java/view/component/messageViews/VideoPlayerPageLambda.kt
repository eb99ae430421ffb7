/*
 * Fills the whole screen with a black Surface whose content is VideoPlayerContent.surfaceContent,
 * exposed as a singleton composable no-argument lambda.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object VideoPlayerPageLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.Black,
            content = VideoPlayerContent.surfaceContent
        )
    }
}
