/*
 * Computes SHA-3 digests on the KeccakBase sponge for 224, 256, 384 or 512 output bits; new
 * Sha3Digest(256) is named "SHA3-256". doFinal adds the domain bits, squeezes the digest and
 * resets for reuse.
 */
package app.crypto2;

import app.player.StringConcat;

public final class Sha3Digest extends KeccakBase {
   public Sha3Digest(int bitLength) {
      // checkBitLength runs inside the super call, so an unsupported size such as 160 throws
      // before KeccakBase is built.
      super(checkBitLength(bitLength));
   }

   private static int checkBitLength(int bitLength) {
      if (bitLength != 224 && bitLength != 256 && bitLength != 384 && bitLength != 512) {
         throw new IllegalArgumentException(StringConcat.concat(bitLength, "'bitLength' ", " not supported for SHA-3"));
      }
      return bitLength;
   }

   @Override
   public final String getAlgorithmName() {
      StringBuilder name = new StringBuilder();
      name.append("SHA3-");
      name.append(this.outputBitLength);
      return name.toString();
   }

   @Override
   public final int doFinal(int outputOffset, byte[] out) {
      // SHA-3 domain separation bits before the final squeeze
      this.absorbBits(2, 2);
      this.squeeze(out, outputOffset, this.outputBitLength);
      this.reset(this.outputBitLength);
      return this.getDigestSize();
   }
}
