/*
 * Exposes SPHINCS+ private key parameters as a JCA PrivateKey. equals and hashCode both derive
 * from keyParams.getEncoded(), so they agree. getEncoded builds PKCS#8 key info from keyParams
 * together with paramSet.
 */
package app.keys;

import app.imageloader.CommonUtils;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import keys.PrivateKey2;
import params.AlgorithmParameters;
import util.ByteArrays;

public final class SphincsPrivateKey
	implements PrivateKey, Key
{
	@Override
	public final boolean equals(Object o){
		if(o == this){
			return true;
		}
		else if(o instanceof SphincsPrivateKey){
			SphincsPrivateKey other = (SphincsPrivateKey)o;
			// paramSet is not compared, so two keys with the same encoded parameters are equal.
			return Arrays.equals(this.keyParams.getEncoded(), other.keyParams.getEncoded());
		}
		else
			return false;
	}

	@Override
	public final String getAlgorithm(){
		return "SPHINCS+";
	}

	@Override
	public final byte[] getEncoded(){
		try{
			return CommonUtils.createKeyInfo(this.keyParams, this.paramSet).getEncoded();
		}
		catch(IOException e){
			// Callers receive null, not an exception, when building the key info fails.
			return null;
		}
	}

	@Override
	public final String getFormat(){
		return "PKCS#8";
	}

	@Override
	public final int hashCode(){
		return ByteArrays.hash(this.keyParams.getEncoded());
	}
	public transient PrivateKey2 keyParams;
	public transient AlgorithmParameters paramSet;
}
