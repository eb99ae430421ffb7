/*
 * Turns one TurnServerConfig, whose credential may be Base64, into a single-entry list with the
 * username and password split out. It returns null when no URLs are given or when parsing throws.
 */
package repository.call

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import dataModel.TurnServerConfig
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * Parse TURN config (credential base64).
 * The credential holds "username|password".
 */
object TurnConfigParser {

    @OptIn(ExperimentalEncodingApi::class)
    fun parse(turnConfig: TurnServerConfig): List<TurnServerConfig>? {
        if (turnConfig.urls.isEmpty()) {
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Warn) {
                logger.processLog(Severity.Warn, logger.tag, null, "TurnConfigParser: No TURN URLs provided")
            }
            return null
        }
        try {
            // Try to decode credential from base64, but fall back to using as-is if not base64
            val decodedCredential = try {
                // Decoding throws on text that is not valid Base64, and the catch then keeps the
                // raw credential; text that happens to be valid Base64 is decoded.
                Base64.decode(turnConfig.credential)
                    .decodeToString()
            } catch (e: Exception) {
                val logger = Logger
                if (logger.config.minSeverity <= Severity.Info) {
                    logger.processLog(Severity.Info, logger.tag, null, "TurnConfigParser: Credential not base64 encoded, using as-is")
                }
                turnConfig.credential
            }

            val credentialParts = decodedCredential.split("|")

            // "user|pass" gives username user and password pass. Without a pipe, the whole string
            // becomes the username and the password is empty, and any parts after the second are
            // ignored.
            val username = credentialParts.getOrElse(0) { "" }
            val password = credentialParts.getOrElse(1) { "" }
            val logger = Logger
            // The log reports only whether a username was found, never its value.
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, logger.tag, null,
                    "TurnConfigParser: Parsed TURN config with ${turnConfig.urls.size} URLs, username=${username.isNotEmpty()}"
                )
            }
            // The input's own username field is not read; only its urls are carried over.
            return listOf(
                TurnServerConfig(
                    urls = turnConfig.urls,
                    username = username,
                    credential = password
                )
            )
        } catch (e: Exception) {
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(Severity.Error, logger.tag, null, "TurnConfigParser: Failed to parse TURN config - ${e.message}")
            }
        }
        return null
    }
}
