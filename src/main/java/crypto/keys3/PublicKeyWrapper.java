/*
 * Presents a SubjectPublicKeyInfo as a java.security.PublicKey in X.509 format. equals and
 * hashCode compare and hash copies of the raw key bytes alone, which keeps the two consistent with
 * each other. getAlgorithm turns the algorithm identifier's id into a name. getEncoded re-encodes
 * keyInfo and gives null instead of throwing when encoding raises IOException.
 */
package crypto.keys3;

import app.common.AlgorithmNames;
import util.ByteArrays;

import app.util.compat.AlgorithmIdentifier;
import app.util.compat.SubjectPublicKeyInfo;

import app.factory.LazyValueFactory;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

public final class PublicKeyWrapper implements PublicKey, Key {
   /**
    * Transient, so default serialization does not write it and a deserialized wrapper has it null.
    */
   public transient SubjectPublicKeyInfo keyInfo;

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (obj instanceof PublicKeyWrapper) {
         PublicKeyWrapper other = (PublicKeyWrapper)obj;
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
         return LazyValueFactory.createPublicKeyInfo(this.keyInfo).getEncoded();
      } catch (IOException exception) {
         return null;
      }
   }

   @Override
   public final String getFormat() {
      return "X.509";
   }

   @Override
   public final int hashCode() {
      byte[] ownKey = ByteArrays.copy(this.keyInfo.keyData);
      return ByteArrays.hash(ownKey);
   }
}
