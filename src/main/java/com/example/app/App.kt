/*
 * Initializes DialogX, MMKV and ARouter at process start, before any screen uses them.
 */
package com.example.app

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.kongzue.dialogx.DialogX
import com.tencent.mmkv.MMKV

open class App : Application() {

    override fun onCreate() {
        super.onCreate()
        DialogX.init(this)
        // MMKVUtils reads MMKV.defaultMMKV, which needs this first.
        MMKV.initialize(this)
        ARouter.init(this)
    }
}
