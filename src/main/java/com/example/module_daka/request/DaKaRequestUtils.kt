/*
 * Fetches the everyday entry inside a caller-supplied lifecycle scope and hands the outcome to one
 * of two callbacks, with the network call on the IO dispatcher.
 */
package com.example.module_daka.request

import androidx.lifecycle.LifecycleCoroutineScope

import com.dokiwei.lib_net.client.RetrofitClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DaKaRequestUtils {
    companion object {

        private const val baseurl = "https://apis.tianapi.com/"

        private const val key = "YOUR_API_KEY"

        /**
         * Created once on first companion access and shared by every request.
         */
        private val api = RetrofitClient.build(baseurl).build().create(DaKaRequestAPI::class.java)

        fun getDaKaData(
            lifecycle: LifecycleCoroutineScope,
            success: suspend CoroutineScope.(DaKaResult) -> Unit,
            fail: (e: Throwable) -> Unit
        ) {
            lifecycle.launch(Dispatchers.IO) {
                val result: Result<DaKaRespone> = runCatching {
                    api.getDaKaData("everyday", key)
                }
                result.onSuccess {
                    withContext(Dispatchers.Main) {
                        success(it.result)
                    }
                }
                // Unlike success, fail runs on the IO thread, so UI work there needs its own
                // switch to Main.
                result.onFailure {
                    fail(it)
                }
            }
        }

    }
}
