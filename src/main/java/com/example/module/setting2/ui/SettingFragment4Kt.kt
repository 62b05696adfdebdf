@file:JvmName("SettingFragment4Kt")

package com.example.module.setting2.ui

import com.example.module.setting2.R

/**
 * Builds one row per SettingItemType4 entry in declaration order, so the list follows the enum's
 * order. The when has no else branch, so a new entry fails to compile until it gets a row here.
 */
internal fun getData() = SettingItemType4.entries.map {
    when (it) {
        SettingItemType4.YinSiZhengCe -> SettingData4(
            type = it,
            leftIcon = R.drawable.drawable_333333_2,
            leftString = "隐私政策",
            leftBottomString = "Privacy policy"
        )

        SettingItemType4.YiJianFankui -> SettingData4(
            type = it,
            leftIcon = R.drawable.drawable_333333_2,
            leftString = "意见反馈",
            leftBottomString = "Feedback"
        )

        SettingItemType4.QingLiHuanCun -> SettingData4(
            type = it,
            leftIcon = R.drawable.drawable_333333_2,
            leftString = "清理缓存",
            leftBottomString = "Clear the cache"
        )

        SettingItemType4.GuanYuWoMen -> SettingData4(
            type = it,
            leftIcon = R.drawable.drawable_333333_2,
            leftString = "关于我们",
            leftBottomString = "About us"
        )

        SettingItemType4.GuangGao -> SettingData4(
            type = it,
            leftIcon = R.drawable.drawable_333333_2,
            leftString = "个性化广告管理",
            leftBottomString = "Advertising management"
        )

    }
}
