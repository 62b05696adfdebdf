/*
 * Payload of one entry: its id, content text, note, source and date.
 */
package com.example.module_daka.request

data class DaKaResult(

    val id: Int,

    val content: String,

    val note: String,

    val source: String,

    val date: String
)
