package app.bottomSheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry

// Destinations created by the navigator itself have no content of their own
private val EmptySheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {}

/**
 * Not tracked for recomposition, since the lambda draws nothing and never needs updating.
 */
internal val PlaceholderContent: ComposableLambda = composableLambdaInstance(-1339390119, false, EmptySheetContent)
