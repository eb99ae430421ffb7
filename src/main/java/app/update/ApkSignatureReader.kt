package app.update

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import app.logging.Log2
import app.config.LogLevel2
import java.security.MessageDigest
import java.util.Locale

/**
 * Extracts the signing-certificate SHA-256 fingerprint of an APK file.
 * Uses GET_SIGNING_CERTIFICATES (API 28+) with legacy GET_SIGNATURES fallback,
 * then falls back to the certificates of the APK's jar entries.
 */
class ApkSignatureReader(
    private val context: Context
) {

    
    private val lazyValue = lazy<String?> { null }
/**
     * Parse [apkPath] (absolute file path on device) and return the SHA-256
     * fingerprint of its signing certificate as colon-separated uppercase hex
     * (e.g. "AA:BB:CC:..."), or null if it cannot be determined.
     *
     * Tries GET_SIGNING_CERTIFICATES on API 28+, then legacy GET_SIGNATURES,
     * then the certificates of the APK's jar entries.
     */
    fun readApkSignatureHash(apkPath: String): String? {
        val sdk = Build.VERSION.SDK_INT
        // GET_SIGNING_CERTIFICATES and signingInfo exist only from API 28; older devices go
        // straight to the GET_SIGNATURES path.
        if (sdk >= Build.VERSION_CODES.P) {
            try {
                val info = context.packageManager.getPackageArchiveInfo(
                    apkPath,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
                if (info == null) {
                    val logger = Log2.logger
                    if (logger.config.minLevel <= LogLevel2.Warn) {
                        logger.log(LogLevel2.Warn, "ApkDownloader: getPackageArchiveInfo(GET_SIGNING_CERTIFICATES) returned null for $apkPath")
                    }
                } else {
                    // Only the first of apkContentsSigners is hashed. A null or empty signer list
                    // gives null and falls through.
                    val result = hashSignatures(info.signingInfo?.apkContentsSigners)
                    if (result != null) return result
                    val logger = Log2.logger
                    if (logger.config.minLevel <= LogLevel2.Warn) {
                        logger.log(LogLevel2.Warn, "ApkDownloader: signingInfo null/empty on API $sdk — falling back (common on some Pie OEMs for on-disk APKs)")
                    }
                }
            } catch (e: Exception) {
                val logger = Log2.logger
                if (logger.config.minLevel <= LogLevel2.Warn) {
                    logger.log(LogLevel2.Warn, "ApkDownloader: GET_SIGNING_CERTIFICATES failed for $apkPath — ${e.message}")
                }
            }
        }
        // Legacy path: GET_SIGNATURES. On API 28+ this is the fallback
        // when GET_SIGNING_CERTIFICATES yields no signer.
        try {
            val info = context.packageManager.getPackageArchiveInfo(
                apkPath,
                @Suppress("DEPRECATION") PackageManager.GET_SIGNATURES
            )
            if (info == null) {
                val logger = Log2.logger
                if (logger.config.minLevel <= LogLevel2.Warn) {
                    logger.log(LogLevel2.Warn, "ApkDownloader: getPackageArchiveInfo(GET_SIGNATURES) returned null for $apkPath")
                }
            } else {
                @Suppress("DEPRECATION")
                val result = hashSignatures(info.signatures)
                if (result != null) {
                    val logger = Log2.logger
                    if (logger.config.minLevel <= LogLevel2.Info) {
                        logger.log(LogLevel2.Info, "ApkDownloader: read cert via legacy GET_SIGNATURES")
                    }
                    return result
                }
            }
        } catch (e: Exception) {
            val logger = Log2.logger
            if (logger.config.minLevel <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, "ApkDownloader: GET_SIGNATURES failed for $apkPath — ${e.message}")
            }
        }
        // Last resort: read the signing certificate of the APK's jar entries via JarFile,
        // bypassing PackageManager.
        try {
            // use closes the JarFile whether a hash is returned or an exception is thrown.
            java.util.jar.JarFile(apkPath).use { jar ->
                val entries = jar.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    // Must drain the stream so JarFile can verify entry signatures
                    jar.getInputStream(entry).use { stream ->
                        val buf = ByteArray(65536)
                        @Suppress("ControlFlowWithEmptyBody") while (stream.read(buf) != -1) { /* drain */
                        }
                    }
                    // Entries with no certificate are skipped. The first entry that has one
                    // decides the fingerprint, and its chain's first certificate is hashed.
                    val cert = entry.certificates?.firstOrNull() ?: continue
                    val encoded = cert.encoded ?: continue
                    val digest = MessageDigest.getInstance("SHA-256")
                    val hash = digest.digest(encoded)
                    val logger = Log2.logger
                    if (logger.config.minLevel <= LogLevel2.Info) {
                        logger.log(LogLevel2.Info, "ApkDownloader: read cert via JarFile META-INF")
                    }
                    // Same format as hashSignatures. A 32-byte SHA-256 digest gives 32 two-digit
                    // groups and 31 colons, 95 characters in all.
                    return hash.joinToString(":") { String.format(Locale.ROOT, "%02X", it) }
                }
            }
        } catch (e: Exception) {
            val logger = Log2.logger
            if (logger.config.minLevel <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, "ApkDownloader: JarFile cert read failed — ${e.message}")
            }
        }
        // Reached when all three methods fail or no jar entry carries a certificate.
        return null
    }

    /**
     * Hashes only the first signature. Returns null for a null or empty array, or for empty
     * signature bytes.
     */
    private fun hashSignatures(signatures: Array<Signature>?): String? {
        val sig = signatures?.firstOrNull() ?: return null
        val bytes = sig.toByteArray()
        if (bytes == null || bytes.isEmpty()) return null
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(bytes)
        // Locale.ROOT keeps the hex digits ASCII whatever the default locale. A negative Byte
        // formats as unsigned, so -1 becomes "FF", and every byte yields exactly two digits.
        return hash.joinToString(":") { String.format(Locale.ROOT, "%02X", it) }
    }
}
