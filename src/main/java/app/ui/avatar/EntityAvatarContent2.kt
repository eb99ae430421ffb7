/*
 * Draws an avatar inside a constraints box in layers. First a full-size tinted backdrop. Then a
 * padded, shape-clipped panel in the palette background colour holding the group or user icon.
 * When a URL is given, the remote image is loaded above the icon. The inset scales with the box's
 * maxWidth, and a photo gets a smaller inset than the bare icon.
 */
package app.ui.avatar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import app.resources.strings.CoreResources
import app.ui.text.PainterResources
import view.component.ImageLoaderWithAuth
import org.jetbrains.compose.resources.DrawableResource

@Composable
public fun BoxWithConstraintsScope.EntityAvatarContent2(
	imageUrl: String?,
	backdropColor: Color,
	shape: RoundedCornerShape,
	colors: AvatarFallbackPair,
	isGroup: Boolean,
	alpha: Float,
	contentDescription: String?,
	contentScale: ContentScale
)
{
	// A photo gets a thin inset, the fallback icon a wider one
	val insetFraction = if(imageUrl != null) 0.023809524f else 0.071428575f
	// With maxWidth 84.dp this gives a 2.dp inset for a photo and a 6.dp inset for the icon.
	val inset = maxWidth * insetFraction
	// The backdrop is neither padded nor clipped here, so it shows in the inset ring around the
	// inner panel.
	Box(
		Modifier
			.fillMaxSize()
			.background(backdropColor)
	)
	// Padding comes before clip, so the palette background and every child stay inside the inset
	// shape.
	Box(
		Modifier
			.fillMaxSize()
			.padding(inset)
			.clip(shape)
			.background(Color(colors.background.toULong())),
		contentAlignment = Alignment.Center
	)
	{
		// The icon is always drawn, even when a URL is present, so it lies underneath the loaded
		// image.
		Image(
			painter = PainterResources.painter(
				(if(isGroup) CoreResources.cameraCapturePhoto else CoreResources.incomingCallPermXiaomiPopupTitle).value as DrawableResource
			),
			contentDescription = null,
			modifier = Modifier.fillMaxSize(1.1666666f),
			contentScale = ContentScale.Fit,
			alpha = alpha,
			colorFilter = ColorFilter.tint(Color(colors.foreground.toULong()))
		)
		if(imageUrl != null)
		{
			// remember keeps one painter instance across recompositions, and both trailing lambdas
			// hand back that same instance.
			val transparent = remember { ColorPainter(Color.Transparent) }
			ImageLoaderWithAuth(
				imageUrl,
				contentDescription,
				Modifier.fillMaxSize(),
				contentScale = contentScale,
				alpha = alpha,
				enabled = false,
				forceRefresh = false,
				placeholder = { transparent },
				error = { transparent }
			)
		}
	}
}
