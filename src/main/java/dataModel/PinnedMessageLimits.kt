/*
 * Shared constant for the per-chat pinned-message limit, set to three.
 */
package dataModel

const val MAX_PINNED_MESSAGES_PER_CHAT = 3
