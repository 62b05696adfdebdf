// Stand-in for the daily-sentence web API, which can't be reached here: a small HTTP server on this
// machine that answers GET {path}/index?key=... in DaKaRespone's shape, its sentence chosen by the
// date from a few of its own. Point RetrofitClient at it with the lib_net.baseUrl system property.
package com.example.stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.LocalDate

class DaKaApiServer(port: Int = 0) {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val found = exchange.requestURI.path.endsWith("/index") && exchange.requestURI.query.orEmpty().startsWith("key=")
            val today = LocalDate.now()
            val (content, note) = SENTENCES[(today.toEpochDay() % SENTENCES.size).toInt()]
            val body = Gson().toJson(
                if (found) mapOf(
                    "code" to 200, "msg" to "success",
                    "result" to mapOf("id" to today.toEpochDay(), "content" to content, "note" to note, "source" to "", "date" to today.toString())
                ) else mapOf("code" to 404, "msg" to "not found")
            ).toByteArray()
            exchange.sendResponseHeaders(if (found) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private companion object {
        val SENTENCES = listOf(
            "Every day is a new beginning." to "每一天都是新的开始。",
            "Little by little, one travels far." to "积少成多，行远自迩。",
            "Reading is to the mind what exercise is to the body." to "读书之于心灵，犹如运动之于身体。",
        )
    }
}
