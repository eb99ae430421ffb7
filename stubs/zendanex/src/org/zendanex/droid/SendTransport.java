// Stand-in for the SFU client library org.zendanex.droid: the send transport. produce connects the
// transport on first use, describes the track's RTP parameters from the router's codecs, asks the
// app for the server-side producer id through onProduce and keeps the producer it returns.
package org.zendanex.droid;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaStreamTrack;
import org.webrtc.RtpParameters;

public class SendTransport extends Transport {
    public interface Listener extends Transport.Listener {
        String onProduce(Transport transport, String kind, String rtpParameters, String appData);

        String onProduceData(Transport transport, String sctpStreamParameters, String label, String protocol,
                String appData);
    }

    private final Listener listener;
    private final List<Producer> producers = new ArrayList<>();
    private int nextMid;

    SendTransport(Device device, Listener listener, String id, String appData) {
        super(device, listener, id, appData);
        this.listener = listener;
    }

    public Producer produce(Producer.Listener listener, MediaStreamTrack track, List<RtpParameters.Encoding> encodings,
            String codecOptions, String codec) throws ZendanexException {
        return produce(listener, track, encodings, codecOptions, codec, null);
    }

    public Producer produce(Producer.Listener listener, MediaStreamTrack track, List<RtpParameters.Encoding> encodings,
            String codecOptions, String codec, String appData) throws ZendanexException {
        checkOpen();
        if (track == null) throw new ZendanexException("missing track");
        String kind = track.kind();
        connectIfNeeded("client");
        String rtpParameters = rtpParameters(kind, encodings, codec);
        String producerId = this.listener.onProduce(this, kind, rtpParameters, appData == null ? "{}" : appData);
        if (producerId == null || producerId.isEmpty()) throw new ZendanexException("produce failed: no producer id");
        Producer producer = new Producer(listener, producerId, kind, track, rtpParameters, appData);
        producers.add(producer);
        return producer;
    }

    @Override
    void onClosed() {
        for (Producer producer : producers) producer.transportClosed();
        producers.clear();
    }

    private String rtpParameters(String kind, List<RtpParameters.Encoding> encodings, String codec)
            throws ZendanexException {
        try {
            JSONArray codecs = new JSONArray();
            JSONObject routerCodec = routerCodec(kind, codec);
            if (routerCodec != null) codecs.put(new JSONObject(routerCodec.toString()));
            JSONArray encodingList = new JSONArray();
            int count = encodings == null || encodings.isEmpty() ? 1 : encodings.size();
            for (int i = 0; i < count; i++) {
                RtpParameters.Encoding source = encodings == null || encodings.isEmpty() ? null : encodings.get(i);
                JSONObject encoding = new JSONObject().put("ssrc", (long) (Math.random() * 0xffffffffL));
                if (source != null) {
                    if (source.rid != null) encoding.put("rid", source.rid);
                    if (source.maxBitrateBps != null) encoding.put("maxBitrate", source.maxBitrateBps);
                    if (source.maxFramerate != null) encoding.put("maxFramerate", source.maxFramerate);
                    if (source.scaleResolutionDownBy != null) {
                        encoding.put("scaleResolutionDownBy", source.scaleResolutionDownBy);
                    }
                    encoding.put("active", source.active);
                }
                encodingList.put(encoding);
            }
            return new JSONObject()
                    .put("mid", String.valueOf(nextMid++))
                    .put("codecs", codecs)
                    .put("headerExtensions", new JSONArray())
                    .put("encodings", encodingList)
                    .put("rtcp", new JSONObject().put("cname", UUID.randomUUID().toString()).put("reducedSize", true))
                    .toString();
        } catch (JSONException e) {
            throw new ZendanexException("cannot build RTP parameters: " + e.getMessage());
        }
    }
}
