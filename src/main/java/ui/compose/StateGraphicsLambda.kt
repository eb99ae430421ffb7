/*
 * Packs many small callbacks into one class: each instance pairs a kind code with a Compose State,
 * and invoke casts both its argument and the state's current value to the types that kind expects.
 * Most kinds are graphicsLayer blocks that copy the value into alpha, rotationZ, scale or
 * translationY. Others forward a list to a stored function, choose a sender label for a chat
 * message, or decide whether a sheet value is accepted. The state is read on every call, so each
 * call sees the latest value.
 */
package ui.compose

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.chat.ChatState
import dataModel.Message
import motion.slideOffset

// Shared single-argument lambda; `kind` selects which effect is driven by the value of `valueState`.
class StateGraphicsLambda (val kind: Int ,public val valueState: State<*> ) : (Any?) -> Any? {
/**
 * Any? as the return type lets one signature serve both the layer blocks, which return Unit, and
 * kinds 12 and 13, which return a String or a Boolean. Any kind outside 0 to 20 falls through to
 * the same fade as kind 11.
 */
public override fun invoke(state: Any?): Any? {
  when (kind) {
    0 -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    val alpha: Float = valueState.value as Float
    graphicsLayer.alpha = alpha
    return Unit
  }
1 -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    val alpha: Float = valueState.value as Float
    graphicsLayer.alpha = alpha
    return Unit
  }
2 -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    val rotation: Float = valueState.value as Float
    graphicsLayer.rotationZ = rotation
    return Unit
  }
3 -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    val rotation: Float = valueState.value as Float
    graphicsLayer.rotationZ = rotation
    return Unit
  }
4 -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    val scale: Float = valueState.value as Float
    graphicsLayer.scaleX = scale
    graphicsLayer.scaleY = valueState.value as Float
    return Unit
  }
5 -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    val newScaleX: Float = valueState.value as Float
    graphicsLayer.scaleX = newScaleX
    val newScaleY: Float = valueState.value as Float
    graphicsLayer.scaleY = newScaleY
    return Unit
  }
6 -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    val offsetFraction: Float = valueState.value as Float
    // The offset is slideOffset converted to pixels with the layer's density, then scaled by the
    // fraction. A fraction of 0 leaves the layer in place, 1 moves it down by the full offset, and
    // negative values move it up.
    graphicsLayer.translationY = with(graphicsLayer) { slideOffset.toPx() } * offsetFraction
    return Unit
  }
7 -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    val newScaleX: Float = valueState.value as Float
    graphicsLayer.scaleX = newScaleX
    val newScaleY: Float = valueState.value as Float
    graphicsLayer.scaleY = newScaleY
    return Unit
  }
8 -> {
    // The list is passed through unchanged. valueState must hold a one-argument function, and that
    // function's result is discarded.
    val uris: List<*> = state as List<*>
    @Suppress("UNCHECKED_CAST")
    val onComplete: (Any?) -> Any? = valueState.value as (Any?) -> Any?
    onComplete.invoke(uris)
    return Unit
  }
9 -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    val newScaleX: Float = valueState.value as Float
    graphicsLayer.scaleX = newScaleX
    val newScaleY: Float = valueState.value as Float
    graphicsLayer.scaleY = newScaleY
    return Unit
  }
10 -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    val newScaleX: Float = valueState.value as Float
    graphicsLayer.scaleX = newScaleX
    val newScaleY: Float = valueState.value as Float
    graphicsLayer.scaleY = newScaleY
    return Unit
  }
11 -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    val fade: Float = valueState.value as Float
    // The fade maps 0 to full opacity and 1 to 0.15, so the layer never becomes fully transparent.
    // For example, 0.5 gives 1 - 0.425 = 0.575.
    graphicsLayer.alpha = (1.0f - (fade * 0.85f))
    return Unit
  }
12 -> {
    val message: Message = state as Message
    val chatState: ChatState = valueState.value as ChatState
    val chatState2: ChatState = valueState.value as ChatState
    val otherSideUserId: String = chatState.otherSideUserId
    val chatTitle: String? = chatState2.chatTitle
    // Messages from the other participant are labelled with the chat title, or with Unknown when
    // the title is null. Every other sender id gets You.
    if (message.senderId == otherSideUserId) {
      var displayName = chatTitle
      if (chatTitle == null) {
        displayName = "Unknown"
      }
      return displayName
    } else {
      return "You"
    }
  }
13 -> {
    val sheetValue: SheetValue = state as SheetValue
    // Only Hidden is gated by the stored Boolean; every other sheet value returns true.
    if (sheetValue == SheetValue.Hidden) {
      return valueState.value as Boolean
    }
    return true
  }
14 -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    val newScaleX: Float = valueState.value as Float
    graphicsLayer.scaleX = newScaleX
    val newScaleY: Float = valueState.value as Float
    graphicsLayer.scaleY = newScaleY
    return Unit
  }
15 -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    val newScaleX: Float = valueState.value as Float
    graphicsLayer.scaleX = newScaleX
    val newScaleY: Float = valueState.value as Float
    graphicsLayer.scaleY = newScaleY
    return Unit
  }
16 -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    val newScaleX: Float = valueState.value as Float
    graphicsLayer.scaleX = newScaleX
    val newScaleY: Float = valueState.value as Float
    graphicsLayer.scaleY = newScaleY
    return Unit
  }
17 -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    // One progress value drives three effects. At 0.5, alpha is 0.5, rotationZ is -9 degrees and
    // scale is 1 - 0.06 = 0.94. At 1, the layer is invisible, tilted -18 degrees and scaled to
    // 0.88.
    val progress: Float = valueState.value as Float
    graphicsLayer.alpha = (1.0f - progress)
    val rotationProgress: Float = valueState.value as Float
    graphicsLayer.rotationZ = rotationProgress * -18
    val newScaleX: Float = (1.0f - (valueState.value as Float) * 0.12f)
    graphicsLayer.scaleX = newScaleX
    val newScaleY: Float = (1.0f - (valueState.value as Float) * 0.12f)
    graphicsLayer.scaleY = newScaleY
    return Unit
  }
18 -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    // This is the reverse of kind 17. At 0, the layer is invisible, tilted 18 degrees and scaled
    // to 0.88. At 1, it is opaque, unrotated and full size.
    val progress: Float = valueState.value as Float
    graphicsLayer.alpha = progress
    val remaining: Float = (1.0f - (valueState.value as Float))
    graphicsLayer.rotationZ = remaining * 18
    val newScaleX: Float = (0.88f + (valueState.value as Float) * 0.12f)
    graphicsLayer.scaleX = newScaleX
    val newScaleY: Float = (0.88f + (valueState.value as Float) * 0.12f)
    graphicsLayer.scaleY = newScaleY
    return Unit
  }
19 -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    val newScaleX: Float = valueState.value as Float
    graphicsLayer.scaleX = newScaleX
    val newScaleY: Float = valueState.value as Float
    graphicsLayer.scaleY = newScaleY
    return Unit
  }
20 -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    val fade: Float = valueState.value as Float
    graphicsLayer.alpha = (1.0f - (fade * 0.85f))
    return Unit
  }
else -> {
    val graphicsLayer: GraphicsLayerScope = state as GraphicsLayerScope
    val fade: Float = valueState.value as Float
    graphicsLayer.alpha = (1.0f - (fade * 0.85f))
    return Unit
  }
}
}
}
