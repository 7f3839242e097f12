package app.torritor.api

import app.torritor.ui.preferences.IconPackInfo
import kotlinx.serialization.Serializable

/**
 * 图标包api数据结构
 *
 *
 */
@Serializable
data class IconPacksApiResultData(
    val total: Int = 0,
    val list: List<IconPackInfo> = emptyList(),
)
