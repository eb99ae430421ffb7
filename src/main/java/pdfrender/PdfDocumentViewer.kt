/*
 * Shows a document opened from a file path as a vertically scrolling, pinch-zoomable column of
 * page bitmaps. PdfDocumentViewer opens the document on the IO dispatcher, keeps it until the path
 * changes or the composable leaves, and passes it to PdfPagesList. PdfPagesList lays out one
 * PdfPageItem per page at the container's pixel width. Each item renders its own bitmap off the
 * main thread and reports back, and the first report clears the viewer's loader. The current
 * position goes up to the caller as a 1-based page number plus the total count.
 */
package pdfrender

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.material3.CircularProgressIndicator as LoadingIndicator

@Composable
fun PdfDocumentViewer(
    filePath: String,
    modifier: Modifier,
    onPageSelected: (Int, Int) -> Unit,
    onError: (String) -> Unit
) {
    // Сохраняем последние версии коллбеков, чтобы ключи эффектов не пересоздавались.
    val currentOnPageSelected by rememberUpdatedState(onPageSelected)
    val currentOnError by rememberUpdatedState(onError)

    // Документ и состояния открытия файла.
    val document = remember(filePath) { mutableStateOf<PdfDocumentSession?>(null) }
    // All three states are keyed on filePath, so a new path starts with a fresh null document and
    // the loader shown.
    val isLoading = remember(filePath) { mutableStateOf(true) }
    val isReady = remember(filePath) { mutableStateOf(false) }

    LaunchedEffect(filePath) {
        // Показываем лоадер до открытия документа.
        isLoading.value = true
        // isReady stays false until a page of the newly opened document reports a render, which
        // keeps the loader over the still-blank list.
        isReady.value = false
        // Открываем документ вне Main, чтобы не блокировать UI.
        var pending: PdfDocumentSession? = null
        val result = try {
            withContext(Dispatchers.IO) { runCatching { PdfDocumentSession.open(filePath).also { pending = it } } }
        } catch (e: CancellationException) {
            pending?.Close()
            throw e
        }
        val opened = result
            .onFailure { currentOnError(it.message ?: "open_failed") }
            .getOrNull()
        document.value = opened
        isLoading.value = false
        // A failed open leaves loading ended with nothing behind it; a document without pages is
        // reported as empty.
        if (opened != null && opened.pageCount <= 0) {
            isReady.value = true
            currentOnError("empty")
        }
    }

    // onDispose captures the state object created for its own path, so a path change or leaving
    // the screen closes that earlier document.
    DisposableEffect(filePath) {
        onDispose {
            // Всегда закрываем документ при уходе экрана.
            document.value?.Close()
            document.value = null
        }
    }

    val doc = document.value

    // Оболочка, чтобы показать лоадер.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        doc?.let {
            PdfPagesList(
                document = it,
                modifier = Modifier.fillMaxSize(),
                onPageSelected = currentOnPageSelected,
                onPageRendered = {
                    // Первая отрисованная страница убирает лоадер.
                    isReady.value = true
                    isLoading.value = false
                }
            )
        }
        // The loader covers the list while the document opens and, once a document exists, until
        // the first page render. With a null document it hides as soon as loading ends.
        if (isLoading.value || (doc != null && !isReady.value)) {
            LoadingIndicator(
                modifier = Modifier.fillMaxSize().background(Color(0xFFE8E8E8))
            )
        }
    }
}

@Composable
fun PdfPageItem(
    document: PdfDocumentSession,
    pageIndex: Int,
    targetWidthPx: Int,
    onRendered: () -> Unit
) {
    // Both states reset whenever the document, page or render width changes, so resizing the
    // container re-renders the page.
    val bitmap = remember(document, pageIndex, targetWidthPx) { mutableStateOf<Bitmap?>(null) }
    val isRendering = remember(document, pageIndex, targetWidthPx) { mutableStateOf(true) }
    // Соотношение сторон страницы; по умолчанию — как у A4.
    val aspectRatio = remember(document, pageIndex) {
        // This state is not keyed on width, so a ratio learned from an earlier render survives
        // width changes.
        mutableFloatStateOf(
            document.pageAspectRatios.getOrNull(pageIndex)?.takeIf { it > 0f } ?: 0.7070707f
        )
    }
    val currentOnRendered by rememberUpdatedState(onRendered)

    LaunchedEffect(document, pageIndex, targetWidthPx) {
        isRendering.value = true
        // Рендерим страницу вне Main-потока.
        val rendered = withContext(Dispatchers.IO) { document.RenderPage(pageIndex, targetWidthPx)?.bitmap }
        // The rendered bitmap's real size overrides the stored ratio. A zero-height bitmap leaves
        // the previous ratio in place.
        if (rendered != null && rendered.height > 0) {
            aspectRatio.floatValue = rendered.width.toFloat() / rendered.height
        }
        bitmap.value = rendered
        isRendering.value = false
        // Called after every attempt, including a null result, so the viewer's loader also clears
        // when a page fails to render.
        currentOnRendered()
    }

    val density = LocalDensity.current
    // Height is width divided by the width-to-height ratio, e.g. 1080 px at 0.75 gives 1440 px,
    // then converted to dp. The 0.1 floor limits height to ten times the width.
    val pageHeight = with(density) { (targetWidthPx / aspectRatio.floatValue.coerceAtLeast(0.1f)).toDp() }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(pageHeight)
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        val pageBitmap = bitmap.value
        // A recycled bitmap is not drawn. An item left without a bitmap after rendering finishes
        // shows only its white box.
        if (pageBitmap != null && !pageBitmap.isRecycled) {
            Image(
                bitmap = pageBitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillWidth
            )
        } else if (isRendering.value) {
            LoadingIndicator()
        }
    }
}

@Composable
fun PdfPagesList(
    document: PdfDocumentSession,
    modifier: Modifier,
    onPageSelected: (Int, Int) -> Unit,
    onPageRendered: () -> Unit
) {
    val listState = rememberLazyListState()
    val zoomScale = remember { mutableFloatStateOf(1f) }
    val zoomOffset = remember { mutableStateOf(Offset.Zero) }
    val transformState =
        rememberTransformableState { zoomChange, panChange, _ ->
            val newScale = (zoomScale.floatValue * zoomChange).coerceIn(1f, 4f)
            val canPan = newScale > 1f
            zoomScale.floatValue = newScale
            zoomOffset.value = if (canPan) zoomOffset.value + panChange else Offset.Zero
        }
    val currentOnPageRendered by rememberUpdatedState(onPageRendered)

    // Отслеживаем активную страницу по первой видимой в LazyColumn.
    val currentPage = remember {
        // Clamped to the last page index, and to 0 for an empty document, so the reported page
        // stays in range.
        derivedStateOf { listState.firstVisibleItemIndex.coerceIn(0, maxOf(document.pageCount - 1, 0)) }
    }

    // Restarts only when the visible page or the count changes. The page is reported 1-based, e.g.
    // index 0 as page 1 of the total.
    LaunchedEffect(currentPage.value, document.pageCount) {
        onPageSelected(currentPage.value + 1, document.pageCount)
    }

    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // Ширина рендеринга страницы в пикселях.
        val targetRenderWidthPx = constraints.maxWidth.coerceAtLeast(1)

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .transformable(state = transformState)
                .graphicsLayer {
                    scaleX = zoomScale.floatValue
                    scaleY = zoomScale.floatValue
                    translationX = zoomOffset.value.x
                    translationY = zoomOffset.value.y
                },
            state = listState
        ) {
            // One item per page. Each item keys its own render on the document, its index and the
            // width.
            items(document.pageCount) { index ->
                PdfPageItem(
                    document = document,
                    pageIndex = index,
                    targetWidthPx = targetRenderWidthPx,
                    onRendered = { currentOnPageRendered() }
                )
            }
        }
    }
}
