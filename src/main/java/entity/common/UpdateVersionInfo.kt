package entity.common

import update.UpdateType

/**
 * 版本更新信息
 */
data class UpdateVersionInfo(
    val updateType: UpdateType = UpdateType.NO_UPDATE,
    val latestVersionName: String? = null,
    val changeList: List<String> = emptyList(),
    val downloadUrl: String? = null,
)
