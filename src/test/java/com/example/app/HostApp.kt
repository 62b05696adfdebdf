package com.example.app

import android.content.Context
import com.alibaba.android.arouter.utils.Consts
import java.io.File

/**
 * The host's side, for the tests and the launcher (never the app): on the JVM ARouter cannot scan dex
 * files for its generated route tables, but a non-debug ARouter reads them from its own cache when the
 * app version is unchanged. This seeds that cache, then the app's onCreate runs.
 */
class HostApp : App() {
    override fun onCreate() {
        val dir = Consts.ROUTE_ROOT_PAKCAGE.replace('.', '/')
        val names = javaClass.classLoader!!.getResources(dir).toList().filter { it.protocol == "file" }
            .flatMap { File(it.toURI()).listFiles()!!.map { f -> Consts.ROUTE_ROOT_PAKCAGE + "." + f.name.removeSuffix(".class") } }
            .toSet()
        val info = packageManager.getPackageInfo(packageName, 0)
        getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, names)
            .putString(Consts.LAST_VERSION_NAME, info.versionName)
            .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
            .commit()
        super.onCreate()
    }
}
