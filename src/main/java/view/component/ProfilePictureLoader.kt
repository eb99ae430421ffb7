package view.component

import app.logging.Log2 as Logger
import androidx.compose.runtime.MutableState
import entity.ResultState
import repository.ProfilePictureRepository
import kotlin.coroutines.cancellation.CancellationException

/**
 * Resolves a user's profile picture URL, cache-first by [cacheKey] and
 * [cacheTag], then through the repository, and publishes it to [pictureState].
 */
internal class ProfilePictureLoader(
    private val userId: String?,
    private val cacheKey: String,
    private val repository: ProfilePictureRepository,
    private val pictureState: MutableState<String?>,
    private val cacheTag: Any?,
    private val fallbackUrl: String?,
    private val fallbackKey: String?,
) {
    suspend fun load() {
        // Null, blank or "unknown_"-prefixed ids clear the picture without touching the cache or
        // the repository.
        if (userId.isNullOrBlank() || userId.startsWith("unknown_")) {
            pictureState.value = null
            return
        }

        val hit = urlCache[cacheKey]
        // A cached URL is used only if it was stored under the same cacheTag. A changed tag falls
        // through to a fresh fetch.
        if (hit != null && hit.refreshKey == cacheTag) {
            pictureState.value = hit.url
            // Repeat the request when there is no fallback URL but a fallback key;
            // its result and any failure are ignored
            if (fallbackUrl == null && fallbackKey != null) {
                runCatching { repository.getProfilePictureUrl(userId) }
            }
            return
        }

        try {
            // Thrown exceptions stop here, so load() never propagates a repository failure to its
            // caller.
            fetchAndStore(userId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only log if nothing is already displayed
            if (pictureState.value == null) {
                Logger.e("ProfilePictureLoader: getProfilePictureUrl threw for $userId — ${e.message}")
            }
        }
    }

    private suspend fun fetchAndStore(userId: String) {
        when (val result = repository.getProfilePictureUrl(userId)) {
            is ResultState.Success -> {
                val url = result.data
                // A null or blank result keeps whatever picture is already shown.
                if (!url.isNullOrBlank() && url != pictureState.value) {
                    pictureState.value = url
                }
                if (!url.isNullOrBlank()) {
                    // Storing the current cacheTag lets a later load with the same tag skip the
                    // repository.
                    urlCache[cacheKey] = CachedEntry(url, cacheTag)
                }
            }
            is ResultState.Error -> {
                // Only log if nothing is already displayed
                if (pictureState.value == null) {
                    Logger.e("ProfilePictureLoader: getProfilePictureUrl failed for $userId — code=${result.error.responseCode}")
                }
            }
        }
    }
}
