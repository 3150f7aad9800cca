package com.lorvodex.entities

/** A photo filter as notes and the filter lists name it. */
data class XhsFilterModel(
    var id: String = "",
    var filterId: String? = null,
    var chinaName: String = "",
    var filterEntranceName: String = "",
    var filterDesc: String = "",
    var userCountDesc: String = "",
    var shareMask: String = "",
    var path: String? = null,
    var imageList: List<String> = emptyList()
)
