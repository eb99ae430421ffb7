/*
 * Each branch returns a lambda that calls AppState.SectionHeader with titleRes, so the header is
 * drawn only when the lazy list composes the returned item.
 */
package sharedmedia

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Header item content for the documents tab (kind 0) and the links tab (any other kind)
internal fun SharedMediaTabTitle(
    titleRes: String,
    kind: Int
): @Composable LazyItemScope.() -> Unit {
    return if (kind == 0) {
        { AppState.SectionHeader(titleRes) }
    } else {
        { AppState.SectionHeader(titleRes) }
    }
}
