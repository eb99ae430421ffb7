package crypto.params;

/** A named parameter set of a key scheme (KeyType, ProtocolId). */
public interface ParameterSet {
}
