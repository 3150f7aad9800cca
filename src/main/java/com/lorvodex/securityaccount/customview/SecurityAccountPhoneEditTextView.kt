/*
 * A phone input row made of an area-code label, a number field and a clear button.
 * PhoneTextWatcher reformats each edit through KeyboardUtils and writes the result back via
 * setPhoneNumberAndSelection. That method detaches the watcher while it sets the text, then
 * reports validity to the Listener. phoneCountryCode drives both the length filter and the
 * validity rule, so setCountryPhoneCode clears the field and refreshes the filter. setFixedPhone
 * turns the row into a read-only display.
 */
package com.lorvodex.securityaccount.customview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvodex.login.R
import com.lorvodex.login.filter.MaxLengthFilter
import com.lorvodex.login.utils.KeyboardUtils
import app.core.utils.resource.ResourceUtils
import app.theme.ColorUtils
import com.lorvodex.utils.core.PhoneUtils
import app.utils.view.ViewUtils2
import com.lorvodex.xhstheme.R.color
import io.reactivex.functions.Consumer

class SecurityAccountPhoneEditTextView : LinearLayout {
    /**
     * "86" and "1" have fixed limits. Any other value, including the empty string from
     * setCountryPhoneCode(null), allows 20 characters and needs only non-empty input.
     */
    private var phoneCountryCode: String = "86"

    /**
     * A single instance, so it can be removed and re-added by reference.
     */
    private val textWatcher = PhoneTextWatcher()

    var listener: Listener? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    constructor (context: Context) : super(context) {
        initViews()
    }

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    /**
     * Every constructor calls this, so the child views exist before any other method looks them
     * up.
     */
    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.login_view_security_account_phone_number, this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        orientation = HORIZONTAL
        setBackgroundColor(ColorUtils.getColor(color.xhsTheme_colorWhite))
        findViewById<View>(R.id.mLeftDividerLine).setBackgroundColor(ColorUtils.getColor(color.xhsTheme_colorGrayLevel5))
        findViewById<TextView>(R.id.mAreaNumberTextView).apply {
            ViewUtils2.onClick(this, Consumer {
                listener?.onAreaCodeClick()
            })
        }
        // Clearing the text runs the watcher, which hides this button and reports validity again.
        findViewById<Button>(R.id.mCancelInputImageView).apply {
            ViewUtils2.onClick(this, Consumer {
                this@SecurityAccountPhoneEditTextView.findViewById<EditText>(R.id.mPhoneNumberEditText).setText("")
            })
        }

        findViewById<EditText>(R.id.mPhoneNumberEditText).addTextChangedListener(textWatcher)
        updateInputFilter()
    }

    /**
     * The number is valid for "86" when PhoneUtils.getPhoneLength reports at least 11, for "1" at
     * least 10, and for other codes when it is non-empty. The listener is called every time, even
     * when validity has not changed.
     */
    fun updateInputValidity(number: String) {
        when (phoneCountryCode) {
            "86" -> {
                if (PhoneUtils.getPhoneLength(number) >= 11) {
                    listener?.onPhoneValidityChanged(true)
                } else {
                    listener?.onPhoneValidityChanged(false)
                }
            }

            "1" -> {
                if (PhoneUtils.getPhoneLength(number) >= 10) {
                    listener?.onPhoneValidityChanged(true)
                } else {
                    listener?.onPhoneValidityChanged(false)
                }
            }

            else -> {
                if (number.isNotEmpty()) {
                    listener?.onPhoneValidityChanged(true)
                } else {
                    listener?.onPhoneValidityChanged(false)
                }
            }
        }
    }

    fun setPhoneNumberAndSelection(newNumber: String, selection: Int) {
        findViewById<EditText>(R.id.mPhoneNumberEditText).apply {
            // Without detaching, setText would fire onTextChanged again and reformat in a loop.
            removeTextChangedListener(textWatcher)
            setText(newNumber)
            // A selection of -1 puts the cursor at the end of the new text.
            this.setSelection(if (selection == -1) this.text.length else selection)
            addTextChangedListener(textWatcher)
        }
        findViewById<Button>(R.id.mCancelInputImageView).apply {
            ViewUtils2.showIf(this, newNumber.isNotEmpty())
        }

        updateInputValidity(newNumber)
    }

    /**
     * Hides the area code, clear button and divider, then shows "+code phone" with room for 20
     * characters and disables editing. The watcher stays detached, so later text is neither
     * reformatted nor validated.
     */
    fun setFixedPhone(phoneAreaCode: String, phone: String) {
        ViewUtils2.showIf(findViewById<TextView>(R.id.mAreaNumberTextView), false)
        ViewUtils2.showIf(findViewById<Button>(R.id.mCancelInputImageView), false)
        ViewUtils2.showIf(findViewById<View>(R.id.mLeftDividerLine), false)

        findViewById<EditText>(R.id.mPhoneNumberEditText).apply {
            filters = arrayOf<InputFilter>(MaxLengthFilter(20))
            removeTextChangedListener(textWatcher)
            setText("+$phoneAreaCode $phone")
            isEnabled = false
        }
    }

    /**
     * Maps 86 to 11 characters, 1 to 10 and anything else to 20. The new filter replaces all
     * existing filters.
     */
    fun updateInputFilter() {
        val maxLength = when (phoneCountryCode) {
            "86" -> 11
            "1" -> 10
            else -> 20
        }

        findViewById<EditText>(R.id.mPhoneNumberEditText).apply {
            filters = arrayOf<InputFilter>(MaxLengthFilter(maxLength))
        }
    }

    /**
     * 获取输入
     */
    fun getInputView(): EditText = findViewById(R.id.mPhoneNumberEditText)

    fun getPhoneCountryCode(): String = phoneCountryCode

    /**
     * 获取去掉空格的手机号
     */
    fun getPhoneNumber(): String = findViewById<EditText>(R.id.mPhoneNumberEditText).text.toString().replace(" ", "")

    /**
     * 设置国家区号。
     */
    fun setCountryPhoneCode(countryPhoneCode: String?) {
        // Null becomes empty, which falls into the rules for other codes.
        this.phoneCountryCode = countryPhoneCode ?: ""
        findViewById<TextView>(R.id.mAreaNumberTextView).apply {
            text = ResourceUtils.getFormattedString(this@SecurityAccountPhoneEditTextView, R.string.login_phone_code_prefix, phoneCountryCode)
        }
        findViewById<TextView>(R.id.mAreaNumberTextView).setTextColor(ColorUtils.getColor(color.xhsTheme_colorGrayLevel2))

        // Clearing the field runs the watcher, so the listener hears that the number is invalid.
        findViewById<EditText>(R.id.mPhoneNumberEditText).setText("")
        updateInputFilter()
    }

    fun setPhoneHintText(inputPhoneHintText: String) {
        findViewById<EditText>(R.id.mPhoneNumberEditText).hint = inputPhoneHintText
        findViewById<EditText>(R.id.mPhoneNumberEditText).setHintTextColor(ColorUtils.getColor(color.xhsTheme_colorGrayLevel3))
    }

    /**
     * An inner class, so it reads the current phoneCountryCode on every edit.
     */
    inner class PhoneTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            findViewById<Button>(R.id.mCancelInputImageView).apply {
                ViewUtils2.showIf(this, s.toString().isNotEmpty())
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        /**
         * count < before tells the formatter that text was deleted. When typing one digit makes
         * the formatted text one character longer than s, a space was inserted, so the cursor
         * moves by 2. Other insertions move it by 1, and deletions leave it at startIndex.
         */
        override fun onTextChanged(s: CharSequence?, startIndex: Int, before: Int, count: Int) {
            val newText = s.toString().replace(" ", "").trim()
            val formattedNumber = KeyboardUtils.formatPhoneNumber(phoneCountryCode, newText, startIndex, count < before)

            var newSelect = if (count - before > 0) {
                // 自然增长，增加字符，需要跳过空格
                if (formattedNumber.length - s.toString().length == 1) {
                    startIndex + 2
                } else {
                    // 增加字符，光标后移一位
                    startIndex + 1
                }
            } else {
                // 删除字符，光标无移动
                startIndex
            }
            setPhoneNumberAndSelection(formattedNumber, newSelect)
        }
    }

    /**
     * The host sets listener, and these callbacks are skipped while it is null.
     */
    interface Listener {
        fun onAreaCodeClick()
        fun onPhoneValidityChanged(isValid: Boolean)
    }
}
