package com.dokiwei.lib_net.client

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /** When this system property is set, requests go to its base URL instead (a server on this machine). */
    const val BASE_URL_PROPERTY = "lib_net.baseUrl"

    fun build(baseUrl: String): Retrofit.Builder = Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
}
