/*
 * Holds the relative path of every backend endpoint the client calls, grouped by service prefix
 * such as auth, contacts, file-manager, groups-chat, user-account, signal and app-version. Each
 * path is a plain string constant without a leading slash. Segments in braces are placeholders
 * that urlBuilder fills by exact key match before the path is used.
 */
package service

object ApiServicesRoutes {

    const val AUTH_SEND_OTP = "auth/v1/otp/send"
    const val AUTH_VERIFY_OTP = "auth/v1/otp/verify"

    const val AUTH_CHECK_USER = "auth/v1/check-user"
    const val AUTH_TOKEN_REFRESH = "auth/v1/token/refresh"
    const val AUTH_DEVICE_LOGOUT = "auth/v1/devices/logout"

    const val AUTH_ANON_TOKEN = "auth/v1/qr/anon-token"
    const val AUTH_QR_REQUEST = "auth/v1/qr/request"
    const val AUTH_QR_STATUS = "auth/v1/qr/status"
    const val AUTH_QR_APPROVE = "auth/v1/qr/approve"
    const val AUTH_QR_COMPLETE = "auth/v1/qr/complete"

    const val AUTH_CHANGE_EMAIL = "auth/v1/email/change"

    const val CONTACT_SYNC = "contacts/v1/synchronize"
    const val CONTACT_ADD = "contacts/v1/contact"
    /**
     * urlBuilder fills the {userId} placeholder, so passing the pair userId to 42 yields
     * contacts/v1/contact/42.
     */
    const val CONTACT_DELETE = "contacts/v1/contact/{userId}"
    const val CONTACT_INVITE_TEXT = "contacts/v1/invite"

    const val PROFILE_PICTURE_UPLOAD_URL = "file-manager/v1/profile-picture/upload-url"
    const val PROFILE_PICTURE_CONFIRM = "file-manager/v1/profile-picture/confirm"
    /**
     * Here the placeholder sits in the middle of the path, before the download segment.
     */
    const val PROFILE_PICTURE_DOWNLOAD = "file-manager/v1/profile-picture/{userId}/download"
    const val PROFILE_PICTURE_DELETE = "file-manager/v1/profile-picture"

    const val FILE_UPLOAD_INITIATE = "file-manager/v1/uploads"
    /**
     * This path needs both a sessionId and a partNumber pair in urlBuilder, so session s1 and part
     * 3 give file-manager/v1/uploads/s1/parts/3/url. A key that is not passed stays in the path as
     * literal braces.
     */
    const val FILE_UPLOAD_REFRESH_PART_URL = "file-manager/v1/uploads/{sessionId}/parts/{partNumber}/url"
    const val FILE_UPLOAD_COMPLETE = "file-manager/v1/uploads/{sessionId}/complete"
    /**
     * FILE_UPLOAD_CANCEL and FILE_UPLOAD_STATUS hold the same path, so nothing in the string
     * itself tells the two apart.
     */
    const val FILE_UPLOAD_CANCEL = "file-manager/v1/uploads/{sessionId}"
    const val FILE_UPLOAD_STATUS = "file-manager/v1/uploads/{sessionId}"

    const val FILE_DOWNLOAD = "file-manager/v1/files/{fileId}/download"
    const val FILE_PREVIEW_UPLOAD_URL = "file-manager/v1/files/{fileId}/preview/upload-url"
    const val FILE_PREVIEW_CONFIRM = "file-manager/v1/files/{fileId}/preview/confirm"
    const val FILE_PREVIEW_DOWNLOAD = "file-manager/v1/files/{fileId}/preview/download"

    const val GROUP_CREATE = "groups-chat/v1/groups"
    const val GROUP_ADD_MEMBERS = "groups-chat/v1/groups/{groupId}/members"
    const val GROUP_CHANGE_ROLE = "groups-chat/v1/groups/{groupId}/role"
    const val GROUP_UPDATE = "groups-chat/v1/groups/{groupId}"
    /**
     * GROUP_ADD_MEMBERS and GROUP_GET_MEMBERS also share one path.
     */
    const val GROUP_GET_MEMBERS = "groups-chat/v1/groups/{groupId}/members"
    const val GROUP_CLEAR_CHAT = "groups-chat/v1/groups/{groupId}/clear"
    const val GROUP_DELETE = "groups-chat/v1/groups/{groupId}/deleted"
    const val GROUP_DELETE_MESSAGES = "groups-chat/v1/groups/{groupId}/messages"
    const val GROUP_LEAVE = "groups-chat/v1/groups/{groupId}/leave"
    const val GROUP_DELETE_MEMBER = "groups-chat/v1/groups/{groupId}/member"

    const val USER_GET_PROFILE = "user-account/v1/profile"
    /**
     * The personal, privacy and notifications paths each appear twice in this group, once for
     * update and once for get, with identical strings.
     */
    const val USER_UPDATE_PERSONALIZE_SETTINGS = "user-account/v1/personal"
    const val USER_UPDATE_PRIVACY_SETTINGS = "user-account/v1/privacy"
    const val USER_UPDATE_NOTIFICATION_SETTINGS = "user-account/v1/notifications"
    const val USER_GET_DISPLAY_NAME = "user-account/v1/profile/{userId}/display-name"
    const val USER_GET_PRIVACY_SETTINGS = "user-account/v1/privacy"
    const val USER_UPDATE_NAME = "user-account/v1/profile/name"
    const val USER_UPDATE_BIO = "user-account/v1/profile/bio"
    const val USER_UPDATE_USERNAME = "user-account/v1/profile/username"
    const val USER_UPDATE_PROFILE_PICTURE = "user-account/v1/profile/profile-picture"
    const val USER_GET_PERSONALIZE_SETTINGS = "user-account/v1/personal"
    const val USER_GET_NOTIFICATION_SETTINGS = "user-account/v1/notifications"

    const val SIGNAL_UPLOAD_KEYS = "signal/v1/keys"
    const val SIGNAL_PREKEY_COUNT = "signal/v1/keys/count"
    const val SIGNAL_REPLENISH_PREKEYS = "signal/v1/keys/prekeys"
    /**
     * Placeholder key names are case sensitive, since urlBuilder matches the exact text between
     * the braces.
     */
    const val SIGNAL_FETCH_KEYS = "signal/v1/keys/bundle/{userId}"
    const val SIGNAL_ROTATE_SIGNED_PREKEY = "signal/v1/keys/signed-prekey"
    const val SIGNAL_DEVICE_DISPLAY_NAME = "signal/v1/devices/display-name"

    const val APP_CHECK_UPDATE = "app-version/v1/client/check-update"


}
