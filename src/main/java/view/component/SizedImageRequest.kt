/*
 * Works as a function over a builder: it passes the source to j_2.a with that builder, then sets
 * the builder's b from width and height as a float Size.
 */
package view.component

import androidx.compose.ui.geometry.Size
import X3.i_2
import X3.j_2
import Y3.d_2

public class SizedImageRequest(
    val source: i_2,
    val width: Int,
    val height: Int,
) : (j_2) -> Unit {
    public override fun invoke(builder: j_2) {
        j_2.a(builder, source)
        builder.b = d_2(Size(width.toFloat(), height.toFloat()))
    }
}
