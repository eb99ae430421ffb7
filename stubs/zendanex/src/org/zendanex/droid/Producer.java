// Stand-in for the SFU client library org.zendanex.droid: a producer. It keeps its id, kind, track,
// RTP parameters and paused/closed state; there is no RTP sender because no media is sent.
package org.zendanex.droid;

import org.webrtc.MediaStreamTrack;
import org.webrtc.RtpSender;

public class Producer {
    public interface Listener {
        void onTransportClose(Producer producer);
    }

    private final Listener listener;
    private final String id;
    private final String kind;
    private MediaStreamTrack track;
    private final String rtpParameters;
    private final String appData;
    private boolean paused;
    private boolean closed;

    Producer(Listener listener, String id, String kind, MediaStreamTrack track, String rtpParameters, String appData) {
        this.listener = listener;
        this.id = id;
        this.kind = kind;
        this.track = track;
        this.rtpParameters = rtpParameters;
        this.appData = appData;
    }

    public String getId() { return id; }

    public String getKind() { return kind; }

    public MediaStreamTrack getTrack() { return track; }

    public String getRtpParameters() { return rtpParameters; }

    public String getAppData() { return appData; }

    public RtpSender getRtpSender() { return null; }

    public boolean isPaused() { return paused; }

    public boolean isClosed() { return closed; }

    public void pause() {
        if (!closed) paused = true;
    }

    public void resume() {
        if (!closed) paused = false;
    }

    public void replaceTrack(MediaStreamTrack track) throws ZendanexException {
        if (closed) throw new ZendanexException("Producer closed");
        this.track = track;
    }

    /** Statistics as a JSON array; no RTP stream exists, so it is empty. */
    public String getStats() throws ZendanexException {
        if (closed) throw new ZendanexException("Producer closed");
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
