package com.lorvodex.xhstheme.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Toolbar

/** The theme's title bar. */
class XYToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs)
