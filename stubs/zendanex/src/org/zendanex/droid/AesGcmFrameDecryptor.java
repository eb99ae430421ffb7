// Stand-in for the SFU client library org.zendanex.droid: the frame decryptor attached to an RTP
// receiver. The real one is native; with no media engine it only holds its 16-byte AES key.
package org.zendanex.droid;

import org.webrtc.FrameDecryptor;

public class AesGcmFrameDecryptor implements FrameDecryptor {
    private final byte[] key;

    public AesGcmFrameDecryptor(byte[] key) {
        if (key == null || key.length != 16) throw new IllegalArgumentException("AES-128 key of 16 bytes expected");
        this.key = key.clone();
    }

    @Override
    public long getNativeFrameDecryptor() {
        return 0L;
    }
}
