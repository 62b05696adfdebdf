package com.example.module.setting2.ui

/**
 * Declaration order sets the row order returned by getData.
 */
enum class SettingItemType4 {
    YinSiZhengCe,//隐私政策
    YiJianFankui,//意见反馈
    QingLiHuanCun,//清理缓存
    GuanYuWoMen,//关于我们
    GuangGao,//广告管理
}
