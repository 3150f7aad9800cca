package com.lorvodex.android.xhscomm.event

import android.os.Bundle

/** A named notice that one part of the app sends to the listeners registered for the name, with optional data. */
class Event @JvmOverloads constructor(val name: String, val data: Bundle? = null)
