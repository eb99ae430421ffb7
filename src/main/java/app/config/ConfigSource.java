package app.config;

/** A kind that key material is tagged with (KeyKind, PayloadKind). */
public interface ConfigSource {
}
