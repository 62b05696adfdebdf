package com.dokiwei.lib_base.utils

import java.text.SimpleDateFormat
import java.util.Locale

/** Days and times in the device's time zone. */
object DateTimeUtils {

    private const val DATE = "yyyy-MM-dd"

    /** The day of [millis], as yyyy-MM-dd. */
    fun toDate(millis: Long): String = toDateTime(millis, DATE)

    /** The midnight that starts the day [date] (yyyy-MM-dd), in millis. */
    fun toTimestamp(date: String): Long = SimpleDateFormat(DATE, Locale.getDefault()).parse(date)!!.time

    fun toDateTime(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(millis)
}
