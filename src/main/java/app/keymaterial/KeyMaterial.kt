package app.keymaterial

/** An Ed25519 secret key as 64 bytes: the 32-byte seed followed by its public key. */
class KeyMaterial(val seed: ByteArray)
