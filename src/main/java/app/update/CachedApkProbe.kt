package app.update

import app.logging.Log2 as LOG
import app.apkdownload.ApkDownloader
import android.content.pm.ApplicationInfo
import java.io.File
import java.security.MessageDigest

/**
 * Reclaims an already-on-disk APK without re-downloading.
 *
 * ## Probes only the canonical filename
 *
 * Filename is `messenger-<versionName>.apk`; the file must exist and be
 * non-empty.
 *
 * ## SHA / signature re-verification
 *
 * For SHA-tagged downloads we re-verify SHA before accepting the cache.
 *
 * ## Signature verification is NON-OPTIONAL
 *
 * The probe always reads the cached file's signing certificate via
 * [ApkDownloader.readSignatureSha256] and compares it to the
 * pinned hash for the build variant (debug or release). If the cert is
 * missing or does not match the variant, the cached file is DELETED and
 * the probe returns null so the caller falls through to a fresh download.
 */
internal class CachedApkProbe(
    private val owner: ApkDownloader,
    private val versionName: String,
    private val expectedSha256: String?,
) {
    /**
     * Returns the cached path, or null to tell the caller to download.
     */
    fun probe(): String? {
        val cacheDir = owner.context.externalCacheDir ?: owner.context.cacheDir
        // This only reads. The directory is not created here.
        val updateDir = File(cacheDir, "updates")
        val cached = File(updateDir, "messenger-$versionName.apk")
        // A zero-length file is treated as absent and left in place.
        if (!cached.exists() || cached.length() == 0L) return null
        // SHA re-verify when the caller supplied a hash.
        if (!expectedSha256.isNullOrBlank()) {
            val digest = MessageDigest.getInstance("SHA-256")
            cached.inputStream().use { input ->
                val buf = ByteArray(64 * 1024)
                while (true) {
                    val n = input.read(buf)
                    if (n == -1) break
                    digest.update(buf, 0, n)
                }
            }
            // This uses the same hex format as ApkDownloadFlow, so the same expected value matches
            // in both places.
            val hex = digest.digest().joinToString("") { "%02x".format(it) }
            if (!hex.equals(expectedSha256, ignoreCase = true)) {
                LOG.w("ApkDownloader: cached APK sha256 mismatch — deleting stale ${cached.absolutePath}")
                cached.delete()
                return null
            }
        }
        // Signature verification — ALWAYS runs.
        val sha = owner.readSignatureSha256(cached.absolutePath)
        if (sha == null) {
            LOG.w("ApkDownloader: cached APK signature unreadable — deleting ${cached.absolutePath}")
            cached.delete()
            return null
        }
        // This must select the same pins as ApkDownloadFlow, or a file accepted after download
        // would be rejected here.
        val expectedSig = if (owner.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            "1ff19fee07358a1e823368c5b9dce243058f331c94d3e1be51170dfa692af210"
        } else {
            "bff16f08c1033d270d993fa239e28151bd6768e0813d1e280cf9ea2e34c39ce7"
        }
        if (!sha.equals(expectedSig, ignoreCase = true)) {
            LOG.w("ApkDownloader: cached APK cert mismatch — expected=$expectedSig actual=$sha. Deleting ${cached.absolutePath}")
            cached.delete()
            return null
        }
        LOG.i("ApkDownloader: probe found valid cached APK at ${cached.absolutePath}")
        return cached.absolutePath
    }
}
