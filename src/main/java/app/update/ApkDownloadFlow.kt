package app.update

import app.logging.Log2 as LOG
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest

/**
 * Drives the OkHttp request, streams bytes to disk, updates SHA-256,
 * and emits the [DownloadEvent] sequence (progress ticks, Idle once the
 * bytes are on disk, then a terminal Ready/Failed).
 *
 * ## Responsibilities
 *
 * - Open the OkHttp response and validate the status.
 * - Stream the body in 64 KiB chunks; emit Progress on integer-percent
 *   increments (dedupes redundant emits).
 * - Compute SHA-256 in parallel iff [ApkDownloadRequest.sha256] is set.
 * - On a SHA mismatch we delete the partial file and emit Failed.
 * - Check the APK signing certificate against the per-variant pin and
 *   against the server-provided signature hash, if any.
 */
internal class ApkDownloadFlow(
    private val owner: ApkSignatureReader,
    private val req: ApkDownloadRequest,
) {
    suspend fun collectEvents(collector: FlowCollector<DownloadEvent>) {
            // Cache directory. `getExternalCacheDir` may be null on
            // devices without external storage; fall back to internal
            // cache which is always available.
            val cacheDir = owner.context.externalCacheDir ?: owner.context.cacheDir
            val updateDir = File(cacheDir, "updates").apply { mkdirs() }

            // Sweep stale `.apk` files before we start.
            updateDir.listFiles()?.forEach { old ->
                if (old.name.endsWith(".apk")) {
                    // Every `.apk` in the directory is removed, including an earlier copy of this
                    // same version, so the target is always written from scratch.
                    old.delete()
                }
            }

            // This name must match the one CachedApkProbe looks for, or a finished download is
            // never reused from cache.
            val target = File(updateDir, "messenger-${req.versionName}.apk")
            val okReq = Request.Builder().url(req.url).get().build()

            // ── 1. Open the network call ────────────────────────────────────
            val resp = try {
                // Any exception while opening the call becomes a single Failed event. Nothing has
                // been written to disk yet, so there is nothing to delete.
                owner.client.newCall(okReq).execute()
            } catch (e: Exception) {
                val msg = "ApkDownloader: network error ${e.message}"
                LOG.e(msg)
                collector.emit(DownloadEvent.Failed(e.message ?: "network error"))
                return
            }
            if (!resp.isSuccessful) {
                val msg = "ApkDownloader: HTTP ${resp.code} for ${req.url}"
                LOG.e(msg)
                collector.emit(DownloadEvent.Failed("HTTP ${resp.code}"))
                // The response is closed on every early return so its connection is released.
                resp.close()
                return
            }
            val body = resp.body
            if (body == null) {
                collector.emit(DownloadEvent.Failed("empty response"))
                resp.close()
                return
            }

            // Fall back to the size from the request when the server sends no length.
            val contentLen = body.contentLength().takeIf { it > 0 }
                ?: req.maxSizeBytes ?: -1L
            // The digest exists only when an expected hash was given. Without one, no bytes are
            // hashed.
            val digest: MessageDigest? = if (req.sha256 != null)
                MessageDigest.getInstance("SHA-256") else null

            // ── 2. Stream body to disk ──────────────────────────────────────
            var downloaded = 0L
            // Starting at -1 makes the first computed percent emit, even when it is 0.
            var lastPct = -1
            try {
                body.byteStream().use { input ->
                    FileOutputStream(target).use { out ->
                        val buf = ByteArray(64 * 1024)
                        while (true) {
                            val n = input.read(buf)
                            if (n == -1) break
                            out.write(buf, 0, n)
                            digest?.update(buf, 0, n)
                            downloaded += n
                            // When no length is known, no Progress events are emitted. The
                            // collector then sees only Idle and the terminal event.
                            if (contentLen > 0) {
                                // The multiplication is done in Long before dividing. For example,
                                // 5,000,000 of 20,000,000 bytes gives 25. coerceIn keeps the value
                                // at or below 100 if more bytes arrive than expected.
                                val pct = ((downloaded * 100) / contentLen).toInt().coerceIn(0, 100)
                                if (pct != lastPct) {
                                    lastPct = pct
                                    collector.emit(DownloadEvent.Progress(pct, downloaded, contentLen))
                                }
                            }
                        }
                        out.flush()
                    }
                }
            } catch (e: Exception) {
                LOG.e("ApkDownloader: write error ${e.message}")
                // The partial file is removed so no truncated file is left under the canonical
                // name.
                target.delete()
                collector.emit(DownloadEvent.Failed(e.message ?: "write error"))
                return
            } finally {
                // This runs on success and on the catch path's return, so the response is closed
                // exactly once here.
                resp.close()
            }

            // The bytes are on disk; the post-download checks below emit
            // the terminal event.
            collector.emit(DownloadEvent.Idle)

            // ── 3. SHA-256 verification ─────────────────────────────────────
            if (digest != null && req.sha256 != null) {
                // This gives lowercase, two digits per byte, 64 characters in all. The comparison
                // below ignores case.
                val actual = digest.digest().joinToString("") { "%02x".format(it) }
                if (!actual.equals(req.sha256, ignoreCase = true)) {
                    LOG.e("ApkDownloader: sha256 mismatch expected=${req.sha256} actual=$actual")
                    target.delete()
                    collector.emit(DownloadEvent.Failed("SHA-256 mismatch"))
                    return
                }
            }

            // ── 3a. APK signature verification (security) ───────────────────
            // Runs before the Ready emit so a download signed by another key
            // is rejected. SHA-256 checks the bytes; this step checks the signer.
            val sigSha = owner.readApkSignatureHash(absolutePath = target.absolutePath)
            // A null result means the certificate could not be read. This is treated as a failure,
            // not skipped.
            if (sigSha == null) {
                LOG.e("ApkDownloader: could not read APK signing certificate at ${target.absolutePath}")
                target.delete()
                collector.emit(DownloadEvent.Failed("APK signature unreadable"))
                return
            }
            // The debuggable flag selects the pin. These values must stay identical to the ones in
            // CachedApkProbe.
            val expectedSha = if (
                owner.context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0
            ) {
                "1ff19fee07358a1e823368c5b9dce243058f331c94d3e1be51170dfa692af210"
            } else {
                "bff16f08c1033d270d993fa239e28151bd6768e0813d1e280cf9ea2e34c39ce7"
            }
            if (!sigSha.equals(expectedSha, ignoreCase = true)) {
                LOG.e("ApkDownloader: APK signature mismatch — expected=$expectedSha actual=$sigSha (per-variant pinning — debug builds accept only the debug cert, release only the release cert)")
                target.delete()
                collector.emit(DownloadEvent.Failed("APK not signed by expected key"))
                return
            }
            // If the server provided a signature hash, it must match what
            // we just read from the file.
            val serverSha = req.expectedApkSignatureSha256?.takeIf { it.isNotBlank() }
            // A blank server value counts as absent. When a server value is present, both the pin
            // and this value must match.
            if (serverSha != null && !serverSha.equals(sigSha, ignoreCase = true)) {
                LOG.e("ApkDownloader: server-provided signature hash disagrees with the actual APK — server=$serverSha actual=$sigSha. Pin still matched; failing to surface the mismatch.")
                target.delete()
                collector.emit(DownloadEvent.Failed("Server signature hash mismatch"))
                return
            }
            LOG.i("ApkDownloader: APK signature verified — $sigSha (server=$serverSha)")

            LOG.i("ApkDownloader: ready path=${target.absolutePath} bytes=${target.length()}")
            // Ready is emitted only after the hash, pin and server checks have all passed.
            collector.emit(DownloadEvent.Ready(target.absolutePath))
    }
}
