// Stand-in for the SFU client library org.zendanex.droid: the device. load keeps the router's RTP
// capabilities (JSON) and reports them back; transports are created over it with no media engine.
package org.zendanex.droid;

import org.json.JSONException;
import org.json.JSONObject;

public class Device {
    private JSONObject routerRtpCapabilities;
    private boolean disposed;

    public void load(String routerRtpCapabilities, PeerConnection.Options options) throws ZendanexException {
        if (disposed) throw new ZendanexException("Device disposed");
        if (this.routerRtpCapabilities != null) throw new ZendanexException("Device already loaded");
        try {
            this.routerRtpCapabilities = new JSONObject(routerRtpCapabilities);
        } catch (JSONException | NullPointerException e) {
            throw new ZendanexException("Invalid router RTP capabilities: " + e.getMessage());
        }
    }

    public boolean isLoaded() {
        return routerRtpCapabilities != null;
    }

    public String getRtpCapabilities() throws ZendanexException {
        checkLoaded();
        return routerRtpCapabilities.toString();
    }

    JSONObject routerCapabilities() {
        return routerRtpCapabilities;
    }

    public SendTransport createSendTransport(SendTransport.Listener listener, String id, String iceParameters,
            String iceCandidates, String dtlsParameters, String sctpParameters, PeerConnection.Options options,
            String appData) throws ZendanexException {
        checkLoaded();
        return new SendTransport(this, listener, id, appData);
    }

    public RecvTransport createRecvTransport(RecvTransport.Listener listener, String id, String iceParameters,
            String iceCandidates, String dtlsParameters, String sctpParameters, PeerConnection.Options options,
            String appData) throws ZendanexException {
        checkLoaded();
        return new RecvTransport(this, listener, id, appData);
    }

    public void dispose() {
        disposed = true;
        routerRtpCapabilities = null;
    }

    private void checkLoaded() throws ZendanexException {
        if (routerRtpCapabilities == null) throw new ZendanexException("Device not loaded");
    }
}
