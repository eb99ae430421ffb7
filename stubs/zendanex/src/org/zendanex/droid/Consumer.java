// Stand-in for the SFU client library org.zendanex.droid: a consumer. It keeps its ids, kind, RTP
// parameters and paused/closed state; it has no track or RTP receiver because no media arrives.
package org.zendanex.droid;

import org.webrtc.MediaStreamTrack;
import org.webrtc.RtpReceiver;

public class Consumer {
    public interface Listener {
        void onTransportClose(Consumer consumer);
    }

    private final Listener listener;
    private final String id;
    private final String producerId;
    private final String kind;
    private final String rtpParameters;
    private final String appData;
    private boolean paused;
    private boolean closed;

    Consumer(Listener listener, String id, String producerId, String kind, String rtpParameters, String appData) {
        this.listener = listener;
        this.id = id;
        this.producerId = producerId;
        this.kind = kind;
        this.rtpParameters = rtpParameters;
        this.appData = appData;
    }

    public String getId() { return id; }

    public String getProducerId() { return producerId; }

    public String getKind() { return kind; }

    public String getRtpParameters() { return rtpParameters; }

    public String getAppData() { return appData; }

    public MediaStreamTrack getTrack() { return null; }

    public RtpReceiver getRtpReceiver() { return null; }

    public boolean isPaused() { return paused; }

    public boolean isClosed() { return closed; }

    public void pause() {
        if (!closed) paused = true;
    }

    public void resume() {
        if (!closed) paused = false;
    }

    /** Statistics as a JSON array; no RTP stream exists, so it is empty. */
    public String getStats() throws ZendanexException {
        if (closed) throw new ZendanexException("Consumer closed");
        return "[]";
    }

    public void close() {
        closed = true;
    }

    void transportClosed() {
        if (closed) return;
        closed = true;
        listener.onTransportClose(this);
    }
}
