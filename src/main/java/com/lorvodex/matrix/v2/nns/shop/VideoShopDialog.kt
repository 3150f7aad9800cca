package com.lorvodex.matrix.v2.nns.shop

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.core.matrix.commerce.goods.NnsGoodsLauncher
import app.core.utils.rx.subscribeWithScope
import app.error.ErrorLogger
import app.framework.BaseController
import app.framework.BaseLinker
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.PurchaseGoodsResp
import com.lorvodex.matrix.minezo.model.FollowNoteModel

/**
 * The bottom sheet of the goods a video note links to: it shows [info]'s title and how many goods the note links,
 * asks the back end for the note's goods, lists them by title and price, and opens the goods layer of the one
 * tapped from [host], the screen that opened the sheet, told the note, its author and the feed it was tapped in.
 */
class VideoShopDialog(private val host: Context, private val info: VideoShopInfo) : XhsBottomSheetDialog(host) {

    override fun createLinker(parentViewGroup: ViewGroup): BaseLinker<*, *, *, *> {
        val view = LayoutInflater.from(context).inflate(R.layout.matrix_nns_shop_dialog, parentViewGroup, false)
        return BaseLinker<View, ShopController, Any, Any?>(view, ShopController(view), null)
    }

    private inner class ShopController(private val view: View) : BaseController<Any, Any, Any>() {

        override fun onAttach(savedInstanceState: Bundle?) {
            view.findViewById<TextView>(R.id.shopTitle)!!.text = info.title
            view.findViewById<TextView>(R.id.shopGoodsCount)!!.text =
                context.getString(R.string.matrix_nns_shop_goods_count, info.goodsNum)
            FollowNoteModel.getBridgeGoods(info.noteId, info.source, info.trackExtra)
                .subscribeWithScope(this, { showGoods(it.goods) }, ErrorLogger::logError)
        }

        private fun showGoods(goods: List<PurchaseGoodsResp.GoodsItem>) {
            val list = view.findViewById<LinearLayout>(R.id.shopGoodsList)!!
            list.removeAllViews()
            for (item in goods) {
                val row = LayoutInflater.from(context).inflate(R.layout.matrix_nns_shop_goods_item, list, false)
                row.findViewById<TextView>(R.id.shopGoodsTitle)!!.text = item.title
                row.findViewById<TextView>(R.id.shopGoodsPrice)!!.text =
                    context.getString(R.string.matrix_nns_shop_goods_price, item.price)
                row.setOnClickListener { openGoods(item) }
                list.addView(row)
            }
        }

        private fun openGoods(item: PurchaseGoodsResp.GoodsItem) {
            NnsGoodsLauncher.openGoodsDetail(host, item.id, item.contractId, info.noteId, info.noteType,
                info.noteUserId, info.sourceNoteId, info.noteMediaType, info.source)
            dismiss()
        }
    }
}
