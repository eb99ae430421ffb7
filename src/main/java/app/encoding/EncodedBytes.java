package app.encoding;

import H7.d_2;

public final class EncodedBytes extends R6.a_2 {
  public final byte[] bytes;

  public EncodedBytes(FlagSet2 fingerprint, byte[] bytes) {
    super(fingerprint, false);
    // Holds the result of d_2.b rather than the argument itself.
    this.bytes = org.bouncycastle.util.Arrays.clone(bytes);
  }

}
