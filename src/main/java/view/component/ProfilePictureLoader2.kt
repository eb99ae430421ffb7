/*
 * Resolves a user's profile picture URL for Compose. It prefers an in-memory entry, then a cached
 * avatar file path, and only then asks the repository. The file-level map is shared by every call
 * and is read and written both when state is first remembered and inside the effect keyed on user
 * id and refresh key.
 */
package view.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.core.FileCacheManager
import entity.ResultState
import org.koin.compose.koinInject
import repository.ProfilePictureRepository

// Resolved picture URLs keyed by user id, tagged with the refresh key they were loaded for
private val urlCache = mutableMapOf<String, CachedEntry>()

fun evictUrl(url: String?) {
    if (!url.isNullOrBlank()) urlCache.remove(url)
}

@Composable
fun rememberProfilePictureUrl(userId: String?, refreshKey: Long? = null): String? {
    val cacheKey = userId.orEmpty()
    val repo: ProfilePictureRepository = koinInject<ProfilePictureRepository>()
    val fileCacheManager: FileCacheManager = koinInject<FileCacheManager>()

    // An entry is reused only if it was stored under the same refresh key, so changing refreshKey
    // forces a new lookup.
    val cached = urlCache[cacheKey]?.takeIf { it.refreshKey == refreshKey }?.url

    // Blank ids and ids starting with unknown_ get no file path here, and the effect below skips
    // fetching them.
    val cachedFilePath = remember(userId, refreshKey) {
        if (userId.isNullOrBlank() || userId.startsWith("unknown_")) null
        else fileCacheManager.getProfileAvatarPath(userId)
    }

    val initialUrl = cached ?: cachedFilePath

    val state = remember(userId, refreshKey) {
        val initialState = mutableStateOf<String?>(initialUrl)

        if (initialUrl != null && cacheKey.isNotEmpty()) {
            urlCache[cacheKey] = CachedEntry(initialUrl, refreshKey)
        }
        initialState
    }

    LaunchedEffect(userId, refreshKey) {
        if (userId.isNullOrBlank() || userId.startsWith("unknown_")) {
            return@LaunchedEffect
        }

        if (cached == null && cachedFilePath == null) {
            // Any non-Success result becomes an empty string, which is still written to state but
            // never cached.
            val result = (repo.getProfilePictureUrl(userId) as? ResultState.Success)?.data.orEmpty()
            if (result.isNotEmpty() && cacheKey.isNotEmpty()) {
                urlCache[cacheKey] = CachedEntry(result, refreshKey)
            }
            state.value = result
        } else if (cached == null && cachedFilePath != null) {
            if (cacheKey.isNotEmpty()) {
                urlCache[cacheKey] = CachedEntry(cachedFilePath, refreshKey)
            }
        }
    }

    return state.value
}
