/*
 * Whether a cached outgoing send went to a direct chat or a group.
 */
package app.socket

enum class CachedSendType { DIRECT, GROUP }
