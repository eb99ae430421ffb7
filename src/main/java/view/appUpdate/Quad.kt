/*
 * Groups a button's label, click action, color and whether a refresh icon is shown.
 */
package view.appUpdate

import androidx.compose.ui.graphics.Color

data class Quad(
    val label: String,
    val action: () -> Unit,
    val color: Color,
    val showRefreshIcon: Boolean,
)
