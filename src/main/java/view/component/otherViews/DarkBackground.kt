package view.component.otherViews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A full-screen scrolling column on the screen's background colour (the QR code, sessions and link-device
 * screens stack their cards in it). A null argument takes the default: the whole screen, the theme's
 * background, centred children.
 */
@Composable
fun darkBackgroundColor(
    modifier: Modifier? = null,
    color: Color? = null,
    horizontalAlignment: Alignment.Horizontal? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = (modifier ?: Modifier.fillMaxSize())
            .background(color ?: MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = horizontalAlignment ?: Alignment.CenterHorizontally,
        content = content,
    )
}
