/*
 * Renders the loaded image fitted and centred in the container, draws every unselected editor
 * layer on top of it, and shows layer controls for the selected layer. While the bitmap state is
 * still null, it shows a spinner instead. Each layer's normalized position is turned into pixels
 * from the same fit rectangle the Image uses, so overlays line up with the picture. Dragging a
 * layer sends pixel deltas to EditorState, and releasing it near the bottom-centre drop zone
 * deletes it.
 */
package imageeditor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Holds the editor state and bitmap state and is invoked as a composable inside a
 * BoxWithConstraints, whose constraints give the container size.
 */
class EditableImageLayout(
    private val editor: EditorState,
    private val bitmapState: State<ImageBitmap?>
) {

    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val bitmap = bitmapState.value
        if (bitmap != null) {
            val density = LocalDensity.current
            val containerWidth = scope.constraints.maxWidth.toFloat()
            val containerHeight = scope.constraints.maxHeight.toFloat()

            val imageWidth = bitmap.width
            val imageHeight = bitmap.height

            // This reproduces ContentScale.Fit by taking the smaller scale. For a 1080x1920
            // container and a 2000x1000 image, finalScale is min(0.54, 1.92) = 0.54, the displayed
            // size is 1080x540, and the offsets are startX 0 and startY 690.
            val wScale = containerWidth / imageWidth
            val hScale = containerHeight / imageHeight
            val finalScale = min(wScale, hScale)

            val displayedWidth = imageWidth * finalScale
            val displayedHeight = imageHeight * finalScale
            val startX = (containerWidth - displayedWidth) / 2f
            val startY = (containerHeight - displayedHeight) / 2f

            val deleteRadius = with(density) { 72.dp.toPx() }
            val deleteTriggerDistance = with(density) { 160.dp.toPx() }

            Image(
                bitmap = bitmap,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Fit
            )

            // The selected layer is left out here and drawn through layerControls below, so it
            // never appears twice. key(layer.id) keeps each layer's remembered state tied to its
            // id when the list changes.
            editor.layers.filter { it.id != editor.selectedLayer?.id }.forEach { layer ->
                key(layer.id) {
                    // The gesture coroutine outlives recompositions, so it reads the newest layer
                    // through this state instead of the captured parameter.
                    val currentLayer = rememberUpdatedState(layer)
                    // Positions are fractions of the displayed image. For example, x 0.5 with the
                    // sizes above gives 0 + 0.5 * 1080 = 540 px.
                    val px = startX + (layer.position.x * displayedWidth)
                    val py = startY + (layer.position.y * displayedHeight)

                    val base = displayedWidth
                    val widthPx = base * layer.scale
                    val maxLayerWidth = base * 0.9f

                    // Places the layer at its position on the displayed image
                    val interactionModifier = Modifier
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            // A zero-sized layout keeps the layer from taking space in the parent
                            // while still drawing it at the computed offset.
                            layout(0, 0) {
                                placeable.placeRelative(px.roundToInt(), py.roundToInt())
                            }
                        }
                        .pointerInput(
                            layer.id,
                            displayedWidth, displayedHeight, startX, startY
                        ) {
                            // The pointerInput keys restart this handler when the layer id or the
                            // fit geometry changes, so the deltas are always converted with the
                            // current displayed size.
                            awaitEachGesture {
                                val down = awaitFirstDown()
                                // Consuming the down stops other pointer handlers from also
                                // reacting to this press.
                                down.consume()

                                // Drop target at the bottom centre that removes a layer released over it
                                val deleteCenter = Offset(containerWidth / 2f, containerHeight - deleteRadius)
                                // This flag is overwritten on every drag event, so only the final
                                // position at release decides whether the layer is deleted.
                                var isNearDelete = false

                                drag(down.id) { change ->
                                    val dragAmount = change.positionChange()
                                    change.consume()

                                    val current = currentLayer.value
                                    editor.updatePosition(current.id, current.position, dragAmount, displayedWidth, displayedHeight)

                                    val center = Offset(
                                        startX + current.position.x * displayedWidth,
                                        startY + current.position.y * displayedHeight
                                    )
                                    isNearDelete = (center - deleteCenter).getDistance() < deleteTriggerDistance
                                }

                                if (isNearDelete) {
                                    // The captured layer.id is used here, which matches current.id
                                    // because the handler is keyed on it.
                                    editor.deleteLayer(layer.id)
                                }
                            }
                        }

                    GraphicsLayerRender(
                        layer,
                        widthPx,
                        maxLayerWidth,
                        interactionModifier
                    )
                }
            }
            
            // The drop zone stays visible for as long as lastEdited holds a value.
            val showDeleteZone = editor.lastEdited.value != null
            AnimatedVisibility(
                visible = showDeleteZone,
                modifier = with(scope) { Modifier.align(Alignment.BottomCenter) }
                    .navigationBarsPadding()
                    .padding(bottom = 40.dp),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                ChatActionArchived(editor)()
            }

            val selectedLayer = editor.selectedLayer
            if (selectedLayer != null) {
                // isFresh tells whether the selected layer's id is also present in editor.layers.
                val isFresh = editor.layers.any { it.id == selectedLayer.id }
                val widthPx = displayedWidth * selectedLayer.scale
                
                // The controls get 90% of the displayed image width, the same cap used as
                // maxLayerWidth for unselected layers.
                val canvasWidthDp = with(density) { (displayedWidth * 0.90f).toDp() }
                
                val updateText = { text: String -> editor.updateSelectedText(text) }
                val close = { editor.closeEditor() }
                val sendCancel = { editor.sendCancel() }

                layerControls(
                    selectedLayer,
                    isFresh,
                    widthPx,
                    canvasWidthDp,
                    updateText,
                    close,
                    sendCancel
                )
            }

        } else {
            // Until the bitmap state is non-null, only this centred spinner is drawn, with no
            // layers or controls.
            CircularProgressIndicator(
                modifier = with(scope) { Modifier.align(Alignment.Center) },
                color = Color.White
            )
        }
    }
}
