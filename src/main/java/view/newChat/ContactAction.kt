package view.newChat

/**
 * An action on the new-chat contact list (click, invite click, delete-from-device toggle …); each
 * one is its own class in this package.
 */
interface ContactAction
