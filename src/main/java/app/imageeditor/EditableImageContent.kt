/*
 * Draws the loaded bitmap fitted and centered in the box, then places each unselected text overlay
 * over it from normalized image coordinates, with a drag gesture on each. A trash target fades in
 * at the bottom while a draft exists, and the selected overlay is drawn by an editor on top. All
 * geometry is recomputed each composition from the box constraints and bitmap size, so the image,
 * overlays, gestures and editor share one fitted image rectangle. Until the bitmap state holds a
 * value, only a spinner is shown.
 */
package app.imageeditor

import app.util.compat.getComposeStringResource
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.resources2.StringResources

@Composable
private fun BoxWithConstraintsScope.EditableImageContent(
    viewModel: TextOverlayState,
    bitmapState: State<androidx.compose.ui.graphics.ImageBitmap?>
) {
    val imageBitmap = bitmapState.value
    // A null bitmap means loading has not finished or failed, and the else branch shows the
    // spinner.
    if (imageBitmap != null) {
        val density = LocalDensity.current
        // Fit the image inside the box and center it
        val boxW = constraints.maxWidth.toFloat()
        val boxH = constraints.maxHeight.toFloat()
        // Example: a 1080x1920 box and a 2048x1536 bitmap give scale min(0.527, 1.25) = 0.527, a
        // drawn size of 1080x810, and offsets 0 and (1920-810)/2 = 555. This is the same fit that
        // ContentScale.Fit applies, so the overlays line up with the pixels shown.
        val scale = minOf(boxW / imageBitmap.width, boxH / imageBitmap.height)
        val imageDrawW = imageBitmap.width * scale
        val imageDrawH = imageBitmap.height * scale
        val imageOffX = (boxW - imageDrawW) / 2f
        val imageOffY = (boxH - imageDrawH) / 2f

        // ── Drag-to-bin geometry (in pixels) ──────────────
        val trashZoneTopPx = with(density) {
            // The density is resolved once here, and the pixel value is handed to every overlay's
            // gesture.
            72.dp.toPx()
        }
        val defaultCenterYPx = with(density) {
            160.dp.toPx()
        }

        // Image fills the box, scaled to fit
        Image(
            bitmap = imageBitmap,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )

        // ── Overlays ────────────────────────────────────────────────────────
        viewModel.overlays.filter { overlay ->
            viewModel.selected == null || overlay.overlayId != viewModel.selected?.overlayId
        }.forEach { overlay ->
            key(overlay.overlayId) {
                // The selected overlay was filtered out above, so it is not drawn twice. The
                // editor at the end draws it instead.
                val currentOverlay = rememberUpdatedState(overlay)
                // The overlay center is scaled by the drawn size and shifted by the letterbox
                // offset. In the example above, center (0.5, 0.5) gives cx = 540 and cy = 555 +
                // 405 = 960.
                val cx = imageOffX + overlay.center.x * imageDrawW
                val cy = imageOffY + overlay.center.y * imageDrawH
                val boxWidth = overlay.widthFraction * imageDrawW
                // The height cap is 90% of the drawn width, not the height, for example 972 px
                // when the image is drawn 1080 wide.
                val maxH = imageDrawW * 0.90f

                // This is keyed on cx and cy, so the measure policy is rebuilt only when the
                // overlay's screen center changes.
                val centerLayout = remember(cx, cy) {
                    CenteredMeasurePolicy(cx, cy)
                }

                // The gesture object captures all of this geometry, so it is rebuilt whenever any
                // key changes. Otherwise it would keep mapping drags against stale image bounds.
                val rectGesture = remember(
                    viewModel,
                    overlay,
                    imageDrawW,
                    imageDrawH,
                    imageOffX,
                    imageOffY,
                    boxW,
                    trashZoneTopPx,
                    boxH,
                    defaultCenterYPx,
                    currentOverlay
                ) {
                    RectDragGesture(
                        viewModel = viewModel,
                        overlay = overlay,
                        imageDrawW = imageDrawW,
                        imageDrawH = imageDrawH,
                        imageOffX = imageOffX,
                        imageOffY = imageOffY,
                        boxW = boxW,
                        trashZoneTopPx = trashZoneTopPx,
                        boxH = boxH,
                        defaultCenterYPx = defaultCenterYPx,
                        currentOverlay = currentOverlay
                    )
                }

                // centerLayout positions the text at (cx, cy). The pointerInput keys tie the
                // gesture to the overlay id and the fitted image rectangle.
                OverlayText(
                    overlay = overlay,
                    boxWidth = boxWidth,
                    maxContentHeight = maxH,
                    modifier = Modifier
                        .layout(centerLayout)
                        .pointerInput(keys = arrayOf(overlay.overlayId, imageDrawW, imageDrawH, imageOffX, imageOffY), block = rectGesture)
                )
            }
        }

        // ── Trash bin at the bottom of the box ──
        val showTrash = viewModel.draft.value != null
        // This is visible only while the view model holds a draft. It sits at the bottom center,
        // above the navigation bar plus 40 dp.
        AnimatedVisibility(
            visible = showTrash,
            modifier = Modifier.align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(bottom = 40.dp),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // While isEditing is true, the bin grows from 56 to 68 dp and switches to HandleColor,
            // which signals the drop target.
            val trashSize = animateDpAsState(targetValue = if (viewModel.isEditing.value) 68.dp else 56.dp, label = "trashSize")
            Box(
                modifier = Modifier
                    .size(trashSize.value)
                    .clip(CircleShape)
                    .background(if (viewModel.isEditing.value) HandleColor else TransparentBlack)
                    .border(1.5.dp, Color.White, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.Delete,
                    contentDescription = getComposeStringResource(StringResources.chatStringTwentyNine.value),
                    tint = Color.White
                )
            }
        }

        // ── Current Selected Editor Box ──────────────────────────────────────
        viewModel.selected?.let { overlay ->
            val isFloating = viewModel.overlays.any { it.overlayId == overlay.overlayId }
            // The width stays in pixels, but the height cap is converted to dp here. This differs
            // from the pixel value passed to OverlayText above.
            val boxWidth = overlay.widthFraction * imageDrawW
            val maxH = with(density) {
                (imageDrawW * 0.90f).toDp()
            }

            // isFloating is true when the selected overlay's id is also present in overlays. The
            // editor's completion, move and resize events are routed back to the view model.
            TextDraftEditor(
                draft = overlay,
                isFloating = isFloating,
                boxWidth = boxWidth,
                maxContentHeight = maxH,
                onDoneRequest = viewModel::flattenDraft,
                onControllerMoved = viewModel::updateDraftCenterFromController,
                onControllerResized = viewModel::updateDraftWidthFromController
            )
        }
    } else {
        // Loading spinner centered
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = Color.White
        )
    }
}
