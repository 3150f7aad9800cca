package com.lorvodex.sharesdk.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.share.GoodsRankInfo
import com.lorvodex.sharesdk.R

/** The award line of a goods share card: the award's short name and the goods' place in it. */
class AliothRedHeartRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun bindAward(rankInfo: GoodsRankInfo) {
        text = context.getString(R.string.sharesdk_alioth_rank_award, rankInfo.shortAwardname, rankInfo.rank)
    }
}
