/*
 * Declares the authentication calls: anonymous tokens, phone one-time codes, user checks, token
 * refresh and QR device pairing. Every method ends with a Continuation and returns Object, the
 * Kotlin suspend calling shape where the value is either the result or the suspension marker.
 */
package app.api;

import kotlin.coroutines.Continuation;

/**
 * Authentication-related API operations.
 */
public interface AuthApi {

    Object requestAnonToken(
            Continuation continuation);

    Object sendOtp(
            String phone,
            Continuation continuation);

    Object verifyOtp(
            String phone,
            String code,
            Continuation continuation);

    Object checkUser(
            String phone,
            Continuation continuation);

    Object refreshToken(
            String token,
            Continuation continuation);

    Object requestQrPairing(
            String deviceId,
            Continuation continuation);

    /**
     * Both this call and completeQrPairing take a pairingId and a nonce, so a caller needs both
     * values before either call.
     */
    Object pollQrPairingStatus(
            String pairingId,
            String nonce,
            Continuation continuation);

    Object completeQrPairing(
            String pairingId,
            String sessionToken,
            String refreshToken,
            String nonce,
            String deviceId,
            String deviceName,
            String platform,
            String model,
            String osVersion,
            String appVersion,
            String pushToken,
            String pushPlatform,
            Continuation continuation);
}
