/*
 * Picks a stable fallback colour for an entity and renders its avatar. The first non-blank id
 * among group, user and chat becomes a prefixed key. The key is hashed to one of 12 palette rows
 * and cached in a map shared by every avatar, guarded by a lock. The theme then chooses the light
 * or dark pair. An invalid URL is dropped, and drawing is left to EntityAvatarContent2 inside a
 * BoxWithConstraints so the inset can follow the measured width.
 */
package app.ui.avatar

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import android.webkit.URLUtil
import androidx.compose.ui.graphics.Color
import app.theme.LocalDarkModeState

@Composable
public fun EntityAvatar(
	modifier: Modifier,
	imageUrl: String? = null,
	userId: String? = null,
	groupId: String? = null,
	chatId: String? = null,
	contentDescription: String? = null,
	contentScale: ContentScale = ContentScale.Crop,
	alpha: Float = 1.0f,
	shape: RoundedCornerShape = CircleShape
)
{
	// Reading the dark-theme local here means a theme switch recomputes the chosen colour pair.
	val isDark = LocalDarkModeState.current.value
	// Key for the fallback colour: group first, then user, then chat
	val colorKey = remember(chatId, groupId, userId) {
		// Ids that are blank after trimming count as missing, so groupId "  " with userId "u7"
		// gives "user:u7". The prefixes keep a group and a user with the same id apart.
		val group = groupId?.trim() ?: ""
		if(group.length > 0)
		{
			"group:$group"
		}
		else
		{
			val user = userId?.trim() ?: ""
			if(user.length > 0)
			{
				"user:$user"
			}
			else
			{
				val chat = chatId?.trim() ?: ""
				if(chat.length > 0)
				{
					"chat:$chat"
				}
				else
				{
					// With no usable id the key is null, and the palette index falls back to 0.
					null
				}
			}
		}
	}
	val colorIndex = remember(colorKey) {
		if(colorKey != null && !colorKey.isBlank())
		{
			// The cache map is shared by every avatar, so each lookup and insert happens under its
			// lock.
			synchronized(AvatarColorCache.lock) {
				val cached = AvatarColorCache.indexByKey[colorKey]
				// A missing or out-of-range cached index is recomputed and overwritten.
				if(cached == null || cached < 0 || cached >= 12)
				{
					// 32-bit FNV-1a hash of the key, reduced to a palette row
					var hash = -2128831035
					for(ch in colorKey)
					{
						hash = (hash xor ch.code) * 16777619
					}
					// Reading the hash as unsigned keeps the index non-negative: a hash of -1
					// becomes 4294967295u, and % 12 gives 3.
					val index = (hash.toUInt() % 12u).toInt()
					AvatarColorCache.indexByKey[colorKey] = index
					index
				}
				else
				{
					cached
				}
			}
		}
		else
		{
			0
		}
	}
	val colors = remember(colorIndex, isDark) {
		// The index is clamped to rows 0 to 11 before the palette is indexed.
		val row = AvatarPalettes.palettes[colorIndex.coerceIn(0, 11)]
		if(isDark) row.dark else row.light
	}
	val isGroup = !groupId.isNullOrBlank()
	// A URL that fails the check is treated as absent, so only the icon shows, with the wider
	// inset.
	val validImageUrl = if(imageUrl != null && URLUtil.isValidUrl(imageUrl)) imageUrl else null
	// The backdrop is the foreground colour at 12% opacity.
	val backdropColor = Color(colors.foreground.toULong()).copy(alpha = 0.12f)
	BoxWithConstraints(
		modifier.clip(shape),
		contentAlignment = Alignment.Center
	)
	{
		// BoxWithConstraints supplies the maxWidth that EntityAvatarContent2 uses to size its
		// inset.
		EntityAvatarContent2(
			validImageUrl,
			backdropColor,
			shape,
			colors,
			isGroup,
			alpha,
			contentDescription,
			contentScale
		)
	}
}
