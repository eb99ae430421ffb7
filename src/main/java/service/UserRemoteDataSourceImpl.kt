/*
 * Holds a private tag string for labelling push-token log messages.
 */
package service

private const val PUSH_TOKEN_LOG_TAG = "[PUSH_TOKEN_GRPC]"
