/*
 * Private constants for group-membership system messages: an id prefix and a user-facing text for
 * being added, removed or leaving.
 */
package repository

private const val ADDED_TO_GROUP_MESSAGE_PREFIX = "sys_added_"
private const val REMOVED_FROM_GROUP_MESSAGE_PREFIX = "sys_removed_"
private const val LEFT_GROUP_MESSAGE_PREFIX = "sys_left_"
private const val ADDED_TO_GROUP_CONTENT = "شما به گروه اضافه شدید"
private const val REMOVED_FROM_GROUP_CONTENT = "شما از گروه حذف شدید"
private const val LEFT_GROUP_CONTENT = "شما از گروه خارج شدید"
