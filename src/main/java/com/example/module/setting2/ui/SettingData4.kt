/*
 * Plain data for one settings row: its type, icon and two labels.
 */
package com.example.module.setting2.ui

data class SettingData4(
    val type: SettingItemType4,
    val leftIcon: Int,
    val leftString: String,
    val leftBottomString: String,
)
