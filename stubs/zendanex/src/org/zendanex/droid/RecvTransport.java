// Stand-in for the SFU client library org.zendanex.droid: the receive transport. consume connects
// the transport on first use and keeps a consumer for the server's consumer; no track is received.
package org.zendanex.droid;

import java.util.ArrayList;
import java.util.List;

public class RecvTransport extends Transport {
    public interface Listener extends Transport.Listener {}

    private final List<Consumer> consumers = new ArrayList<>();

    RecvTransport(Device device, Listener listener, String id, String appData) {
        super(device, listener, id, appData);
    }

    public Consumer consume(Consumer.Listener listener, String id, String producerId, String kind,
            String rtpParameters) throws ZendanexException {
        return consume(listener, id, producerId, kind, rtpParameters, null);
    }

    public Consumer consume(Consumer.Listener listener, String id, String producerId, String kind,
            String rtpParameters, String appData) throws ZendanexException {
        checkOpen();
        if (!"audio".equals(kind) && !"video".equals(kind)) throw new ZendanexException("invalid kind: " + kind);
        connectIfNeeded("server");
        Consumer consumer = new Consumer(listener, id, producerId, kind, rtpParameters, appData);
        consumers.add(consumer);
        return consumer;
    }

    @Override
    void onClosed() {
        for (Consumer consumer : consumers) consumer.transportClosed();
        consumers.clear();
    }
}
