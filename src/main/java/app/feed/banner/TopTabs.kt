/*
 * Describes one top tab: id and name, a subtitle from sub_title, a TabIcon from the icon key, and
 * separate SpannableString titles for the selected and unselected states.
 */
package app.feed.banner

import android.text.SpannableString

import com.google.gson.annotations.SerializedName

data class TopTabs(
    var id: String = "",
    var name: String = "",
    @SerializedName("sub_title")
    var subTitle: String = "",
    @SerializedName("icon")
    var tabIcon: TabIcon = TabIcon(),
    var selectedTabTitle: SpannableString = SpannableString(""),
    var unSelectedTabTitle: SpannableString = SpannableString("")
)
