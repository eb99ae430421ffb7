/*
 * Draws an empty black Surface that fills all the space its parent gives it, called like a
 * function through invoke.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

private object BlackSurfaceContent {
    @Composable
    operator fun invoke() {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.Black
        ) {}
    }
}
