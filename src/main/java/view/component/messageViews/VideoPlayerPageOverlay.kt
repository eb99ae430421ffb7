/*
 * Darkens the top and bottom edges of a video page with two fixed-height black gradients, leaving
 * the middle clear, and is meant to run as content of an animated visibility block.
 */
package view.component.messageViews

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The outer box fills whatever space its parent gives, and each 120 dp band aligns itself, so the
 * box's TopStart alignment does not place them. Each band runs from 70% black at the screen edge
 * to transparent toward the middle. On a parent shorter than 240 dp, the two bands overlap.
 */
val VideoPlayerPageOverlay: @Composable AnimatedVisibilityScope.() -> Unit = {
    //  Top and Bottom black gradient overlays 
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        //  TOP gradient overlay 
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .align(Alignment.TopCenter)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Black.copy(alpha = 0.7f),
                            Color.Transparent
                        )
                    )
                )
        )

        //  BOTTOM gradient overlay 
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.7f)
                        )
                    )
                )
        )
    }
}
