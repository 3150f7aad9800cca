package com.lorvodex.matrix.minezo.entities

/** Mini programs a video note links to, instead of goods; their callers read no field of them. */
class SwanGoods {
    class SwanGoodsItems
}
