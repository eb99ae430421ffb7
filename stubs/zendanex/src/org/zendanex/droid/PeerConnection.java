// Stand-in for the SFU client library org.zendanex.droid: the peer connection settings a transport
// is created with (factory and RTC configuration are kept; no peer connection is opened).
package org.zendanex.droid;

import org.webrtc.PeerConnectionFactory;

public class PeerConnection {
    public static class Options {
        private PeerConnectionFactory factory;
        private org.webrtc.PeerConnection.RTCConfiguration rtcConfig;

        public void setFactory(PeerConnectionFactory factory) {
            this.factory = factory;
        }

        public void setRTCConfig(org.webrtc.PeerConnection.RTCConfiguration rtcConfig) {
            this.rtcConfig = rtcConfig;
        }

        public PeerConnectionFactory getFactory() {
            return factory;
        }

        public org.webrtc.PeerConnection.RTCConfiguration getRTCConfig() {
            return rtcConfig;
        }
    }
}
