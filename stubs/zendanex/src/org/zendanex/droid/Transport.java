// Stand-in for the SFU client library org.zendanex.droid: what send and receive transports share.
// The first produce/consume "connects" the transport: the listener's onConnect gets local DTLS
// parameters, then the ICE state goes to "connected" through onConnectionStateChange. No media flows.
package org.zendanex.droid;

import java.security.SecureRandom;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Transport {
    public interface Listener {
        void onConnect(Transport transport, String dtlsParameters);

        void onConnectionStateChange(Transport transport, String connectionState);
    }

    private final Device device;
    private final Listener listener;
    private final String id;
    private final String appData;
    private String connectionState = "new";
    private boolean connected;
    private boolean closed;

    Transport(Device device, Listener listener, String id, String appData) {
        this.device = device;
        this.listener = listener;
        this.id = id;
        this.appData = appData;
    }

    public String getId() {
        return id;
    }

    public String getAppData() {
        return appData;
    }

    public String getConnectionState() {
        return connectionState;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Transport statistics as a JSON array; the stand-in has no RTP streams to report. */
    public String getStats() throws ZendanexException {
        checkOpen();
        return "[]";
    }

    public void restartIce(String iceParameters) throws ZendanexException {
        checkOpen();
        if (connected) setConnectionState("connected");
    }

    public void updateIceServers(String iceServers) throws ZendanexException {
        checkOpen();
    }

    public void close() {
        if (closed) return;
        closed = true;
        connectionState = "closed";
        onClosed();
    }

    /** Closes the transport's producers or consumers. */
    abstract void onClosed();

    void checkOpen() throws ZendanexException {
        if (closed) throw new ZendanexException("Transport closed");
    }

    /** Connects on first use, as the real client does before its first produce or consume. */
    void connectIfNeeded(String role) {
        if (connected) return;
        connected = true;
        listener.onConnect(this, localDtlsParameters(role));
        setConnectionState("checking");
        setConnectionState("connected");
    }

    private void setConnectionState(String state) {
        connectionState = state;
        listener.onConnectionStateChange(this, state);
    }

    /** The codec of [kind] that the router offers first, for the RTP parameters of a stream. */
    JSONObject routerCodec(String kind, String preferredCodec) {
        JSONObject caps = device.routerCapabilities();
        JSONArray codecs = caps == null ? null : caps.optJSONArray("codecs");
        String preferredMime = null;
        if (preferredCodec != null) {
            try {
                preferredMime = new JSONObject(preferredCodec).optString("mimeType", null);
            } catch (JSONException ignored) {
            }
        }
        JSONObject first = null;
        for (int i = 0; codecs != null && i < codecs.length(); i++) {
            JSONObject codec = codecs.optJSONObject(i);
            if (codec == null || !kind.equalsIgnoreCase(codec.optString("kind"))) continue;
            if (preferredMime != null && preferredMime.equalsIgnoreCase(codec.optString("mimeType"))) return codec;
            if (first == null) first = codec;
        }
        return first;
    }

    private static String localDtlsParameters(String role) {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        StringBuilder fingerprint = new StringBuilder();
        for (byte b : bytes) {
            if (fingerprint.length() > 0) fingerprint.append(':');
            fingerprint.append(String.format("%02X", b & 0xff));
        }
        try {
            return new JSONObject()
                    .put("role", role)
                    .put("fingerprints", new JSONArray().put(new JSONObject()
                            .put("algorithm", "sha-256")
                            .put("value", fingerprint.toString())))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
