package app.security;

import java.security.PrivilegedAction;
import java.security.Provider;

// L1: Looks up a JCA/JCE service by type and algorithm and caches it
public final class ServiceLookup implements PrivilegedAction {

    // L1: The registry instance used to perform lookups and caching
    public final ProviderRegistry owner;

    // L1: The service type being looked up (e.g. "MessageDigest", "Cipher")
    public final String serviceType;

    // L1: The algorithm name being looked up
    public final String algorithm;

    // L1: Cache key under which a found service is stored
    public final String key;

    public ServiceLookup(ProviderRegistry owner, String serviceType, String algorithm, String key) {
        this.owner = owner;
        this.serviceType = serviceType;
        this.algorithm = algorithm;
        this.key = key;
    }

    // L1: Looks up a Provider.Service, caches it, removes its "type.algorithm" entry, re-indexes it and returns it
    public final Object run() {
        ProviderRegistry registry = this.owner;
        Provider.Service result = ProviderRegistry.findService(
            registry, this.serviceType, this.algorithm);
        // If there is no service or no class name, the method returns null and nothing is cached.
        if (result == null || result.getClassName() == null) return null;
        // The result is cached first. Then the "type.algorithm" entry (e.g. "Cipher.AES") is
        // removed and the service is re-indexed.
        registry.serviceCache.put(key, result);
        registry.remove(result.getType() + "." + result.getAlgorithm());
        ProviderRegistry.indexService(registry, result);
        return result;
    }
}
