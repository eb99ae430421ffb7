/*
 * One-shot effects of HomePageViewModel, sent through BaseViewModel.sendEffect.
 */
package view

import app.screen.NavigationRequest

sealed interface HomePageEffect : NavigationRequest {
    /** How many selected chats were checked, and in how many groups of them the user is a member. */
    data class GroupMembershipCount(val selectedCount: Int, val memberCount: Int) : HomePageEffect
}
