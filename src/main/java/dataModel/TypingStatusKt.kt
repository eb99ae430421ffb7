/*
 * Declares a file-level constant of 3, exposed to Java through the facade class TypingStatusKt.
 */
@file:JvmName("TypingStatusKt")

package dataModel

const val MAX_VISIBLE_TYPING_AVATARS = 3
