/*
 * Attaches per-track AES-GCM frame encryption or decryption to newly created zendanex producers
 * and consumers when a 16-byte media key is supplied. Both entry points follow the same path. Each
 * logs the track, then skips crypto if the WebRTC sender or receiver is missing or the key has the
 * wrong length. Otherwise it installs the matching frame transformer. Any exception is caught and
 * logged at warning level, so a crypto failure never propagates to the code creating the track.
 */
package zendanex

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import logging.AppLog
import org.zendanex.droid.AesGcmFrameDecryptor
import org.zendanex.droid.AesGcmFrameEncryptor
import org.zendanex.droid.Consumer
import org.zendanex.droid.Producer

internal object CallFrameCrypto {
    /**
     * @param mediaKey16 16-byte Signal media key; any other length (or none) leaves the track unencrypted.
     *
     * Attaches AES-GCM frame crypto via [AesGcmFrameDecryptor] / [AesGcmFrameEncryptor].
     */
    fun onConsumerCreated(
        kind: String,
        consumer: Consumer,
        mediaKey16: ByteArray?,
    ) {
        // runCatching turns any thrown error into a warning log; the early return@runCatching
        // exits as a success, so skipped cases never reach onFailure.
        runCatching {
            val rtpReceiver = consumer.rtpReceiver
            AppLog.info(
                "CallE2eeSmoke: consumer kind=$kind id=${consumer.id} " +
                    "rtpReceiver=${rtpReceiver != null} receiverId=${rtpReceiver?.id()}",
            )
            if (rtpReceiver == null) {
                AppLog.warn("CallE2eeSmoke: AES decryptor skipped (no rtpReceiver)")
                return@runCatching
            }
            // A length of 16 bytes matches an AES-128 key; a 32-byte key, for example, logs
            // keyLen=32 and the consumer keeps receiving frames with no decryptor.
            if (mediaKey16 == null || mediaKey16.size != 16) {
                AppLog.warn(
                    "CallE2eeSmoke: AES decryptor skipped (need 16-byte Signal mediaKey) " +
                        "kind=$kind keyLen=${mediaKey16?.size}",
                )
                return@runCatching
            }
            rtpReceiver.setFrameDecryptor(AesGcmFrameDecryptor(mediaKey16))
            AppLog.info(
                "CallE2eeSmoke: AES-GCM FrameDecryptor attached kind=$kind keySource=signalMediaKey wire=sframe-clearhdr-v1",
            )
        }.onFailure { e ->
            val message = "CallE2eeSmoke: onConsumerCreated failed - ${e.message}"
            val logger = LogRegistry.logger
            val level = LogLevel2.Warn
            // The message is logged only when the configured minimum level is at or below Warn,
            // and the logger config is cast to LogSettings.
            if ((logger.config as LogSettings).minLevel <= level) {
                logger.log(level, message)
            }
        }
    }

    fun onProducerCreated(
        kind: String,
        producer: Producer,
        mediaKey16: ByteArray?,
    ) {
        runCatching {
            val rtpSender = producer.rtpSender
            AppLog.info(
                "CallE2eeSmoke: producer kind=$kind id=${producer.id} " +
                    "rtpSender=${rtpSender != null} senderId=${rtpSender?.id()}",
            )
            if (rtpSender == null) {
                AppLog.warn("CallE2eeSmoke: AES encryptor skipped (no rtpSender)")
                return@runCatching
            }
            // This is the same key gate as on the consumer side: null or any length other than 16
            // leaves outgoing frames unencrypted.
            if (mediaKey16 == null || mediaKey16.size != 16) {
                AppLog.warn(
                    "CallE2eeSmoke: AES encryptor skipped (need 16-byte Signal mediaKey) " +
                        "kind=$kind keyLen=${mediaKey16?.size}",
                )
                return@runCatching
            }
            rtpSender.setFrameEncryptor(AesGcmFrameEncryptor(mediaKey16))
            AppLog.info(
                "CallE2eeSmoke: AES-GCM FrameEncryptor attached kind=$kind keySource=signalMediaKey wire=sframe-clearhdr-v1",
            )
        }.onFailure { e ->
            val message = "CallE2eeSmoke: onProducerCreated failed - ${e.message}"
            val logger = LogRegistry.logger
            val level = LogLevel2.Warn
            if ((logger.config as LogSettings).minLevel <= level) {
                logger.log(level, message)
            }
        }
    }
}
