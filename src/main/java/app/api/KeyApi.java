/*
 * Declares calls to upload a prekey bundle, count and replenish one-time prekeys, and fetch keys
 * for a phone and deviceId, all in the Kotlin suspend calling shape.
 */
package app.api;

import entity.OneTimePreKeyEntity;
import entity.SignalPreKeyBundleEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Key management API operations.
 */
public interface KeyApi {

    Object uploadKeys(
            SignalPreKeyBundleEntity keys,
            Continuation continuation);

    Object getOneTimePreKeyCount(
            Continuation continuation);

    Object replenishOneTimePreKeys(
            List<OneTimePreKeyEntity> keys,
            Continuation continuation);

    Object fetchKeys(
            String phone,
            String deviceId,
            Continuation continuation);
}
