package com.lorvodex.login.customview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A gender choice that a tap checks: while checkable, a tap flips it and tells the listener; a checked box shows
 * red, an unchecked one gray.
 */
class GenderCheckBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface OnCheckChangeListener {
        fun onCheckChanged(checked: Boolean)
    }

    private var listener: OnCheckChangeListener? = null
    private var checkable = true
    var isChecked = false
        private set

    init {
        gravity = Gravity.CENTER
        setChecked(false)
        setOnClickListener {
            if (checkable) {
                setChecked(!isChecked)
                listener?.onCheckChanged(isChecked)
            }
        }
    }

    fun setOnCheckChangeListener(listener: OnCheckChangeListener) {
        this.listener = listener
    }

    fun setChecked(checked: Boolean) {
        isChecked = checked
        setBackgroundColor(if (checked) Color.parseColor("#FF2442") else Color.parseColor("#EEEEEE"))
        setTextColor(if (checked) Color.WHITE else Color.parseColor("#333333"))
    }

    fun setCheckable(checkable: Boolean) {
        this.checkable = checkable
    }
}
