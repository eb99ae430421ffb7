package view.component.otherViews

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import login.resources.DrawableResources
import org.jetbrains.compose.resources.DrawableResource

/** The start flow's (welcome, login, verification) full-screen background: the welcome pattern tiled by [FlowScreenBackground]. */
@Composable
fun startFlowScreenBackground(resource: DrawableResource = DrawableResources.welcomePattern.value) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        FlowScreenBackground(resource)(this)
    }
}
