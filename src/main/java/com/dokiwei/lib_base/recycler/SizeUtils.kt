/*
 * Converts dp to pixels by display density, rounded: 3dp at density 2.5 is 7.5, so 8.
 */
package com.dokiwei.lib_base.recycler

import android.content.Context
import kotlin.math.roundToInt

fun Context.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()
