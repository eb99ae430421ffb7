/*
 * Stores ByteArrays.copy of the given bytes and passes true with the string to GfCode.
 */
package app.bytes;

import app.codes.gf.GfCode;
import util.ByteArrays;

public final class SecretBytes extends GfCode {
  public final byte[] data;

  public SecretBytes(byte[] paramArrayOfbyte, String paramString) {
    super(true, paramString);
    this.data = ByteArrays.copy(paramArrayOfbyte);
  }
}
