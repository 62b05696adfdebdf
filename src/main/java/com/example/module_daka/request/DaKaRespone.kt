/*
 * Response envelope holding a status code, a message and the DaKaResult payload.
 */
package com.example.module_daka.request

data class DaKaRespone(

    val code: Int,

    val msg: String,

    val result: DaKaResult
)
