/*
 * Data holder for a place page's share payload, with optional share and mini program details, a
 * note count and display text.
 */
package app.share

import com.lorvodex.entities.MiniProgramInfo
import com.lorvodex.entities.ShareInfoDetail

data class PoiPageShareInfo(
    val id: String = "",
    val shareInfo: ShareInfoDetail? = null,
    val miniProgramInfo: MiniProgramInfo? = null,
    val noteNum: Int = 0,
    val subTitle: String = "",
    val poiTitle: String = "",
    val poiDesc: String = "",
    val image: String = "",
    var extension: ShareExtCorrect? = null
)
