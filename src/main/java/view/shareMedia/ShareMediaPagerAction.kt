package view.shareMedia

/** What the share page sends its view model; the cases that carry data stand in their own files. */
sealed interface ShareMediaPagerAction

data object OnSendClick : ShareMediaPagerAction

data object OnConfirmSendClick : ShareMediaPagerAction

data object OnDismissMaxContactsDialog : ShareMediaPagerAction

data object OnNewContactClick : ShareMediaPagerAction
