/*
 * Chooses the new-chat top bar. The search bar shows while search is active. Otherwise the
 * share-contacts bar shows when bannerFragments is set, and in all other cases a titled app bar
 * whose small attributes slot holds CustomTopAppBarContent. In the titled bar,
 * removeSearchAfterSearchInactive is the back action and canceLauncherSelectedContactLambda goes
 * to the slot's WantDone action.
 */
package view.newChat

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import resources.Res
import resources.title_new_chat
import org.jetbrains.compose.resources.stringResource
import view.component.CustomTopAppBar

@Composable
fun AnimatedContentScope.NewChatTopBarContent(
    isSearchActive: Boolean,
    selectedCount: Int,
    hasSelection: Boolean,
    bannerFragments: Boolean,
    contactsSearchBar: () -> Unit,
    bannerClickLambda: () -> Unit,
    onSearchClick: () -> Unit,
    removeSearchAfterSearchInactive: () -> Unit,
    isLoading: Boolean,
    loadFailed: Boolean,
    canceLauncherSelectedContactLambda: () -> Unit,
    showAttrs: Boolean)
 {
    // Search takes precedence. While it is active, bannerFragments only feeds the search bar and
    // never selects the share bar.
    if (isSearchActive) {
        ContactsSearchBar(
            selectedCount,
            hasSelection,
            bannerFragments,
            contactsSearchBar,
            bannerClickLambda,
            onSearchClick
        )
    } else {
        if (bannerFragments) {
            ShareContactsTopBar(
                removeSearchAfterSearchInactive,
                isLoading,
                loadFailed,
                canceLauncherSelectedContactLambda
            )
        } else {
            // showAttrs is read only in this branch, so it affects nothing while searching or
            // sharing.
            CustomTopAppBar(
                title = stringResource(Res.string.title_new_chat),
                onNavigateBack = removeSearchAfterSearchInactive,
                topAppBarAttrsSmall = {
                    CustomTopAppBarContent(
                        showAttrs = showAttrs,
                        isLoading = isLoading,
                        loadFailed = loadFailed,
                        onNavigateBack = canceLauncherSelectedContactLambda,
                    )
                },
            )
        }
    }
}
