package com.lorvodex.foundation.framework.v2.result

import android.content.Intent

/** One result handed back to an Activity: the request it answers, the result code and the data. */
data class ActivityResultData(val requestCode: Int, val resultCode: Int, val data: Intent?)
