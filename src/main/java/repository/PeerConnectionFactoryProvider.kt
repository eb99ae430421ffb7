package repository

/**
 * Gives MediaCoordinator its WebRTC factory; the return type allows null.
 */
interface PeerConnectionFactoryProvider {
    fun getPeerConnectionFactory(): org.webrtc.PeerConnectionFactory?
}
