package com.lorvodex.login.filter

import android.text.InputFilter

/** Keeps a field's text to at most [max] characters (the grouping spaces of a phone number count). */
class MaxLengthFilter(max: Int) : InputFilter.LengthFilter(max)
