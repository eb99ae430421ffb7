/*
 * Loads recent images and videos from MediaStore in pages, newest first, and exposes them to
 * Compose as observable pager state. rememberRecentMediaPager checks the media grant, asks for it,
 * and loads the first page when enabled. Each loadMore call bumps a counter, and a second effect
 * turns that into a keyset query anchored at the last loaded item. queryPage builds the filter
 * with buildSelection, runs queryMedia asking for one extra row to detect further data, and maps
 * rows to RecentMediaItem. The top-level permissionDenied flag is shared by every pager in the
 * process; while it is set, a missing grant shows the Settings hint instead of launching the
 * system prompt.
 */
package app.media5

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

import app.logging.Log2
import effects.OnResumeEffect

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Process-wide flag for a refused media-permission request. */
var permissionDenied: Boolean = false

/** Empty-page sentinel for every early-out return in [queryPage]. */
private val emptyPage = ItemListState(emptyList(), false)

/**
 * On API 33 and later these are the separate image and video read permissions; earlier releases
 * use the single external storage read permission.
 */
private val mediaPermissions: Array<String>
    @SuppressLint("InlinedApi")
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        )
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

/**
 * A grant of any one listed permission is enough, so access to images alone counts; on API 34 and
 * later, partial access to user-selected media also counts.
 */
internal fun hasPermission(context: Context): Boolean {
    val base = mediaPermissions.any {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
    if (base) return true
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        ) == PackageManager.PERMISSION_GRANTED
    }
    return false
}

/**
 * Items, hasMore, loading flag and load counter are keyed on bucketId and videoOnly, so a filter
 * change starts them fresh. The Settings hint and the permission counter survive filter changes.
 */
@Composable
@SuppressLint("NewApi")
fun rememberRecentMediaPager(
    enabled: Boolean,
    /** Per-request page size. */
    pageSize: Int,
    /** Requested MediaStore bucket, or null for "All". */
    bucketId: Long?,
    /**
     * True when the chooser is filtering to video; false for image or all
     * media. This changes the query predicate and therefore pagination.
     */
    videoOnly: Boolean
): RecentMediaPagerState {
    val context = LocalContext.current

    // One pager per filter identity: a bucket/type switch starts over from
    // an empty list.
    val items = remember(bucketId, videoOnly) { mutableStateOf<List<RecentMediaItem>>(emptyList()) }
    val canLoadMore = remember(bucketId, videoOnly) { mutableStateOf(false) }
    val isLoadingAtom = remember(bucketId, videoOnly) { mutableStateOf(false) }
    val needsPermissionSettings = remember { mutableStateOf(false) }
    val permissionRequestCounter = remember { mutableIntStateOf(0) }
    val loadRequestCounter = remember(bucketId, videoOnly) { mutableIntStateOf(0) }
    // These let the paging effect compare the filter it was launched with against the latest
    // composed filter after its IO call returns.
    val currentPageSize by rememberUpdatedState(pageSize)
    val currentBucketId by rememberUpdatedState(bucketId)
    val currentVideoOnly by rememberUpdatedState(videoOnly)

    // The result map is ignored and the grant is re-checked directly. Bumping the counter reruns
    // the first-page effect either way; after a refusal the flag set here makes that rerun show
    // the Settings hint instead of prompting again.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { _ ->
        if (!hasPermission(context)) {
            permissionDenied = true
            needsPermissionSettings.value = true
        }
        permissionRequestCounter.intValue++
    }

    // Re-checks the media grant on lifecycle changes; the counter bump
    // retriggers the first-page LaunchedEffect below.
    OnResumeEffect {
        // Picks up a grant given in Settings. The counter is bumped only while the list is empty,
        // because a rerun of the first-page effect replaces the loaded items.
        if (enabled && hasPermission(context)) {
            needsPermissionSettings.value = false
            if (items.value.isEmpty()) permissionRequestCounter.intValue++
        }
    }

    // A change in any key cancels an in-flight first-page load and starts a new one.
    LaunchedEffect(
        enabled,
        permissionRequestCounter.intValue,
        bucketId,
        videoOnly
    ) {
        if (!enabled) return@LaunchedEffect
        if (!hasPermission(context)) {
            if (permissionDenied) {
                needsPermissionSettings.value = true
            } else {
                permissionLauncher.launch(mediaPermissions)
            }
            return@LaunchedEffect
        }
        needsPermissionSettings.value = false
        // The finally block clears the flag even when the load is cancelled by a key change.
        isLoadingAtom.value = true
        try {
            val firstPage = withContext(Dispatchers.IO) {
                // A null anchor makes the query start at the newest row.
                queryPage(context, currentPageSize, null, bucketId, videoOnly)
            }
            items.value = firstPage.items
            canLoadMore.value = firstPage.hasMore
        } finally {
            isLoadingAtom.value = false
        }
    }

    // Infinite-scroll trigger: each loadMore call bumps the request counter.
    // Requests are keyed by (filter, request number). The loaded page is only
    // applied while the filter is still the one it was requested for.
    val lastLoadRequest = loadRequestCounter.intValue
    // The counter starts at 0 for each filter, so the guard below skips the launch that happens on
    // first composition and on each filter switch.
    LaunchedEffect(lastLoadRequest, bucketId, videoOnly) {
        val page = permissionDenied
        if (loadRequestCounter.intValue <= 0) return@LaunchedEffect
        // The oldest loaded item is the keyset anchor; the next page holds only rows strictly
        // older than it.
        val anchor = items.value.lastOrNull() ?: return@LaunchedEffect
        try {
            if (!enabled || !hasPermission(context)) return@LaunchedEffect
            val loaded = withContext(Dispatchers.IO) {
                queryPage(context, currentPageSize, anchor, bucketId, videoOnly)
            }
            // Drops a page fetched for a filter that is no longer the current one.
            if (currentBucketId != bucketId || currentVideoOnly != videoOnly) return@LaunchedEffect
            // Drop rows that are already in the list.
            val existingIds = HashSet<Long>(items.value.size)
            items.value.forEach { existingIds.add(it.mediaId) }
            val novel = ArrayList<RecentMediaItem>()
            // HashSet.add returns false for an id already seen, so repeats are dropped. Example:
            // existing ids {9, 8} and loaded ids {8, 7} leave only 7.
            loaded.items.forEach { if (existingIds.add(it.mediaId)) novel += it }
            if (novel.isNotEmpty()) {
                // Assign a new list so the state change is observed.
                items.value = items.value + novel
                canLoadMore.value = loaded.hasMore
            } else {
                // A page made only of duplicates ends paging, so loadMore does not keep asking for
                // the same anchor.
                canLoadMore.value = false
            }
        } finally {
            // This also runs when the query was skipped or returned early inside the try block.
            if (currentBucketId == bucketId && currentVideoOnly == videoOnly) {
                isLoadingAtom.value = false
            }
        }
    }

    // The loadMore closure captures the load counter, which is keyed on the same filter, so a
    // filter switch must produce a new state object.
    return remember(
        items,
        canLoadMore,
        isLoadingAtom,
        bucketId,
        videoOnly
    ) {
        RecentMediaPagerState(
            items = items,
            hasMore = canLoadMore,
            isLoading = isLoadingAtom,
            loadMore = {
                if (canLoadMore.value && !isLoadingAtom.value) {
                    // Setting the flag at once makes repeated calls before the effect runs no-ops.
                    isLoadingAtom.value = true
                    loadRequestCounter.intValue++
                }
            },
            needsSettings = needsPermissionSettings
        )
    }
}

/**
 * Fetch one page of rows older than [anchor], newest first. Paging is keyed
 * on `(date_added, _id)` in DESC order, so no offset is needed.
 */
private fun queryPage(
    context: Context,
    limit: Int,
    anchor: RecentMediaItem?,
    bucketId: Long?,
    videoOnly: Boolean
): ItemListState {
    // A non-positive limit returns an empty page without querying.
    if (limit <= 0) return emptyPage
    val resolver = context.contentResolver
    val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
    } else {
        MediaStore.Files.getContentUri("external")
    }

    val projection = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.MEDIA_TYPE,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.DATE_ADDED,
        MediaStore.MediaColumns.DURATION
    )

    val selection = buildSelection(bucketId, videoOnly, anchor)
    // One extra row probes for more data. Example: limit 30 asks for 31; if 31 come back, hasMore
    // stays true and the 31st is removed.
    val fetchLimit = limit + 1

    // A security or argument failure, or a null cursor, yields an empty page with hasMore false,
    // which stops paging.
    val cursor = try {
        queryMedia(
            resolver,
            collection,
            projection,
            selection.first,
            selection.second,
            fetchLimit,
        )
    } catch (e: SecurityException) {
        Log2.e { "RecentMediaLoader: media read denied \u2014 ${e.message}" }
        return emptyPage
    } catch (e: IllegalArgumentException) {
        Log2.e { "RecentMediaLoader: media query rejected \u2014 ${e.message}" }
        return emptyPage
    } ?: return emptyPage

    val result = ArrayList<RecentMediaItem>(fetchLimit)
    var hasMore = true
    cursor.use { c ->
        val idCol = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
        val typeCol = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
        val mimeCol = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
        val dateCol = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
        // getColumnIndex returns -1 when the column is absent, so duration is read only when the
        // index is non-negative.
        val durationCol = c.getColumnIndex(MediaStore.MediaColumns.DURATION)

        while (result.size < fetchLimit && c.moveToNext()) {
            val id = c.getLong(idCol)
            val isVideo = c.getInt(typeCol) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            // A null MIME type falls back to a wildcard type matching the row's media kind.
            val mime = c.getString(mimeCol) ?: if (isVideo) "video/*" else "image/*"
            // Only videos get a duration; zero or negative values become null.
            val durationMs = if (isVideo && durationCol >= 0 && !c.isNull(durationCol)) {
                c.getLong(durationCol).takeIf { it > 0L }
            } else null

            // The URI is built on the image or video collection, not on the Files collection that
            // was queried.
            val canonicalUri: Uri = if (isVideo) {
                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
            } else {
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            }

            result += RecentMediaItem(
                mediaId = id,
                uri = canonicalUri.toString(),
                mime = mime,
                isVideo = isVideo,
                durationMs = durationMs,
                dateAdded = c.getLong(dateCol),
            )
        }
    }

    // More rows than the limit → more available beyond this page.
    if (result.size <= limit) hasMore = false
    // The removed row was the probe row, fetched only to detect more data.
    if (hasMore) result.removeAt(result.lastIndex)

    return ItemListState(result, hasMore)
}

/**
 * Returns a WHERE string with ? placeholders and the arguments in the same order, with all clauses
 * joined by AND. Example: videoOnly false, bucket 7, anchor dated 1000 with id 42 gives the type
 * pair, then bucket_id=?, then the keyset clause, with arguments image type, video type, 7, 1000,
 * 1000, 42.
 */
internal fun buildSelection(
    bucketId: Long?,
    videoOnly: Boolean,
    anchor: RecentMediaItem?
): Pair<String, Array<String>> {
    val where = ArrayList<String>(4)
    val args = ArrayList<String>(7)

    if (videoOnly) {
        where += "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?"
        args.add(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
    } else {
        where += "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=? OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=?)"
        args.add(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
        args.add(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
    }

    if (bucketId != null) {
        where += "${MediaStore.Files.FileColumns.BUCKET_ID}=?"
        args.add(bucketId.toString())
    }

    // The _id tie-break keeps rows that share the anchor's date_added from being skipped or
    // repeated, and it matches the date_added DESC, _id DESC sort used in queryMedia.
    if (anchor != null) {
        where += "(${MediaStore.Files.FileColumns.DATE_ADDED} < ? OR " +
                "(${MediaStore.Files.FileColumns.DATE_ADDED} = ? AND " +
                "${MediaStore.Files.FileColumns._ID} < ?))"
        args.add(anchor.dateAdded.toString())
        args.add(anchor.dateAdded.toString())
        args.add(anchor.mediaId.toString())
    }

    return Pair(where.joinToString(" AND "), args.toTypedArray())
}

/**
 * Returns rows sorted by date_added then _id, both descending, capped at limit; the resolver may
 * return null, which queryPage treats as an empty page.
 */
private fun queryMedia(
    resolver: ContentResolver,
    collection: Uri,
    projection: Array<String>,
    sql: String,
    args: Array<String>,
    limit: Int,
): Cursor? {
    // From R on, selection, sort order and limit go in the query-args bundle;
    // before that the LIMIT rides in the sort order text.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val queryArgs = Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, sql)
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args)
            putString(
                ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                "${MediaStore.Files.FileColumns.DATE_ADDED} DESC, " +
                    "${MediaStore.Files.FileColumns._ID} DESC"
            )
            putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
        }
        // The trailing null is the cancellation signal, so the query cannot be cancelled.
        resolver.query(collection, projection, queryArgs, null)
    } else {
        resolver.query(
            collection,
            projection,
            sql,
            args,
            "${MediaStore.Files.FileColumns.DATE_ADDED} DESC, " +
                "${MediaStore.Files.FileColumns._ID} DESC LIMIT $limit"
        )
    }
}
