/*
 * The screens' frame: a top bar above the content, on Material's Scaffold so the system bar
 * insets are kept.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AppScaffold(
    topBar: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Scaffold(modifier = modifier, topBar = topBar) { padding ->
        Box(contentModifier.padding(padding)) { content() }
    }
}
