/*
 * Declares a Retrofit suspend call that GETs {path}/index, passing key as a query parameter.
 */
package com.example.module_daka.request

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DaKaRequestAPI {

    @GET("{path}/index")
    suspend fun getDaKaData(
        @Path("path") path: String,
        @Query("key") key: String
    ): DaKaRespone

}
