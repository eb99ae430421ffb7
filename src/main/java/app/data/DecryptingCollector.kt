/*
 * Decrypts each value passed to emit with the given SessionCrypto and forwards the plaintext
 * downstream.
 */
package app.data

import kotlinx.coroutines.flow.FlowCollector

class DecryptingCollector(val downstream: FlowCollector<String?>, val crypto: SessionCrypto, val variant: Int) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        downstream.emit(crypto.decrypt(value))
    }

}
