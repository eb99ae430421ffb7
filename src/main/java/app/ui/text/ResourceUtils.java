/*
 * Helpers for reading resource files: a shared ThreadPool, a pattern for positional format
 * arguments, and a suspending asset load run in a coroutine scope.
 */
package app.ui.text;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.text.Regex;

import hashing.HashUtils;

import concurrent.ThreadPool;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ResourceUtils {

    public static final ThreadPool threadPool = new ThreadPool(12);

    /**
     * Matches positional placeholders such as %1$s or %2$d, capturing the position digits in group
     * 1.
     */
    public static final Regex formatPattern = new Regex("%(\\d+)\\$[ds]");

    public static final Object loadAsset(final ResourceFileEntry entry, final AssetReader reader, final ContinuationImpl cont) {
        // Appends the entry name, '.' and the extension to the builder started from the directory
        // and '/'; name icon and extension png end the path with icon.png.
        final String assetPath = HashUtils.newBuilder(entry.directory, "/").append(entry.name).append('.').append((entry.extension)).toString();
        final AssetTask action = new AssetTask(reader, entry, null);
        final AssetFetchBlock block = new AssetFetchBlock(threadPool, assetPath, action, null);
        return CoroutineScopeKt.coroutineScope(block, cont);
    }

}
