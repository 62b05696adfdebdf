@file:JvmName("SettingFragment2Kt")

package com.example.module.setting2.ui

import com.example.module.setting2.R

/**
 * Builds one row per SettingItemType entry in declaration order, so the list follows the enum's
 * order. The when has no else branch, so a new entry fails to compile until it gets a row here.
 */
internal fun getData() = SettingItemType.entries.map {
    when (it) {
        SettingItemType.YinSiZhengCe -> SettingData2(
            type = it,
            leftIcon = R.drawable.drawable_333333_2,
            leftString = "隐私政策",
            leftBottomString = "Privacy policy"
        )

        SettingItemType.YiJianFankui -> SettingData2(
            type = it,
            leftIcon = R.drawable.drawable_333333_2,
            leftString = "意见反馈",
            leftBottomString = "Feedback"
        )

        SettingItemType.QingLiHuanCun -> SettingData2(
            type = it,
            leftIcon = R.drawable.drawable_333333_2,
            leftString = "清理缓存",
            leftBottomString = "Clear the cache"
        )

        SettingItemType.GuanYuWoMen -> SettingData2(
            type = it,
            leftIcon = R.drawable.drawable_333333_2,
            leftString = "关于我们",
            leftBottomString = "About us"
        )

        SettingItemType.GuangGao -> SettingData2(
            type = it,
            leftIcon = R.drawable.drawable_333333_2,
            leftString = "个性化广告管理",
            leftBottomString = "Advertising management"
        )

    }
}
