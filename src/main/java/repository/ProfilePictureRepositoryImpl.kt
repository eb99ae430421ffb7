/*
 * Resolves a user's avatar to something displayable (a local file path, a backend download URL or
 * an error) and keeps the local copy in step with uploads and deletions. getProfilePictureUrl
 * passes through values that already look like addresses, prefers the local file, and calls the
 * backend only when online and no file exists. In that case fetchAndPersist caches the URL,
 * downloads the bytes and saves them. When the backend fails, fallbackDisplay returns the local
 * file or a stale cached URL. Background refreshes run in a scope shared by every instance, and a
 * mutex-guarded set of user ids lets only one refresh per user run at a time.
 */
package repository

import app.api.MediaApi
import app.repository.CacheDataBase
import app.core.FileCacheManager
import app.files.NetworkChecker
import dataModel.ProfilePictureCache
import entity.ErrorEntity
import entity.ResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.logging.Log2
import app.config.LogLevel2

/**
 * Implementation of [ProfilePictureRepository].
 *
 * **Lookup order:**
 * 1. Local avatar file from [FileCacheManager] — returned immediately; a background refresh is
 *    scheduled when there is no valid cache entry and the device is online.
 * 2. When offline, the stale cached URL is returned instead of calling the backend.
 * 3. Otherwise the download URL is requested from the backend, the bytes are downloaded and saved locally.
 */
class ProfilePictureRepositoryImpl(
    private val remoteDataSource: MediaApi,
    private val cacheDataBase: CacheDataBase,
    private val userRepository: UserRepository,
    private val fileCacheManager: FileCacheManager,
    private val networkChecker: NetworkChecker? = null
) : ProfilePictureRepository {

    /**
     * State here is shared by all repository instances, so two instances cannot refresh the same
     * user at once.
     */
    companion object {
        /**
         * SupervisorJob keeps one failing refresh from cancelling the refreshes of other users,
         * and Dispatchers.IO suits the network and file work.
         */
        private val refreshScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        /**
         * A plain, non-thread-safe set, so it must only be read or changed while holding
         * refreshMutex.
         */
        private val refreshingIds = mutableSetOf<String>()
        private val refreshMutex = Mutex()
    }

    /**
     * Returns stale local/cached data instead of propagating [errorResult].
     *
     * Priority:
     *  1. Local avatar file
     *  2. Cached download URL from [ProfilePictureCache]
     *  3. [errorResult] itself
     */
    private fun fallbackDisplay(
        userId: String,
        localPath: String?,
        cache: ProfilePictureCache?,
        errorResult: ResultState.Error<String>
    ): ResultState<String> {
        // The local file wins even though an error is being handled, and it is reported as a 200
        // success although it may be stale.
        if (localPath != null) {
            return ResultState.Success(localPath, 200)
        }
        val staleUrl = cache?.imageUrl
        // Null, empty or whitespace-only URLs count as absent, so for example " " falls through to
        // the error.
        if (!staleUrl.isNullOrBlank()) {
            return ResultState.Success(staleUrl, 200)
        }
        val message = "ProfilePictureRepository: no local/stale avatar for $userId — code=${errorResult.error.responseCode}"
        // The message is built every time, but it is logged only when the configured minimum
        // severity admits errors.
        if (Log2.config.minSeverity <= LogLevel2.Error) {
            Log2.log(LogLevel2.Error, message)
        }
        return errorResult
    }

    /**
     * Requests a fresh download URL from the backend, caches it, downloads the image bytes,
     * saves them through [FileCacheManager] and returns the local file path.
     * Falls back to the backend-issued URL when the bytes can't be saved, and to
     * [fallbackDisplay] when no download URL is available.
     */
    private suspend fun fetchAndPersist(
        userId: String,
        localPath: String?,
        cache: ProfilePictureCache?
    ): ResultState<String> {
        val message = "ProfilePictureRepository: fetching download URL for $userId"
        if (Log2.config.minSeverity <= LogLevel2.Debug) {
            Log2.log(LogLevel2.Debug, message)
        }
        // Success and Error are the only branches handled for the URL request.
        return when (val urlResult = remoteDataSource.getProfilePictureDownloadUrl(userId)) {
            is ResultState.Success -> {
                val downloadUrl = urlResult.data
                // A successful response without a usable URL is treated as a 404 not-found error.
                if (downloadUrl.isNullOrBlank()) {
                    // The background refresh passes a null cache, so the database entry is looked
                    // up here only when needed.
                    val fallbackCache = cache ?: cacheDataBase.peekCachedEntry(userId)
                    fallbackDisplay(
                        userId,
                        localPath,
                        fallbackCache,
                        ResultState.Error(ErrorEntity.Error(responseCode = 404))
                    )
                } else {
                    // Keep the download URL for one day.
                    cacheDataBase.cacheUrl(userId, downloadUrl, 86_400_000L)
                    // The URL is cached before the download, so it stays stored even if the
                    // download or save fails.
                    when (val bytesResult = remoteDataSource.downloadFromUrl(downloadUrl)) {
                        is ResultState.Success -> {
                            val bytes = bytesResult.data
                            // An empty byte array is treated like a failed download: the remote
                            // URL is returned and no file is written.
                            if (bytes != null && bytes.isNotEmpty()) {
                                val savedPath = fileCacheManager.saveProfileAvatar(userId, bytes)
                                // A null path means the save failed, so the caller gets the remote
                                // URL to load directly.
                                if (savedPath != null) {
                                    ResultState.Success(savedPath, 200)
                                } else {
                                    ResultState.Success(downloadUrl, 200)
                                }
                            } else {
                                ResultState.Success(downloadUrl, 200)
                            }
                        }
                        is ResultState.Error -> {
                            // A failed byte download still counts as success because the download
                            // URL itself can be displayed.
                            ResultState.Success(downloadUrl, 200)
                        }
                        else -> ResultState.Success(downloadUrl, 200)
                    }
                }
            }
            is ResultState.Error -> {
                // An error from the URL request falls back to stale data and keeps the backend's
                // error code when nothing is cached.
                val resolvedCache = cache ?: cacheDataBase.peekCachedEntry(userId)
                fallbackDisplay(userId, localPath, resolvedCache, ResultState.Error(urlResult.error))
            }
        }
    }

    /**
     * Removes the cached metadata and the local avatar file for [userId].
     */
    private suspend fun invalidateLocalAvatar(userId: String) {
        // This clears both the URL entry and the file, so the next lookup cannot return either the
        // old path or the old URL.
        cacheDataBase.deleteCacheForUser(userId)
        fileCacheManager.deleteProfileAvatar(userId)
    }

    /**
     * Returns true if the value is already a URL or an existing local avatar path,
     * so it needs no resolution through [getProfilePictureUrl].
     */
    private fun isAlreadyResolvedAvatarAddress(address: String): Boolean {
        return when {
            address.startsWith("http://") || address.startsWith("https://") -> true
            address.startsWith("file://") || address.startsWith("content://") -> true
            // An absolute path counts as resolved only if it contains the avatar directory and the
            // file still exists, otherwise it is treated as a user id.
            address.startsWith("/") && address.contains("/profile_avatars/") ->
                java.io.File(address).exists()
            else -> false
        }
    }

    /**
     * Refreshes the download URL and the local bytes in the background; a refresh already
     * running for the same user is not started again. Does not block the caller.
     */
    private fun scheduleBackgroundRefresh(userId: String) {
        // launch returns at once, so the caller never waits for the network.
        refreshScope.launch {
            // The check and the insert happen under one lock, otherwise two coroutines could both
            // see the id as absent and both start a refresh.
            val shouldRun = refreshMutex.withLock {
                if (userId in refreshingIds) false
                else { refreshingIds.add(userId); true }
            }
            if (!shouldRun) return@launch

            try {
                val message = "ProfilePictureRepository: background refresh for $userId"
                if (Log2.config.minSeverity <= LogLevel2.Debug) {
                    Log2.log(LogLevel2.Debug, message)
                }
                val localPath = fileCacheManager.getProfileAvatarPath(userId)
                // The result is discarded, because the refresh only updates the cached URL and the
                // saved file.
                fetchAndPersist(userId, localPath, null)
            } catch (e: Exception) {
                val message = "ProfilePictureRepository: background refresh failed for $userId — ${e.message}"
                if (Log2.config.minSeverity <= LogLevel2.Warn) {
                    Log2.log(LogLevel2.Warn, message)
                }
            } finally {
                // Runs on success and on failure, otherwise an id left in the set would block
                // every later refresh for that user.
                refreshMutex.withLock { refreshingIds.remove(userId) }
            }
        }
    }

    override suspend fun getProfilePictureUrl(userId: String): ResultState<String> {
        // Callers may pass back a value this method returned earlier, such as a local path, and it
        // is then returned unchanged.
        if (isAlreadyResolvedAvatarAddress(userId)) {
            return ResultState.Success(userId, 200)
        }

        val localPath = fileCacheManager.getProfileAvatarPath(userId)
        // validCache only decides whether a refresh is needed, while peekedCache feeds the stale
        // fallback.
        val validCache = cacheDataBase.getValidCache(userId)
        val peekedCache = cacheDataBase.peekCachedEntry(userId)

        // Without a networkChecker the device is assumed to be online, and refreshState returning
        // false means offline.
        val isOffline = networkChecker != null && !networkChecker.refreshState()

        // A local file is returned even when offline, and a refresh is started only if there is no
        // valid cache entry and the device is online.
        if (localPath != null) {
            if (validCache == null && !isOffline) {
                scheduleBackgroundRefresh(userId)
            }
            return ResultState.Success(localPath, 200)
        }

        // Offline with no local file never calls the backend, and response code 0 marks this
        // offline failure.
        if (isOffline) {
            return fallbackDisplay(
                userId,
                null,
                peekedCache,
                ResultState.Error(ErrorEntity.Error(responseCode = 0))
            )
        }

        // Online with no local file means the caller waits for the full fetch, download and save.
        return fetchAndPersist(userId, null, peekedCache)
    }

    override suspend fun uploadProfilePicture(contentType: String, bytes: ByteArray): ResultState<Unit> {
        // The upload URL is requested for the exact byte count, for example 2048 for a 2048-byte
        // image.
        val uploadUrlResult = remoteDataSource.requestUploadUrl(bytes.size.toLong())
        // Any non-success result returns from the whole method here and keeps the backend error
        // when there is one.
        val requested = when (uploadUrlResult) {
            is ResultState.Success -> uploadUrlResult.data
            else -> {
                if (Log2.config.minSeverity <= LogLevel2.Warn) {
                    Log2.log(LogLevel2.Warn, "ProfilePictureRepository: upload-url request failed")
                }
                return if (uploadUrlResult is ResultState.Error) {
                    ResultState.Error(uploadUrlResult.error)
                } else {
                    ResultState.Error(ErrorEntity.Error(responseCode = 500))
                }
            }
        }
        // A success without data is treated as a 500 error.
        if (requested == null) {
            if (Log2.config.minSeverity <= LogLevel2.Warn) {
                Log2.log(LogLevel2.Warn, "ProfilePictureRepository: upload-url request failed")
            }
            return ResultState.Error(ErrorEntity.Error(responseCode = 500))
        }

        // The raw bytes are sent unchanged with the caller's content type.
        val putResult = remoteDataSource.putToPresignedUrl(requested.url, bytes, contentType)
        val eTag = when (putResult) {
            is ResultState.Success -> putResult.data
            else -> {
                val message = "ProfilePictureRepository: presigned PUT failed for ${requested.fileId}"
                if (Log2.config.minSeverity <= LogLevel2.Warn) {
                    Log2.log(LogLevel2.Warn, message)
                }
                return if (putResult is ResultState.Error) {
                    ResultState.Error(putResult.error)
                } else {
                    ResultState.Error(ErrorEntity.Error(responseCode = 500))
                }
            }
        }
        // The returned ETag is needed for confirmation, so a missing one ends the upload as a 500
        // error.
        if (eTag == null) {
            val message = "ProfilePictureRepository: presigned PUT failed for ${requested.fileId}"
            if (Log2.config.minSeverity <= LogLevel2.Warn) {
                Log2.log(LogLevel2.Warn, message)
            }
            return ResultState.Error(ErrorEntity.Error(responseCode = 500))
        }

        // The confirmation result is returned as is, whether or not the local avatar is refreshed.
        val confirmResult = remoteDataSource.confirmUpload(eTag, requested.fileId)
        if (confirmResult is ResultState.Success) {
            val userId = userRepository.getUserIdValue()
            if (userId != null) {
                // The old entry and file are removed before the new bytes are saved, so the next
                // lookup finds the uploaded image locally. If the save returns null, nothing is
                // cached until the next fetch.
                invalidateLocalAvatar(userId)
                fileCacheManager.saveProfileAvatar(userId, bytes)
                if (Log2.config.minSeverity <= LogLevel2.Info) {
                    Log2.log(LogLevel2.Info, "ProfilePictureRepository: refreshed local avatar after upload")
                }
            }
        }
        return confirmResult
    }

    override suspend fun deleteProfilePicture(): ResultState<Unit> {
        val result = remoteDataSource.deleteProfilePicture()
        if (result is ResultState.Success) {
            // Without a current user id the backend success is returned but the local cache is
            // left as it was.
            val userId = userRepository.getUserIdValue() ?: return result
            invalidateLocalAvatar(userId)
            if (Log2.config.minSeverity <= LogLevel2.Info) {
                Log2.log(LogLevel2.Info, "ProfilePictureRepository: cleared cache after delete")
            }
        }
        return result
    }

}
