/*
 * Supplies Compose screens and helpers that crop, rotate and caption an image, plus the bitmap
 * loading, rendering and saving they share. Each screen decodes its source through
 * loadOrientedBitmap on the IO dispatcher into produceState, lets the user adjust a selection, a
 * rotation or text overlays, and on confirm transforms the decoded bitmap off the main thread. It
 * then writes the result with saveBitmapToCache and hands the returned file URI to onDone. Overlay
 * centres and sizes are stored as fractions, which the preview scales by its canvas width and
 * rememberImageTextRenderer scales by the output bitmap width. textColors, textStyle and
 * spectrumColorAt turn an overlay's colour position and background style into the colours both
 * paths use.
 */
package app.imageeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas as AndroidCanvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.activity.compose.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.exifinterface.media.ExifInterface
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * Translucent panels behind DARK-style text. textColors picks lightColor only when the chosen
 * colour is very dark (luminance under 0.15), and darkColor otherwise.
 */
internal val darkColor = Color(0x8C000000)
internal val lightColor = Color(0xB3FFFFFF)
/**
 * Dims the whole editor backdrop in TextDraftEditor and tints the drop shadow that textStyle adds
 * to text without a panel.
 */
internal val overlayColor = Color(0x99000000)
internal val selectionColor = Color(0x33FFFFFF)
internal val transparentBlack = Color(0x80000000)
internal val handleColor = Color(0xFFE53935)
/**
 * Ordered colour stops of the picker. spectrumColorAt interpolates between neighbouring entries
 * and ColorSpectrumSlider paints the same list as a vertical gradient, so a slider position maps
 * to the colour shown at that height. With these 10 stops, each gap spans 1/9 of the track.
 */
internal val spectrumColors = listOf(
    Color.White,
    Color(0xFFFF1744),
    Color(0xFFFF9100),
    Color(0xFFFFEA00),
    Color(0xFF00E676),
    Color(0xFF00E5FF),
    Color(0xFF2979FF),
    Color(0xFFD500F9),
    Color(0xFFFF4081),
    Color.Black,
)

/**
 * Indexed by TextOverlay.fontIndex when the final bitmap is rendered. fontFamilies wraps the same
 * list in the same order for the Compose preview, so an index selects the same face in both, and
 * it must stay below the list size of 8 or either lookup throws.
 */
internal val typefaces = listOf(
    Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD),
    Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL),
    Typeface.create(Typeface.SERIF, Typeface.ITALIC),
    Typeface.create(Typeface.SERIF, Typeface.BOLD),
    Typeface.create("sans-serif-condensed", Typeface.BOLD),
    Typeface.create("sans-serif-black", Typeface.NORMAL),
    Typeface.MONOSPACE,
    Typeface.create("cursive", Typeface.NORMAL),
)

/**
 * Built once from typefaces so the preview and the rendered bitmap share face and style for each
 * index.
 */
internal val fontFamilies = typefaces.map { FontFamily(it) }

internal val smallSize = 56.dp
internal val largeSize = 28.dp
/**
 * Shade painted over the area outside the crop rectangle by drawCropOverlay.
 */
internal val overlayTextColor = Color(0x99000000)
/**
 * Colour of the two rule-of-thirds lines in each direction inside the crop rectangle.
 */
internal val gridLineColor = Color(0x80FFFFFF)

@Composable
fun ImageCropScreen(
    sourceUri: String,
    onDone: (String) -> Unit,
    onCancel: () -> Unit,
) {
    // The image is decoded with power-of-two sampling against 2048 and rotated to its EXIF
    // orientation. The crop is cut from that decoded bitmap, not from the full-resolution source.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on sourceUri, so a new URI restarts the load. The value stays null until decoding
    // finishes, or for good if it fails, and then nothing but the buttons is drawn.
    val bitmap by produceState<Bitmap?>(
        initialValue = null,
        key1 = sourceUri,
    ) {
        value = withContext(Dispatchers.IO) {
            loadOrientedBitmap(
                context = context,
                maxSize = 2048,
                uri = sourceUri,
            )
        }
    }
    // Crop edges held as fractions of the displayed image, so they stay valid when the layout is
    // resized. It is remembered without a key and is not reset when sourceUri changes.
    var selection by remember { mutableStateOf(NormalizedRect.FULL) }
    var processing by remember { mutableStateOf(false) }
    // Converted once per decoded bitmap so Image and the crop action use the same ImageBitmap. The
    // crop later reads pixels back from it with asAndroidBitmap.
    val imageBitmap = remember(bitmap) { bitmap?.asImageBitmap() }
    val progressColor = MaterialTheme.colorScheme.primary

    // Back is always consumed here. While a save is running it does nothing, so the screen stays
    // until the coroutine resets processing.
    BackHandler {
        if (!processing) onCancel()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        BoxWithConstraints(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(24.dp),
        ) {
            imageBitmap?.let { image ->
                // Area occupied by the image when fitted into the available space
                val containerWidth = constraints.maxWidth.toFloat()
                val containerHeight = constraints.maxHeight.toFloat()
                // Repeats ContentScale.Fit so the overlay lines up with the drawn image. Example:
                // a 1000x800 box and a 2000x1000 image give fitScale min(0.5, 0.8) = 0.5, a
                // 1000x500 picture, imageLeft 0 and imageTop 150.
                val fitScale = min(containerWidth / image.width, containerHeight / image.height)
                val displayedWidth = image.width * fitScale
                val displayedHeight = image.height * fitScale
                val imageLeft = (containerWidth - displayedWidth) / 2f
                val imageTop = (containerHeight - displayedHeight) / 2f
                // Selection fractions mapped into box pixels. Continuing the example, a left
                // fraction of 0.25 lands at x = 0 + 0.25 * 1000 = 250 and a top fraction of 0.2 at
                // y = 150 + 0.2 * 500 = 250.
                val cropRect = Rect(
                    left = imageLeft + selection.left * displayedWidth,
                    top = imageTop + selection.top * displayedHeight,
                    right = imageLeft + selection.right * displayedWidth,
                    bottom = imageTop + selection.bottom * displayedHeight,
                )
                Image(
                    bitmap = image,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
                // The Canvas covers the whole box, letterbox bars included, so a drag starting
                // outside the picture still moves the nearest edges. The gesture block restarts
                // when the image or its displayed size changes.
                Canvas(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(image, displayedWidth, displayedHeight) {
                            // The edges nearest to where the drag started follow the pointer
                            var moveLeft = false
                            var moveTop = false
                            // Edges are chosen once per drag by comparing the touch point with the
                            // selection's centre: a touch left of centre moves the left edge,
                            // otherwise the right, and likewise top against bottom. selection is
                            // read through its state at each event, so the latest rectangle is
                            // used.
                            detectDragGestures(
                                onDragStart = { start ->
                                    moveLeft = start.x < imageLeft + (selection.left + selection.right) / 2f * displayedWidth
                                    moveTop = start.y < imageTop + (selection.top + selection.bottom) / 2f * displayedHeight
                                },
                            ) { change, dragAmount ->
                                change.consume()
                                // Pixel movement converted to image fractions. Example: a 50-pixel
                                // drag over a 1000-pixel-wide picture gives dx = 0.05.
                                val dx = dragAmount.x / displayedWidth
                                val dy = dragAmount.y / displayedHeight
                                val current = selection
                                // The moving edge is clamped between the image border and the
                                // opposite edge less 0.1, so each side stays at least a tenth of
                                // the image and edges never cross. Example: left 0.2, right 0.6
                                // and dx 0.6 give left = (0.8).coerceIn(0, 0.5) = 0.5.
                                val minimumSide = 0.1f
                                selection = NormalizedRect(
                                    if (moveLeft) (current.left + dx).coerceIn(0f, current.right - minimumSide) else current.left,
                                    if (moveTop) (current.top + dy).coerceIn(0f, current.bottom - minimumSide) else current.top,
                                    if (moveLeft) current.right else (current.right + dx).coerceIn(current.left + minimumSide, 1f),
                                    if (moveTop) current.bottom else (current.bottom + dy).coerceIn(current.top + minimumSide, 1f),
                                )
                            }
                        },
                ) {
                    // Drawn on every recomposition from the cropRect computed above, so the
                    // shading follows each change to selection.
                    drawCropOverlay(rect = cropRect)
                }
            }
        }

        // Forces left-to-right layout so Cancel stays at the start and the confirm button at the
        // end in right-to-left locales.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Disabled while a save runs, so the user cannot leave before onDone fires.
                Button(
                    onClick = onCancel,
                    modifier = Modifier.weight(1f),
                    enabled = !processing,
                ) {
                    Text(text = "Cancel")
                }
                // The button stays enabled only when not processing and an image is loaded; the
                // checks in onClick also stop a second tap that arrives before recomposition.
                Button(
                    onClick = {
                        val currentImage = imageBitmap
                        if (processing || currentImage == null) return@Button
                        processing = true
                        val currentSelection = selection
                        scope.launch {
                            val resultUri = withContext(Dispatchers.IO) {
                                // runCatching turns any exception from cropping or saving into a
                                // null URI. processing is reset either way, and onDone is called
                                // only when a file was written.
                                runCatching {
                                    val source = currentImage.asAndroidBitmap()
                                    // Fractions become pixel bounds of the decoded bitmap. left
                                    // and top are kept inside the image, and right and bottom at
                                    // least one pixel past them, so createBitmap always gets a
                                    // positive size. Example: width 2000 and fractions 0.25 to
                                    // 0.75 give left 500, right 1500 and a 1000-pixel-wide crop.
                                    val left = (currentSelection.left * source.width).toInt().coerceIn(0, source.width - 1)
                                    val top = (currentSelection.top * source.height).toInt().coerceIn(0, source.height - 1)
                                    val right = (currentSelection.right * source.width).toInt().coerceIn(left + 1, source.width)
                                    val bottom = (currentSelection.bottom * source.height).toInt().coerceIn(top + 1, source.height)
                                    val cropped = Bitmap.createBitmap(source, left, top, right - left, bottom - top)
                                    saveBitmapToCache(
                                        context = context,
                                        bitmap = cropped,
                                    )
                                }.getOrNull()
                            }
                            // withContext has returned to the scope's context by this point, so
                            // the state change and onDone run there rather than on the IO
                            // dispatcher.
                            processing = false
                            if (resultUri != null) {
                                onDone(resultUri)
                            }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = !processing && imageBitmap != null,
                ) {
                    // The spinner takes the label's place while the crop is being written.
                    if (processing) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            strokeWidth = 2.dp,
                            color = progressColor,
                        )
                    } else {
                        Text(text = "Crop image")
                    }
                }
            }
        }
    }
}

/**
 * Shows the image loaded from [sourceUri] underneath the text overlays held by [state].
 */
@Composable
fun EditableImage(
    sourceUri: String,
    state: TextOverlayState,
    modifier: Modifier,
) {
    // Decoding matches the crop screen: it runs on the IO dispatcher, is keyed on sourceUri, and
    // the image is absent until it loads.
    val context = LocalContext.current
    val bitmap by produceState<Bitmap?>(
        initialValue = null,
        key1 = sourceUri,
    ) {
        value = withContext(Dispatchers.IO) {
            loadOrientedBitmap(
                context = context,
                maxSize = 2048,
                uri = sourceUri,
            )
        }
    }
    // Read from state on each composition. A non-null value enables back handling, hides that
    // overlay from the committed layer and opens the editor over everything.
    val selected = state.getSelected()
    // While an overlay is open, back commits the edit instead of leaving the screen. With nothing
    // selected, back passes to other handlers.
    BackHandler(
        enabled = selected != null,
    ) {
        state.commitEdit()
    }
    BoxWithConstraints(
        modifier = modifier,
    ) {
        val textMeasurer = rememberTextMeasurer()
        val density = LocalDensity.current
        // The box's measured size in pixels. Overlay sizes and positions are fractions of it, not
        // of the image, which ContentScale.Crop may cut.
        val canvasWidthPx = with(density) { maxWidth.toPx() }
        val canvasHeightPx = with(density) { maxHeight.toPx() }

        // Re-runs whenever either dimension changes, so state always holds the size the latest
        // layout measured.
        LaunchedEffect(state, canvasWidthPx, canvasHeightPx) {
            state.setCanvasSize(
                width = canvasWidthPx,
                height = canvasHeightPx,
            )
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(state, canvasWidthPx, canvasHeightPx) {
                    // A tap first asks state for an overlay under the point, using the same text
                    // measurer as the preview. A hit opens it for editing. A miss commits a
                    // pending draft when getDraft returns one, and otherwise does nothing.
                    detectTapGestures { tapOffset ->
                        val hit = state.findOverlayAtPosition(
                            tapOffset = tapOffset,
                            textMeasurer = textMeasurer,
                        )
                        if (hit != null) {
                            state.startEditing(hit)
                            return@detectTapGestures
                        }

                        if (state.getDraft() != null) {
                            state.commitEdit()
                        }
                    }
                },
        ) {
            // ContentScale.Crop fills the whole box, so parts of the image can fall outside it.
            bitmap?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // Committed overlays are shown at their centres over the image; the one open in the editor
        // is left out until it is committed.
        state.overlays.forEach { overlay ->
            if (overlay.id != selected?.id) {
                // BiasAlignment maps a 0..1 centre to a -1..1 bias, which places the text at (box
                // width - text width) * center.x. Example: a 1000-pixel box, 200-pixel text and
                // center.x 0.25 give a bias of -0.5 and a left edge at 800 * 0.25 = 200, the same
                // rule the renderer uses.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = BiasAlignment(overlay.center.x * 2f - 1f, overlay.center.y * 2f - 1f),
                ) {
                    // Font size in pixels is the size fraction times the canvas width, for example
                    // 0.06 * 1080 = 64.8. Text wraps at the full canvas width, as the renderer
                    // wraps at the full bitmap width.
                    OverlayText(overlay, overlay.sizeFraction * canvasWidthPx, canvasWidthPx, Modifier)
                }
            }
        }
        if (selected != null) {
            // Each edit is written back as state.selectedOverlay. The Done button and a tap on the
            // backdrop both commit through state.commitEdit.
            TextDraftEditor(
                overlay = selected,
                selected = true,
                fontSize = selected.sizeFraction * canvasWidthPx,
                maxWidth = maxWidth,
                onChange = { state.selectedOverlay = it },
                onDone = { state.commitEdit() },
                onDismiss = { state.commitEdit() },
            )
        }
    }
}

@Composable
fun ImageRotateScreen(
    sourceUri: String,
    onDone: (String) -> Unit,
    onCancel: () -> Unit,
) {
    // Decoding matches the crop screen: the rotation is applied to the sampled, EXIF-oriented
    // bitmap, not to the original file.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val bitmap by produceState<Bitmap?>(
        initialValue = null,
        key1 = sourceUri,
    ) {
        value = withContext(Dispatchers.IO) {
            loadOrientedBitmap(
                context = context,
                maxSize = 2048,
                uri = sourceUri,
            )
        }
    }
    val imageBitmap = remember(bitmap) { bitmap?.asImageBitmap() }
    // Counts Rotate taps without bound. Each tap adds a quarter turn counter-clockwise, so four
    // taps bring the picture back to its start while the angle keeps growing.
    var rotationSteps by remember { mutableIntStateOf(0) }
    var processing by remember { mutableStateOf(false) }
    // The target only ever decreases, so every tap animates a further quarter turn in the same
    // direction over 220 ms. Example: three taps target -270 degrees.
    val rotation by animateFloatAsState(
        targetValue = (rotationSteps * -90).toFloat(),
        animationSpec = tween(220),
        label = "imageRotation",
    )
    val progressColor = MaterialTheme.colorScheme.primary

    BackHandler {
        if (!processing) onCancel()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        BoxWithConstraints(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(24.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Modifier.rotate turns only the drawing; the Image keeps the layout size of the
            // unrotated bitmap.
            imageBitmap?.let { image ->
                Image(
                    bitmap = image,
                    contentDescription = null,
                    modifier = Modifier.rotate(rotation),
                )
            }
        }

        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Button(
                    onClick = onCancel,
                    modifier = Modifier.weight(1f),
                    enabled = !processing,
                ) {
                    Text(text = "Cancel")
                }
                // Only the preview angle changes here. The bitmap is rotated once, when Done is
                // pressed.
                TextButton(
                    onClick = { rotationSteps += 1 },
                    enabled = !processing && imageBitmap != null,
                ) {
                    Text(text = "Rotate")
                }
                Button(
                    onClick = {
                        val currentImage = imageBitmap
                        if (processing || currentImage == null) return@Button
                        processing = true
                        val steps = rotationSteps
                        scope.launch {
                            val resultUri = withContext(Dispatchers.IO) {
                                runCatching {
                                    // Example: five taps give -450 degrees, which the matrix
                                    // treats the same as -90, a single counter-clockwise quarter
                                    // turn. A multiple of four taps returns the decoded bitmap
                                    // unchanged.
                                    val rotated = rotateBitmap(
                                        bitmap = currentImage.asAndroidBitmap(),
                                        degrees = steps * -90,
                                    )
                                    saveBitmapToCache(
                                        context = context,
                                        bitmap = rotated,
                                    )
                                }.getOrNull()
                            }
                            // Reset on the scope's context after saving whether or not it
                            // succeeded. A failure leaves the screen open with the buttons enabled
                            // again.
                            processing = false
                            if (resultUri != null) {
                                onDone(resultUri)
                            }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = !processing && imageBitmap != null,
                ) {
                    if (processing) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            strokeWidth = 2.dp,
                            color = progressColor,
                        )
                    } else {
                        Text(text = "Done")
                    }
                }
            }
        }
    }
}

@Composable
fun OverlayText(
    overlay: TextOverlay,
    fontSize: Float,
    maxWidth: Float,
    modifier: Modifier,
) {
    // fontSize arrives in pixels. Padding and the rounded corner both scale with it: 60-pixel text
    // gets 18 pixels of corner radius and horizontal padding, and 9 pixels vertically.
    val density = LocalDensity.current
    val colors = textColors(overlay = overlay)
    val paddingPx = with(density) { (fontSize * 0.3f).toDp() }
    val style = textStyle(
        overlay = overlay,
        colors = colors,
        fontSize = fontSize,
        density = density,
    )
    // Caps the width at maxWidth pixels so long text wraps there, as the renderer's layout does at
    // the bitmap width.
    val widthModifier = modifier.widthIn(max = with(density) { maxWidth.toDp() })
    val backgroundColor = colors.backgroundColor
    // A panel is drawn only when textColors supplies a background colour. Otherwise the text
    // stands alone and textStyle adds a shadow for contrast.
    val textModifier = if (backgroundColor != null) {
        widthModifier
            .clip(RoundedCornerShape(paddingPx))
            .background(backgroundColor)
            .padding(horizontal = paddingPx, vertical = paddingPx / 2)
    } else {
        widthModifier
    }
    Text(
        text = overlay.text,
        modifier = textModifier,
        style = style,
    )
}

@Composable
fun TextDraftEditor(
    overlay: TextOverlay,
    selected: Boolean,
    fontSize: Float,
    maxWidth: Dp,
    onChange: (TextOverlay) -> Unit,
    onDone: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The editor keeps no text, colour or style of its own. Each change goes out as a copy of
    // overlay through onChange, and the caller must pass the updated overlay back in for the
    // change to show.
    val density = LocalDensity.current
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current

    // Runs once when the editor enters composition. It opens the keyboard and focuses the field so
    // typing can start at once.
    LaunchedEffect(Unit) {
        keyboard?.show()
        focusRequester.requestFocus()
    }

    val colors = textColors(overlay = overlay)
    val paddingPx = with(density) { (fontSize * 0.3f).toDp() }

    // A tap on the dimmed backdrop calls onDismiss with no ripple. imePadding lifts the centred
    // field and the bottom row above the on-screen keyboard.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(overlayColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss,
            )
            .imePadding(),
    ) {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 24.dp, vertical = 24.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                TextButton(onClick = onDone) {
                    Text(
                        text = "Done",
                        color = Color.White,
                    )
                }
            }
        }
        // The slider's 0..1 position is stored on the overlay as colorPosition, and
        // spectrumColorAt turns it back into a colour for the text.
        ColorSpectrumSlider(
            fraction = overlay.colorPosition,
            onChange = { onChange(overlay.copy(colorPosition = it)) },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
                .padding(top = 72.dp, end = 12.dp),
        )
        val fieldModifier = Modifier
            .align(Alignment.Center)
            .padding(horizontal = 48.dp)
            .widthIn(max = maxWidth)
            .focusRequester(focusRequester)
        val backgroundColor = colors.backgroundColor
        // Uses the same textColors, textStyle and panel treatment as OverlayText, so the draft
        // looks as it will once committed. The decorationBox adds no frame around the field.
        BasicTextField(
            value = overlay.text,
            onValueChange = { onChange(overlay.copy(text = it)) },
            modifier = if (backgroundColor != null) {
                fieldModifier
                    .clip(RoundedCornerShape(paddingPx))
                    .background(backgroundColor)
                    .padding(horizontal = paddingPx, vertical = paddingPx / 2)
            } else {
                fieldModifier
            },
            textStyle = textStyle(
                overlay = overlay,
                colors = colors,
                fontSize = fontSize,
                density = density,
            ),
            cursorBrush = SolidColor(colors.textColor),
            decorationBox = { innerTextField -> innerTextField() },
        )
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Moves to the next ButtonStyle entry by ordinal and wraps after the last.
                // textColors handles exactly three styles, so three taps return to the starting
                // one.
                BackgroundStyleButton(
                    style = overlay.background,
                    onClick = {
                        val styles = ButtonStyle.entries
                        onChange(overlay.copy(background = styles[(overlay.background.ordinal + 1) % styles.size]))
                    },
                )
            }
        }
    }
}

@Composable
fun ColorSpectrumSlider(
    fraction: Float,
    onChange: (Float) -> Unit,
    modifier: Modifier,
) {
    // The gesture block is keyed on Unit and never restarts. Reading onChange through this state
    // lets each drag call the latest callback, which copies the current overlay rather than the
    // one from the first composition.
    val currentOnChange = rememberUpdatedState<(Float) -> Unit>(onChange)
    val trackHeight = 220.dp
    val thumbSize = 22.dp
    val trackWidth = 8.dp
    val sliderModifier = modifier
        .width(36.dp)
        .height(trackHeight)

    Box(
        modifier = sliderModifier
            .pointerInput(Unit) {
                awaitEachGesture {
                    // The press itself sets a value, so a tap jumps the colour there. The drag
                    // then follows the pointer until it lifts. The position is divided by the 220
                    // dp box height in pixels, so a press at a quarter of the height gives 0.25,
                    // and points past the ends clamp to 0 or 1.
                    val down = awaitFirstDown()
                    val height = size.height
                    currentOnChange.value((down.position.y / height).coerceIn(0f, 1f))
                    drag(down.id) { change ->
                        change.consume()
                        currentOnChange.value((change.position.y / height).coerceIn(0f, 1f))
                    }
                }
            },
    ) {
        // The track is painted with the same spectrumColors gradient that spectrumColorAt samples,
        // so the thumb colour matches the track under it.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .width(trackWidth)
                .fillMaxHeight()
                .clip(RoundedCornerShape(4.dp))
                .background(Brush.verticalGradient(spectrumColors)),
        )
        // The thumb travels the track height minus its own size
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = (trackHeight - thumbSize) * fraction.coerceIn(0f, 1f))
                .size(thumbSize)
                .clip(CircleShape)
                .background(spectrumColorAt(fraction))
                .border(2.dp, Color.White, CircleShape),
        )
    }
}

@Composable
fun BackgroundStyleButton(
    style: ButtonStyle,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick) {
        Text(
            text = "",
        )
    }
}

@Composable
fun LocalImagePreview(
    uri: String,
    modifier: Modifier,
    scale: ContentScale,
    maxSize: Int,
) {
    // Decoding is keyed on both uri and maxSize, so a change to either reloads the image at the
    // new size.
    val context = LocalContext.current
    val image by produceState<ImageBitmap?>(
        initialValue = null,
        key1 = uri,
        key2 = maxSize,
    ) {
        value = withContext(Dispatchers.IO) {
            loadOrientedBitmap(
                context = context,
                maxSize = maxSize,
                uri = uri,
            )?.asImageBitmap()
        }
    }
    val loaded = image
    // Until the image loads, or when it cannot be read, an empty Box with the same modifier keeps
    // the slot's layout size.
    if (loaded != null) {
        Image(
            bitmap = loaded,
            contentDescription = null,
            modifier = modifier,
            contentScale = scale,
        )
    } else {
        Box(modifier = modifier)
    }
}

/**
 * Returns a renderer that draws a state's text overlays onto a copy of the image at a path and stores the result in the cache.
 */
@Composable
fun rememberImageTextRenderer(): suspend (String, TextOverlayState) -> String? {
    // The remembered lambda captures the application context, not the current screen's context,
    // and is recreated only if that context changes.
    val applicationContext = LocalContext.current.applicationContext
    return remember<suspend (String, TextOverlayState) -> String?>(applicationContext) {
        { path, state ->
            withContext(Dispatchers.IO) {
                // An unreadable image gives null, and the caller keeps its overlays.
                val source = loadOrientedBitmap(applicationContext, 2048, path) ?: return@withContext null
                // A snapshot of the overlays, so edits made to state while this pass runs do not
                // change what is drawn.
                val overlays = state.overlays.toList()
                // The decoded bitmap is copied into a mutable ARGB_8888 bitmap because an Android
                // Canvas can draw only into a mutable one.
                val output = source.copy(Bitmap.Config.ARGB_8888, true)
                val canvas = AndroidCanvas(output)
                // Text size follows output width so overlays keep the same relative size at any
                // resolution. Example: a size fraction of 0.06 on a 2000-pixel-wide bitmap gives
                // 120-pixel text.
                val baseTextSize = output.width.toFloat()
                overlays.forEach { overlay ->
                    val colors = textColors(overlay = overlay)
                    // Text colour, size and typeface use the same textColors, sizeFraction and
                    // fontIndex as the preview, here scaled by the output width.
                    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = colors.textColor.toArgb()
                        textSize = baseTextSize * overlay.sizeFraction
                        typeface = typefaces[overlay.fontIndex]
                    }
                    // Wraps at the full bitmap width and aligns lines with toLayoutAlignment,
                    // matching the preview's TextAlign.
                    val layout = StaticLayout.Builder
                        .obtain(overlay.text, 0, overlay.text.length, paint, output.width)
                        .setAlignment(toLayoutAlignment(overlay.alignment))
                        .build()
                    // save and restore stop each overlay's translation from adding to the next
                    // one's. Every overlay wraps at the full bitmap width and is placed by its
                    // stored centre, as in the preview.
                    val boxLeft = (0 until layout.lineCount).minOfOrNull { layout.getLineLeft(it) } ?: 0f
                    // boxLeft and boxRight bound the drawn lines inside the layout width, so their
                    // difference is the text block's own width. Example: one centred 400-pixel
                    // line in a 1000-pixel layout gives 300 and 700.
                    val boxRight = (0 until layout.lineCount).maxOfOrNull { layout.getLineRight(it) } ?: 0f
                    canvas.save()
                    // Puts the block's left edge at (width - block width) * center.x, as
                    // BiasAlignment does in the preview. Example: width 1000, block 400 and
                    // center.x 0.5 give 300 - 300 = 0, so the line drawn at 300 inside the layout
                    // sits centred. Vertical placement uses the whole layout height in the same
                    // way.
                    canvas.translate(
                        (output.width - (boxRight - boxLeft)) * overlay.center.x - boxLeft,
                        (output.height - layout.height) * overlay.center.y,
                    )
                    layout.draw(canvas)
                    canvas.restore()
                }
                // An IOException from saving is not caught here and reaches the caller of the
                // renderer. A missing source image returns null earlier instead.
                saveBitmapToCache(
                    context = applicationContext,
                    bitmap = output,
                )
            }
        }
    }
}

fun loadOrientedBitmap(
    context: Context,
    maxSize: Int,
    uri: String,
): Bitmap? {
    // Reads the file three times: bounds only, a sampled decode, then the EXIF tag. Each pass
    // opens a fresh stream because a consumed stream cannot be rewound. Returns null when a stream
    // cannot be opened, the size is unknown or decoding fails.
    val bounds = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    val boundsStream = openInputStream2(
        context = context,
        uri = uri,
    ) ?: return null
    boundsStream.use { input ->
        BitmapFactory.decodeStream(input, null, bounds)
    }
    // BitmapFactory reports a non-positive size when it cannot read the header, so such input
    // stops here before any full decode.
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
    // Largest power-of-two sample size that keeps the longer side at least maxSize
    var sampleSize = 1
    // Example: an 8000x6000 image with maxSize 2048 gives 8000 / 2 = 4000 >= 2048, so sampling
    // doubles to 2, then 8000 / 4 = 2000 < 2048 stops the loop, and the decode is about 4000x3000.
    // A 3000-pixel image stays at sample size 1.
    while (max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= maxSize) {
        sampleSize *= 2
    }
    val bitmap = openInputStream2(
        context = context,
        uri = uri,
    )?.use { input ->
        val options = BitmapFactory.Options().apply {
            inSampleSize = sampleSize
        }
        BitmapFactory.decodeStream(input, null, options)
    } ?: return null
    // Any failure to open or parse EXIF falls back to normal orientation, so the decoded bitmap is
    // still returned unrotated.
    val orientation = openInputStream2(
        context = context,
        uri = uri,
    )?.use { input ->
        runCatching {
            ExifInterface(input).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL)
        }.getOrNull()
    } ?: ExifInterface.ORIENTATION_NORMAL
    // EXIF orientation: 2 and 4 mirror, 3/6/8 rotate, 5 and 7 rotate and mirror
    val matrix = Matrix()
    // Normal and unknown orientations take the else branch and return the decoded bitmap as it is,
    // with no copy.
    when (orientation) {
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            matrix.postRotate(90f)
            matrix.postScale(-1f, 1f)
        }

        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            matrix.postRotate(270f)
            matrix.postScale(-1f, 1f)
        }

        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        else -> return bitmap
    }
    // The decoded bitmap is recycled only when createBitmap returned a new one. If memory runs
    // out, the unrotated bitmap is returned instead of failing.
    return try {
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true).also {
            if (it !== bitmap) {
                bitmap.recycle()
            }
        }
    } catch (e: OutOfMemoryError) {
        bitmap
    }
}

fun openInputStream2(
    context: Context,
    uri: String,
): InputStream? {
    return runCatching {
        if (uri.startsWith("content://")) {
            context.contentResolver.openInputStream(Uri.parse(uri))
        } else {
            FileInputStream(uri.removePrefix("file://"))
        }
    }.getOrNull()
}

fun textColors(overlay: TextOverlay): OverlayColors {
    // Example: white has luminance 1. In LIGHT style it gets a white panel with black text. Black
    // text in DARK style has luminance 0 and gets the light panel.
    val chosenColor = spectrumColorAt(position = overlay.colorPosition)
    // Decides text contrast on a LIGHT panel: colours with luminance above 0.6 get black text,
    // others white.
    val isBright = chosenColor.luminance() > 0.6f
    return when (overlay.background) {
        ButtonStyle.NONE -> OverlayColors(
            textColor = chosenColor,
            backgroundColor = null,
        )

        ButtonStyle.LIGHT -> OverlayColors(
            textColor = if (isBright) Color.Black else Color.White,
            backgroundColor = chosenColor,
        )

        // DARK keeps the chosen colour on the text and picks a panel that contrasts with it.
        ButtonStyle.DARK -> OverlayColors(
            textColor = chosenColor,
            backgroundColor = if (chosenColor.luminance() < 0.15f) {
                lightColor
            } else {
                darkColor
            },
        )
    }
}

fun textStyle(
    overlay: TextOverlay,
    colors: OverlayColors,
    fontSize: Float,
    density: Density,
): TextStyle {
    // fontSize arrives in pixels and toSp divides out both density and font scale, so Text draws
    // exactly fontSize pixels whatever the user's font-scale setting.
    return TextStyle(
        color = colors.textColor,
        fontSize = with(density) { fontSize.toSp() },
        fontFamily = fontFamilies[overlay.fontIndex],
        textAlign = when (overlay.alignment) {
            OverlayAlignment.CENTER -> TextAlign.Center
            OverlayAlignment.LEFT -> TextAlign.Left
            OverlayAlignment.RIGHT -> TextAlign.Right
        },
        shadow = if (colors.backgroundColor == null) {
            Shadow(
                color = overlayColor,
                offset = Offset(x = 0f, y = 2f),
                blurRadius = 6f,
            )
        } else {
            null
        },
    )
}

fun spectrumColorAt(position: Float): Color {
    val clamped = position.coerceIn(0f, 1f)
    // Example: position 0.5 gives scaled 4.5, blending stops 4 and 5 half and half. Position 1
    // gives scaled 9, so both indices are 9 and the amount is 0, which is exactly the last colour.
    val scaled = clamped * (spectrumColors.size - 1)
    val startIndex = floor(scaled).toInt().coerceAtMost(spectrumColors.lastIndex)
    val endIndex = min(startIndex + 1, spectrumColors.lastIndex)
    val amount = scaled - startIndex
    return lerp(
        start = spectrumColors[startIndex],
        stop = spectrumColors[endIndex],
        fraction = amount,
    )
}

fun rotateBitmap(
    bitmap: Bitmap,
    degrees: Int,
): Bitmap {
    // Any multiple of 360, including 0 and -360, returns the input bitmap itself. Other angles
    // build a new filtered bitmap, and the input is not recycled.
    if (degrees % 360 == 0) return bitmap
    val matrix = Matrix().apply {
        // Positive angles turn clockwise on Android, so the -90 steps from the rotate screen turn
        // counter-clockwise.
        postRotate(degrees.toFloat())
    }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

fun DrawScope.drawCropOverlay(
    rect: Rect,
) {
    val width = size.width
    val height = size.height
    // The top and bottom bands span the full width. The side bands cover only the height between
    // them, so no area is shaded twice.
    drawRect(
        color = overlayTextColor,
        topLeft = Offset(0f, 0f),
        size = Size(width, rect.top),
    )
    drawRect(
        color = overlayTextColor,
        topLeft = Offset(0f, rect.bottom),
        size = Size(width, height - rect.bottom),
    )
    drawRect(
        color = overlayTextColor,
        topLeft = Offset(0f, rect.top),
        size = Size(rect.left, rect.bottom - rect.top),
    )
    drawRect(
        color = overlayTextColor,
        topLeft = Offset(rect.right, rect.top),
        size = Size(width - rect.right, rect.bottom - rect.top),
    )
    val gridStrokeWidth = 0.75.dp.toPx()
    // Indices 1 and 2 give the lines at one and two thirds. Example: a rect from 100 to 400 gets
    // vertical lines at x 200 and 300.
    for (index in 1 until 3) {
        val x = rect.left + (rect.right - rect.left) * index / 3f
        val y = rect.top + (rect.bottom - rect.top) * index / 3f
        drawLine(
            color = gridLineColor,
            start = Offset(x, rect.top),
            end = Offset(x, rect.bottom),
            strokeWidth = gridStrokeWidth,
        )
        drawLine(
            color = gridLineColor,
            start = Offset(rect.left, y),
            end = Offset(rect.right, y),
            strokeWidth = gridStrokeWidth,
        )
    }
    drawRect(
        color = Color.White,
        topLeft = rect.topLeft,
        size = rect.size,
        style = Stroke(1.dp.toPx()),
    )

    // Corner brackets drawn just outside the crop border
    val handleStrokeWidth = 3.dp.toPx()
    // Capped at half the shorter side so brackets from opposite corners never meet. Example: a
    // 30-pixel-tall rect limits each arm to 15 pixels.
    val cornerLength = 20.dp.toPx().coerceAtMost(min(rect.width, rect.height) / 2f)
    // Brackets are centred half a stroke outside the border. Each arm also starts a further half
    // stroke out, so the horizontal and vertical arms meet in a square corner.
    val half = handleStrokeWidth / 2f
    val left = rect.left - half
    val top = rect.top - half
    val right = rect.right + half
    val bottom = rect.bottom + half
    drawLine(
        color = Color.White,
        start = Offset(left - half, top),
        end = Offset(left + cornerLength, top),
        strokeWidth = handleStrokeWidth,
    )
    drawLine(
        color = Color.White,
        start = Offset(left, top - half),
        end = Offset(left, top + cornerLength),
        strokeWidth = handleStrokeWidth,
    )
    drawLine(
        color = Color.White,
        start = Offset(right + half, top),
        end = Offset(right - cornerLength, top),
        strokeWidth = handleStrokeWidth,
    )
    drawLine(
        color = Color.White,
        start = Offset(right, top - half),
        end = Offset(right, top + cornerLength),
        strokeWidth = handleStrokeWidth,
    )
    drawLine(
        color = Color.White,
        start = Offset(left - half, bottom),
        end = Offset(left + cornerLength, bottom),
        strokeWidth = handleStrokeWidth,
    )
    drawLine(
        color = Color.White,
        start = Offset(left, bottom + half),
        end = Offset(left, bottom - cornerLength),
        strokeWidth = handleStrokeWidth,
    )
    drawLine(
        color = Color.White,
        start = Offset(right + half, bottom),
        end = Offset(right - cornerLength, bottom),
        strokeWidth = handleStrokeWidth,
    )
    drawLine(
        color = Color.White,
        start = Offset(right, bottom + half),
        end = Offset(right, bottom - cornerLength),
        strokeWidth = handleStrokeWidth,
    )

    // Short handles at the middle of each edge
    val edgeHalfLength = 8.dp.toPx().coerceAtMost(min(rect.width, rect.height) / 4f)
    // Mid-edge handles are capped at a quarter of the shorter side, so on small crops they stay
    // clear of the corner brackets.
    val centerX = rect.center.x
    val centerY = rect.center.y
    drawLine(
        color = Color.White,
        start = Offset(centerX - edgeHalfLength, top),
        end = Offset(centerX + edgeHalfLength, top),
        strokeWidth = handleStrokeWidth,
    )
    drawLine(
        color = Color.White,
        start = Offset(centerX - edgeHalfLength, bottom),
        end = Offset(centerX + edgeHalfLength, bottom),
        strokeWidth = handleStrokeWidth,
    )
    drawLine(
        color = Color.White,
        start = Offset(left, centerY - edgeHalfLength),
        end = Offset(left, centerY + edgeHalfLength),
        strokeWidth = handleStrokeWidth,
    )
    drawLine(
        color = Color.White,
        start = Offset(right, centerY - edgeHalfLength),
        end = Offset(right, centerY + edgeHalfLength),
        strokeWidth = handleStrokeWidth,
    )
}

@Throws(IOException::class)
fun saveBitmapToCache(
    context: Context,
    bitmap: Bitmap,
): String {
    // Results go to a temp folder under the app cache, created on first use. The name is built
    // from the current time in milliseconds.
    val folder = File(context.cacheDir, "temp").apply {
        if (!exists()) {
            mkdirs()
        }
    }
    val name = "edited_${System.currentTimeMillis()}.jpg"
    val file = File(folder, name)
    // JPEG at quality 92, written straight to the file and closed by use even if compress throws.
    FileOutputStream(file).use { stream ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 92, stream)
    }
    return "file://${file.absolutePath}"
}

fun toLayoutAlignment(alignment: OverlayAlignment): Layout.Alignment {
    // ALIGN_LEFT / ALIGN_RIGHT are hidden on some platforms; fall back to the start/end variants
    return when (alignment) {
        OverlayAlignment.CENTER -> Layout.Alignment.ALIGN_CENTER
        // valueOf throws IllegalArgumentException when the constant is not present, and
        // runCatching then returns the start or end variant instead.
        OverlayAlignment.LEFT -> runCatching {
            Layout.Alignment.valueOf("ALIGN_LEFT")
        }.getOrDefault(Layout.Alignment.ALIGN_NORMAL)

        OverlayAlignment.RIGHT -> runCatching {
            Layout.Alignment.valueOf("ALIGN_RIGHT")
        }.getOrDefault(Layout.Alignment.ALIGN_OPPOSITE)
    }
}
