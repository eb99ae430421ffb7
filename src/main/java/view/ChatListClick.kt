/*
 * A user action on the home chat list (a tap, a long press, a search or filter change, a share
 * pick); StateReducer applies one to HomeState.
 */
package view

interface ChatListClick : HomeEvent
