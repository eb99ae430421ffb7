/*
 * Streams an APK into a cache "updates" folder and reports each stage to a flow collector, using
 * the owning ApkDownloader's context, HTTP client and signature reader. Progress is emitted in
 * whole-percent steps, then DownloadComplete, then checks run in fixed order: optional SHA-256,
 * the variant's pinned certificate, and an optional server fingerprint. Any failure deletes the
 * file, emits one Failed and returns.
 */
package app.apkdownload

import app.config.LogRegistry
import app.update.DownloadProgress
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest

class DownloadFlow(
	private val owner: ApkDownloader,
	private val request: ApkDownloadRequest
) {
	/** Stream the APK to disk and emit progress + outcome. */
	suspend fun FlowCollector<DownloadState>.download() {
		val context = owner.context
		// Clean any prior partial / old APKs so we don't accumulate disk usage.
		val baseDir = context.externalCacheDir ?: context.cacheDir
		val updatesDir = File(baseDir, "updates").apply { mkdirs() }
		// Every .apk here is removed, including an earlier copy of the same version, so the file
		// written below always starts empty.
		updatesDir.listFiles()?.forEach { f ->
			if (f.name.endsWith(".apk")) f.delete()
		}
		val outFile = File(updatesDir, "messenger-${request.versionName}.apk")

		val httpRequest = okhttp3.Request.Builder().url(request.url).get().build()
		// Only thrown exceptions land here; non-2xx responses return normally and are handled
		// next.
		val response = try {
			owner.client.value.newCall(httpRequest).execute()
		} catch (e: Exception) {
			LogRegistry.DEFAULT.e {
				"ApkDownloader: network error ${e.message}"
			}
			emit(Failed(e.message ?: "network error"))
			return
		}
		if (!response.isSuccessful) {
			LogRegistry.DEFAULT.e { "ApkDownloader: HTTP ${response.code} for ${request.url}" }
			emit(Failed("HTTP ${response.code}"))
			response.close()
			return
		}
		val body = response.body
		if (body == null) {
			emit(Failed("empty response"))
			response.close()
			return
		}

		// A non-positive Content-Length, such as -1 when unknown, falls back to expectedSizeBytes;
		// with neither, total stays -1 and no progress is emitted.
		val total = body.contentLength().takeIf { it > 0 } ?: request.expectedSizeBytes ?: -1L
		// Hashing runs only when a checksum was supplied, fed chunk by chunk alongside the write.
		val hash = request.expectedSha256?.let { MessageDigest.getInstance("SHA-256") }
		try {
			body.byteStream().use { input ->
				FileOutputStream(outFile).use { output ->
					val buf = ByteArray(64 * 1024)
					var written = 0L
					var lastPct = -1
					while (true) {
						val n = input.read(buf)
						if (n == -1) break
						output.write(buf, 0, n)
						hash?.update(buf, 0, n)
						written += n
						if (total > 0) {
							// Example: 3,276,800 bytes of a 6,553,600 total gives 50; coerceIn
							// caps at 100 if the stream outruns a too-small expected size, and
							// lastPct emits each percent once.
							val pct = ((written * 100) / total).toInt().coerceIn(0, 100)
							if (pct != lastPct) {
								lastPct = pct
								emit(DownloadProgress(pct, written, total))
							}
						}
					}
					output.flush()
				}
			}
		} catch (e: Exception) {
			LogRegistry.DEFAULT.e { "ApkDownloader: write error ${e.message}" }
			outFile.delete()
			emit(Failed(e.message ?: "write error"))
			return
		} finally {
			// Closing here covers both the success and write-error paths.
			response.close()
		}
		// Sent before verification, so a collector can still receive Failed afterwards.
		emit(DownloadComplete)

		if (hash != null && request.expectedSha256 != null) {
			// Each byte becomes two lowercase hex digits, so 0x0a gives "0a".
			val actual = hash.digest().joinToString("") { "%02x".format(it) }
			if (!actual.equals(request.expectedSha256, ignoreCase = true)) {
				LogRegistry.DEFAULT.e { "ApkDownloader: sha256 mismatch expected=${request.expectedSha256} actual=$actual" }
				outFile.delete()
				emit(Failed("SHA-256 mismatch"))
				return
			}
		}

		// The signing certificate of the downloaded APK must match the pinned
		// fingerprint for this build variant.
		val actualSig = owner.readSignatureSha256(outFile.absolutePath)
		// Null means the certificate could not be read, and the file is rejected.
		if (actualSig == null) {
			LogRegistry.DEFAULT.e {
				"ApkDownloader: could not read APK signing certificate at ${outFile.absolutePath}"
			}
			outFile.delete()
			emit(Failed("APK signature unreadable"))
			return
		}
		// The pin is chosen only by the FLAG_DEBUGGABLE bit of this app's own ApplicationInfo.
		run {
			// Per-variant pin: debuggable builds accept only the debug
			// cert; release builds accept only the release cert.
			val pinned = if ((owner.context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				"1ff19fee07358a1e823368c5b9dce243058f331c94d3e1be51170dfa692af210"
			} else {
				"bff16f08c1033d270d993fa239e28151bd6768e0813d1e280cf9ea2e34c39ce7"
			}
			if (!actualSig.equals(pinned, ignoreCase = true)) {
				LogRegistry.DEFAULT.e {
					"ApkDownloader: APK signature mismatch — expected=$pinned actual=$actualSig " +
						"(per-variant pinning — debug builds accept only the debug cert, release only the release cert)"
				}
				outFile.delete()
				emit(Failed("APK not signed by expected key"))
				return
			}
		}

		// If the server published a signature fingerprint, it must match
		// the actual APK, even though the static pin above already matched.
		// Reject on mismatch.
		val expectedSig = request.serverProvidedApkSignatureSha256?.takeIf { it.isNotBlank() }
		// A blank server value counts as absent, so only a published, non-blank fingerprint can
		// reject here.
		if (expectedSig != null && !expectedSig.equals(actualSig, ignoreCase = true)) {
			LogRegistry.DEFAULT.e {
				"ApkDownloader: server-provided signature hash disagrees with the actual APK " +
					"— server=$expectedSig actual=$actualSig. Pin still matched; failing to surface the mismatch."
			}
			outFile.delete()
			emit(Failed("Server signature hash mismatch"))
			return
		}
		// Success: log both hashes.
		LogRegistry.DEFAULT.i {
			"ApkDownloader: APK signature verified — $actualSig (server=$expectedSig)"
		}

		LogRegistry.DEFAULT.i {
			"ApkDownloader: ready path=${outFile.absolutePath} bytes=${outFile.length()}"
		}
		// Reached only after every enabled check passed; the path names the retained file.
		emit(Ready(outFile.absolutePath))
	}

}
