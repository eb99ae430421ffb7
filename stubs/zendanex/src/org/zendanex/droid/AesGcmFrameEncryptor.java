// Stand-in for the SFU client library org.zendanex.droid: the frame encryptor attached to an RTP
// sender. The real one is native; with no media engine it only holds its 16-byte AES key.
package org.zendanex.droid;

import org.webrtc.FrameEncryptor;

public class AesGcmFrameEncryptor implements FrameEncryptor {
    private final byte[] key;

    public AesGcmFrameEncryptor(byte[] key) {
        if (key == null || key.length != 16) throw new IllegalArgumentException("AES-128 key of 16 bytes expected");
        this.key = key.clone();
    }

    @Override
    public long getNativeFrameEncryptor() {
        return 0L;
    }
}
