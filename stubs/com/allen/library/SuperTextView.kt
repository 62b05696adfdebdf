// Stand-in for com.allen.library.SuperTextView, which no registry here serves: a plain settings row
// (left icon, left text, right text, right icon) with the setters the settings screen calls.
package com.allen.library

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class SuperTextView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val leftIcon = ImageView(context)
    private val leftText = TextView(context).apply { setTextColor(Color.parseColor("#333333")) }
    private val rightText = TextView(context).apply { setTextColor(Color.GRAY) }
    private val rightIcon = ImageView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        setPadding(32, 0, 32, 0)
        addView(leftIcon)
        addView(leftText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = 24 })
        addView(rightText)
        addView(rightIcon)
    }

    /** This row has no checkbox: nothing to make (non-)clickable. */
    fun setCbClickable(clickable: Boolean) = this

    /** This row has no switch: nothing to make (non-)clickable. */
    fun setSwitchClickable(clickable: Boolean) = this

    fun setLeftIcon(resId: Int) = apply { leftIcon.setImageResource(resId) }

    fun setLeftString(text: CharSequence) = apply { leftText.text = text }

    fun setLeftTextIsBold(bold: Boolean) = apply { leftText.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT }

    fun setRightString(text: CharSequence) = apply { rightText.text = text }

    fun setRightIcon(resId: Int) = apply { rightIcon.setImageResource(resId) }
}
