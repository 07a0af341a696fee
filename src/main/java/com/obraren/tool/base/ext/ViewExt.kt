/*
 * Lets screens style views from text settings. Colours, sizes and radii arrive as strings and are
 * parsed here; blank or unparsable values leave a property unset or count as zero. toDimension
 * turns dp text into pixels for both the shape and the text styling, and the alias functions
 * forward to the same code.
 */
package com.obraren.tool.base.ext

import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.xm.ark.utils.PxUtils

/** Runs [action] when the view is clicked. */
fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

fun View.doOnClick(action: (View) -> Unit) = onClick(action)

fun View.show() {
    visibility = View.VISIBLE
}

/** dp to px with the screen's density: hands the value to the ad SDK's PxUtils.dip2px. */
fun dp2px(dp: Float): Int = PxUtils.dip2px(dp)

/** A dimension written as text in dp ("12" or "12dp") to px; empty text is 0. */
fun toDimension(value: String): Float {
    // Only a trailing dp is accepted: "12dp" becomes 12 and, at density 3, returns 36, while
    // "12px", "" and "abc" fail toFloatOrNull and return 0.
    val number = value.trim().removeSuffix("dp").toFloatOrNull() ?: return 0f
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number, Resources.getSystem().displayMetrics)
}

/**
 * Blank means unset; any other text goes straight to Color.parseColor, which throws
 * IllegalArgumentException for text it cannot read, such as "red1".
 */
private fun parseColorOrNull(value: String): Int? = if (value.isBlank()) null else Color.parseColor(value)

/**
 * Gives the view a rounded shape background: a fill from [startColor] to [endColor] (one colour if
 * [endColor] is empty), a [strokeWidth]-dp outline in [strokeColor] and [radius]-dp corners. Empty values are left unset.
 */
fun View.setShapeStyle(startColor: String, endColor: String, strokeColor: String, strokeWidth: String, radius: String) {
    val drawable = GradientDrawable()
    val start = parseColorOrNull(startColor)
    val end = parseColorOrNull(endColor)
    // A gradient needs both ends; an end colour without a start colour leaves the fill unset.
    if (start != null && end != null) {
        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        drawable.colors = intArrayOf(start, end)
    } else if (start != null) {
        drawable.setColor(start)
    }
    val stroke = parseColorOrNull(strokeColor)
    if (stroke != null) {
        // The width is truncated to whole pixels: "1.5" at density 1.5 gives 2.25 and a 2 px
        // stroke, and a blank width gives 0.
        drawable.setStroke(toDimension(strokeWidth).toInt(), stroke)
    }
    drawable.cornerRadius = toDimension(radius)
    background = drawable
}

fun View.applyShapeBackground(startColor: String, endColor: String, strokeColor: String, strokeWidth: String, radius: String) =
    setShapeStyle(startColor, endColor, strokeColor, strokeWidth, radius)

/**
 * Styles a title: text in a left-to-right gradient from [startColor] to [endColor], [sizeSp] text size,
 * a shadow in [shadowColor] of [shadowRadius] dp. Empty values are left unset.
 */
fun setTextStyle(textView: TextView, startColor: String, endColor: String, sizeSp: String, shadowColor: String, shadowRadius: String) {
    // The size must be a bare number: "16" sets 16 sp, while "16sp" does not parse and leaves the
    // size as it was.
    sizeSp.toFloatOrNull()?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
    val start = parseColorOrNull(startColor)
    val end = parseColorOrNull(endColor)
    if (start != null && end != null) {
        // The gradient spans the text as it is measured now; text set later is shaded over this
        // same width, with CLAMP painting the end colour past it.
        val width = textView.paint.measureText(textView.text.toString())
        textView.paint.shader = LinearGradient(0f, 0f, width, 0f, start, end, Shader.TileMode.CLAMP)
        textView.invalidate()
    }
    val shadow = parseColorOrNull(shadowColor)
    if (shadow != null) {
        textView.setShadowLayer(toDimension(shadowRadius), 0f, 0f, shadow)
    }
}
