package com.example.module.setting2.ui

import com.example.module.setting2.R

/**
 * Builds one row per SettingItemType4 entry, in declaration order; all rows share the same left
 * icon.
 */
fun getData(): List<SettingData4> {
    return SettingItemType4.entries.map {
        // The when has no else, so adding an enum entry will not compile until it gets a branch
        // here.
        when (it) {
            SettingItemType4.YinSiZhengCe -> {
                return@map SettingData4(
                    type = it,
                    leftIconResId = R.drawable.drawable_333333_2,
                    text1 = "隐私政策",
                    text2 = "Privacy policy"
                )
            }

            SettingItemType4.YiJianFankui -> {
                return@map SettingData4(
                    type = it,
                    leftIconResId = R.drawable.drawable_333333_2,
                    text1 = "意见反馈",
                    text2 = "Feedback"
                )
            }

            SettingItemType4.QingLiHuanCun -> {
                return@map SettingData4(
                    type = it,
                    leftIconResId = R.drawable.drawable_333333_2,
                    text1 = "清理缓存",
                    text2 = "Clear the cache"
                )
            }

            SettingItemType4.GuanYuWoMen -> {
                return@map SettingData4(
                    type = it,
                    leftIconResId = R.drawable.drawable_333333_2,
                    text1 = "关于我们",
                    text2 = "About us"
                )
            }

            SettingItemType4.GuangGao -> {
                return@map SettingData4(
                    type = it,
                    leftIconResId = R.drawable.drawable_333333_2,
                    text1 = "个性化广告管理",
                    text2 = "Advertising management"
                )
            }
        }
    }
}
