package separator

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable

/** A thin line between rows (isVertical = false) or between items of a row. */
@Composable
fun spacer(isVertical: Boolean) {
    if (isVertical) VerticalDivider() else HorizontalDivider()
}
