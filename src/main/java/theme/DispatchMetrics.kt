/*
 * The metric holders that DispatchFunction's kinds 5 and 6 (empty Long and Boolean handlers) read and
 * discard; their values are Dp.Unspecified.
 */
package theme

import androidx.compose.ui.unit.Dp

object ChatListMetrics {
    val spacing: Dp = Dp.Unspecified
}

object SwitchMetrics {
    val spacing: Dp = Dp.Unspecified
}
