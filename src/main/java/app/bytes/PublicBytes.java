/*
 * Stores ByteArrays.copy of the given bytes and passes false with the string to GfCode.
 */
package app.bytes;

import app.codes.gf.GfCode;
import util.ByteArrays;

public final class PublicBytes extends GfCode {
  public final byte[] data;

  public PublicBytes(byte[] paramArrayOfbyte, String paramString) {
    super(false, paramString);
    this.data = ByteArrays.copy(paramArrayOfbyte);
  }
}
