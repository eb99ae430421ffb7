package view.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** An empty box of the size the modifier gives. */
@Composable
fun spacerWithModifier(modifier: Modifier) {
    Spacer(modifier)
}
