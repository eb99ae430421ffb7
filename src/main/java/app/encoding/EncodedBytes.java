package app.encoding;

public final class EncodedBytes extends R6.a_2 {
  public final byte[] bytes;

  public EncodedBytes(FlagSet2 fingerprint, byte[] bytes) {
    super(fingerprint, false);
    // Holds the result of Arrays.clone rather than the argument itself.
    this.bytes = org.bouncycastle.util.Arrays.clone(bytes);
  }

}
