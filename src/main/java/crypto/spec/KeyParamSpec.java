/*
 * A final subclass that forwards its four constructor arguments unchanged to Base64Codec.
 */
package crypto.spec;

public final class KeyParamSpec extends Base64Codec {
    public KeyParamSpec(boolean isBase64Encoded, boolean forceDuplicateKey, int prefix, KeyParams variant) {
        super(isBase64Encoded, forceDuplicateKey, prefix, variant);
    }
}
