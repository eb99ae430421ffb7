/*
 * Presents a parsed PKCS#8 private key as a java.security.PrivateKey. Identity rests only on the
 * raw key bytes in keyInfo: equals and hashCode both read copies of keyData, so two wrappers
 * holding the same bytes are equal and hash alike whatever their parameters. getAlgorithm maps the
 * algorithm identifier's id to a name. getEncoded rebuilds the encoding from keyInfo plus
 * parameters, and returns null when that raises IOException.
 */
package crypto.keys3;

import util.ByteArrays;
import app.common.AlgorithmNames;

import app.util.compat.AlgorithmIdentifier;
import app.util.compat.PrivateKeyInfo;

import app.imageloader.CommonUtils;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import app.params.AlgorithmParameters;

public final class PrivateKeyWrapper implements PrivateKey, Key {
   /**
    * Both fields are transient, so default Java serialization skips them and a deserialized
    * wrapper has them null.
    */
   public transient PrivateKeyInfo keyInfo;
   public transient AlgorithmParameters parameters;

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (obj instanceof PrivateKeyWrapper) {
         PrivateKeyWrapper other = (PrivateKeyWrapper)obj;
         // Arrays.equals checks length and then each byte, so the algorithm and the parameters
         // play no part in equality.
         byte[] ownKey = ByteArrays.copy(this.keyInfo.keyData);
         byte[] otherKey = ByteArrays.copy(other.keyInfo.keyData);
         return Arrays.equals(ownKey, otherKey);
      } else {
         return false;
      }
   }

   @Override
   public final String getAlgorithm() {
      return AlgorithmNames.nameOf(((AlgorithmIdentifier)this.keyInfo.algorithm).id);
   }

   @Override
   public final byte[] getEncoded() {
      try {
         PrivateKeyInfo info = this.keyInfo;
         AlgorithmParameters params = this.parameters;
         return CommonUtils.createKeyInfo(info, params).getEncoded();
      } catch (IOException exception) {
         return null;
      }
   }

   @Override
   public final String getFormat() {
      return "PKCS#8";
   }

   @Override
   public final int hashCode() {
      byte[] ownKey = ByteArrays.copy(this.keyInfo.keyData);
      return ByteArrays.hash(ownKey);
   }
}
