/*
 * Wraps a zendanex Device: it builds peer connection options from an optional factory and ICE
 * servers, loads the device with the router's RTP capabilities, and later disposes it. initialize
 * must run before getRtpCapabilities returns anything, and dispose clears the device so isLoaded
 * turns false again. The ICE list always starts with a public STUN server and appends one entry
 * per configured TURN server that has URLs.
 */
package zendanex.device

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import dataModel.TurnServerConfig
import org.zendanex.droid.Device
import org.zendanex.droid.ZendanexException
import org.zendanex.droid.PeerConnection.Options as PeerConnectionOptions
import org.webrtc.PeerConnection.IceServer
import org.webrtc.PeerConnection.RTCConfiguration
import org.webrtc.PeerConnectionFactory

internal class ZendanexDevice(
    private val peerConnectionFactory: PeerConnectionFactory?,
    private val turnServers: List<TurnServerConfig>?,
) {
    /**
     * Set by initialize once the load succeeds and cleared by dispose; null means no device is
     * held, which isLoaded reports.
     */
    var device: Device? = null
        private set

    val isLoaded: Boolean
        get() = device != null

    private fun buildIceServers(): List<IceServer> {
        val iceServers = mutableListOf<IceServer>()

        // Add Google STUN server first
        iceServers.add(
            IceServer
                .builder("stun:stun.l.google.com:19302")
                .createIceServer(),
        )

        // Add custom TURN servers from config
        turnServers?.forEach { turnConfig ->
            if (turnConfig.urls.isNotEmpty()) {
                // All URLs of one config go into a single IceServer, so two URLs yield one entry,
                // not two.
                val builder = IceServer.builder(turnConfig.urls)
                // An empty username or credential is simply not set on the builder.
                if (turnConfig.username.isNotEmpty()) {
                    builder.setUsername(turnConfig.username)
                }
                if (turnConfig.credential.isNotEmpty()) {
                    builder.setPassword(turnConfig.credential)
                }
                val turnServer = builder.createIceServer()
                iceServers.add(turnServer)
                // The log records only whether a username exists, never its value or the
                // credential.
                val message = "ZendanexDevice: Added TURN server with ${turnConfig.urls.size} URLs: ${turnConfig.urls}, username=${turnConfig.username.isNotEmpty()}"
                val logger = LogRegistry.logger
                val level = LogLevel2.Info
                if ((logger.config as LogSettings).minLevel <= level) {
                    logger.log(level, message)
                }
            }
        }

        return iceServers
    }

    fun createPeerConnectionOptions(): PeerConnectionOptions {
        val pcOptions = PeerConnectionOptions()
        // A null factory leaves the factory unset on the options.
        peerConnectionFactory?.let { pcOptions.setFactory(it) }

        val iceServers = buildIceServers()
        // The STUN entry is always added first, so this check always passes and an
        // RTCConfiguration is always set.
        if (iceServers.isNotEmpty()) {
            val rtcConfig = RTCConfiguration(iceServers)
            pcOptions.setRTCConfig(rtcConfig)
            val message = "ZendanexDevice: RTCConfiguration set with ${iceServers.size} ICE servers"
            val logger = LogRegistry.logger
            val level = LogLevel2.Info
            if ((logger.config as LogSettings).minLevel <= level) {
                logger.log(level, message)
            }
        }
        return pcOptions
    }

    fun initialize(routerRtpCapabilities: String): Device {
        try {
            val newDevice = Device()
            newDevice.load(routerRtpCapabilities, createPeerConnectionOptions())
            device = newDevice
            val logger = LogRegistry.logger
            val level = LogLevel2.Info
            if ((logger.config as LogSettings).minLevel <= level) {
                logger.log(level, "ZendanexDevice: Device loaded with app PeerConnectionFactory")
            }
            return device!!
        } catch (e: ZendanexException) {
            val message = "ZendanexDevice: Failed to load device - ${e.message}"
            val logger = LogRegistry.logger
            val level = LogLevel2.Error
            if ((logger.config as LogSettings).minLevel <= level) {
                logger.log(level, message)
            }
            // The failure is logged at error level and rethrown, so callers still see the
            // ZendanexException.
            throw e
        }
    }

    /**
     * Returns null until initialize has assigned a device.
     */
    fun getRtpCapabilities(): String? = device?.rtpCapabilities

    fun dispose() {
        try {
            // Any exception from disposal is logged at error level and swallowed; device is nulled
            // only if dispose returns normally.
            device?.dispose()
            device = null
            val logger = LogRegistry.logger
            val level = LogLevel2.Info
            if ((logger.config as LogSettings).minLevel <= level) {
                logger.log(level, "ZendanexDevice: Device disposed")
            }
        } catch (e: Exception) {
            val message = "ZendanexDevice: Failed to dispose device - ${e.message}"
            val logger = LogRegistry.logger
            val level = LogLevel2.Error
            if ((logger.config as LogSettings).minLevel <= level) {
                logger.log(level, message)
            }
        }
    }
}
