package app.chat.ui

/** Outcome of a permission request: Granted, DeniedTemporary(rationale flag) or DismissedState once handled. */
interface PermissionResult

object Granted : PermissionResult

object DismissedState : PermissionResult
