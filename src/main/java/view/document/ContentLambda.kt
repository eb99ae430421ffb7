package view.document

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Item content for one line of a text document; empty lines are shown as a single space.
fun ContentLambda(lines: ArrayList<String>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val line = lines[index]
    Text(
        text = line.ifEmpty { " " },
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge
    )
}
