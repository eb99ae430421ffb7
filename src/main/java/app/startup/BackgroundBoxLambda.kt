/*
 * Fills all available space with one fixed light background and places the given composable
 * content at the top-start corner.
 */
package app.startup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class BackgroundBoxLambda(
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFEAF3FD)),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn inside the Box, so the content sits on top of the background.
            content()
        }
    }
}
