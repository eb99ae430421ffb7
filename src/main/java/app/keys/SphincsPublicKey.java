/*
 * Exposes SPHINCS+ public key parameters as a JCA PublicKey whose identity is the key point's head
 * bytes followed by its tail bytes. equals and hashCode both use that concatenation, so they stay
 * consistent. getEncoded produces X.509 public key info from the whole keyParams.
 */
package app.keys;

import encoding.LazyValueFactory;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import keys.KeyAlgorithmParams;
import keys.PublicKey2;

import util.AlgorithmNames;
import util.ByteArrays;

public final class SphincsPublicKey
	implements PublicKey, Key
{
	@Override
	public final boolean equals(Object o){
		if(o == this){
			return true;
		}
		else if(o instanceof SphincsPublicKey){
			SphincsPublicKey other = (SphincsPublicKey)o;
			return Arrays.equals(
				ByteArrays.concatenate(this.keyParams.point.head, this.keyParams.point.tail),
				ByteArrays.concatenate(other.keyParams.point.head, other.keyParams.point.tail)
			);
		}
		else
			return false;
	}

	@Override
	public final String getAlgorithm(){
		// keyParams.parameters must be KeyAlgorithmParams; its name is normalized and appended
		// after the hyphen.
		return "SPHINCS+-".concat(AlgorithmNames.normalize(((KeyAlgorithmParams)(this.keyParams.parameters)).name));
	}

	@Override
	public final byte[] getEncoded(){
		try{
			return LazyValueFactory.createPublicKeyInfo(this.keyParams).getEncoded();
		}
		catch(IOException e){
			// Returns null instead of passing on the IOException.
			return null;
		}
	}

	@Override
	public final String getFormat(){
		return "X.509";
	}

	@Override
	public final int hashCode(){
		return ByteArrays.hash(ByteArrays.concatenate(this.keyParams.point.head, this.keyParams.point.tail));
	}
	public transient PublicKey2 keyParams;
}
