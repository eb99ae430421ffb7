// Stand-in for qrose's QrLogo (io.github.alexzhirkevich.qrose; not served by any registry): an
// optional picture drawn in the middle of the code, as a fraction of its side, on a cleared square
// [padding] wider on each side.
package io.github.alexzhirkevich.qrose.options

import androidx.compose.ui.graphics.painter.Painter

data class QrLogo(
    val painter: Painter? = null,
    val size: Float = 0.25f,
    val padding: Float = 0.05f,
)
