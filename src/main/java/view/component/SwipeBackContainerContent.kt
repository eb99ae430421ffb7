/*
 * Draws a swipe-back transition. The current content moves right with the drag offset, while a
 * background image underneath slides in with parallax and a scrim that fades as the drag grows.
 */
package view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale

@Composable
fun BoxWithConstraintsScope.SwipeBackContainerContent(
    backgroundColor: Color,
    dragOffset: MutableFloatState,
    isSwiping: MutableState<Boolean>,
    isAnimating: MutableState<Boolean>,
    backgroundImage: ImageBitmap?,
    content: @Composable () -> Unit
) {
    /* Current screen follows the drag; the previous screen shows underneath
    * with a slight leftward parallax and a fading scrim overlay */
    val widthPx=constraints.maxWidth.toFloat().coerceAtLeast(1f)
    // The width is clamped to at least 1 so this division cannot be by zero. For example, a 540px
    // drag on a 1080px width gives 0.5, and a negative drag gives 0.
    val progress=(dragOffset.floatValue/widthPx).coerceIn(0f,1f)
    // The underlay is drawn while a finger is down, or while the offset is still over half a
    // pixel, such as during a settle animation.
    val showUnderlay=dragOffset.floatValue>0.5f||isSwiping.value
    // At progress 0 the underlay sits a quarter width to the left (−270px on 1080px). It reaches 0
    // at a full swipe. It is pinned at 0 while animating or while a confirm dialog is active.
    val underlayParallaxPx=if(isAnimating.value|| ConfirmDialogState.isActive()){0f}else{(1f-progress)*(-widthPx*0.25f)}
    if(showUnderlay){Box(modifier=Modifier.fillMaxSize().background(backgroundColor)){Box(modifier=Modifier.fillMaxSize().graphicsLayer{translationX=underlayParallaxPx}){if(backgroundImage!=null){Image(bitmap=backgroundImage,contentDescription=null,modifier=Modifier.fillMaxSize(),alignment=Alignment.TopCenter,contentScale=ContentScale.FillBounds)}}
            // The scrim starts at 0.28 alpha and fades linearly to transparent as progress reaches
            // 1.
            Box(modifier=Modifier.fillMaxSize().background(MaterialTheme.colorScheme.scrim.copy(alpha=(1f-progress)*0.28f)))}}
    // This uses the raw, unclamped offset. The content's own background hides the underlay
    // everywhere it covers.
    Box(modifier=Modifier.fillMaxSize().graphicsLayer{translationX=dragOffset.floatValue}.background(backgroundColor)){content()}
}
