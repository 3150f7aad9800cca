package com.lorvodex.skynet.gson

import com.google.gson.Gson

/** The one Gson instance the network code converts JSON with. */
object GsonHelper {
    private val gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson
}
