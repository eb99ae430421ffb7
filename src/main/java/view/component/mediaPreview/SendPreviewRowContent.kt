/*
 * Lays out a full-width row with the ChatEvent2 view for selectedKey first, followed by a round
 * send button. The button's click handler is a CaptureActionLambda built from this class's items,
 * labels, hash cache, callbacks, scope and sendingState. The instance is invoked as a composable
 * to emit that row.
 */
package view.component.mediaPreview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.camera.review.CaptureActionLambda
import java.util.HashMap

internal class SendPreviewRowContent(
    private val layoutDirection: LayoutDirection,
    private val scope: CoroutineScope,
    private val items: List<String>,
    private val labels: Map<String, String>,
    private val hashCache: HashMap<String, Any>,
    private val onSelect: (Any?, Any?, Any?) -> Unit,
    private val content: (Any?, Any?) -> Unit,
    private val onSend: () -> Unit,
    private val selectedKey: String,
    private val onDismiss: (Any?) -> Unit,
    private val sendingState: MutableState<Boolean>,
) {
    @Composable operator fun invoke() {
        // The row has 12dp horizontal padding and a 10dp gap between its two children, which are
        // centred vertically.
        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            Arrangement.spacedBy(10.dp),
            Alignment.CenterVertically
        ) {
            // Only ChatEvent2 receives the supplied layout direction. The send button keeps the
            // direction of the enclosing composition.
            CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
                ChatEvent2(selectedKey, onDismiss)
            }
            IconButton(
                onClick =
                    remember(scope, items, labels, hashCache, onSelect, content, onSend) {
                        CaptureActionLambda(items, onSend, labels, hashCache, onSelect, content, scope, sendingState)
                    },
                modifier = Modifier.size(52.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primary), content = ComposableSingletons.sendIcon
            )
        }
    }
}
