/*
 * Sealed marker type for personalization actions, so a when over its implementations can be
 * exhaustive.
 */
package view.personalize

sealed interface ActionKind
