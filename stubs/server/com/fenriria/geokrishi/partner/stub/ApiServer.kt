// Stand-in for the app's API server and the weather API, which can't be had here: one HTTP server
// on 127.0.0.1 (the JDK's own), answering the endpoints of service.GeoKrishiService under /api/
// and of service.WeatherService under /weather/, from data that its caller stores.
package com.fenriria.geokrishi.partner.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class ApiServer {
    val gson = Gson()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = mutableListOf<Route>()

    /** Access tokens handed out at log in, each to its user name. */
    val tokens = mutableMapOf<String, String>()

    val login = LoginApi(this)
    val home = HomeApi(this)
    val weather = WeatherApi(this)
    val menus = MenusApi(this)
    val palika = PalikaApi(this)
    val notifications = NotificationsApi(this)
    val farmers = FarmersApi(this)
    val csa = CsaApi(this)
    val tools = ToolsApi(this)
    val videos = VideosApi(this)
    val bazar = BazarApi(this)
    val gyan = GyanApi(this)

    private val apis: List<Api<*>> = listOf(login, home, weather, menus, palika, notifications, farmers, csa, tools, videos, bazar, gyan)

    val url: String get() = "http://127.0.0.1:${http.address.port}/"
    val apiBaseUrl: String get() = url + "api/"
    val weatherBaseUrl: String get() = url + "weather/"

    init {
        apis.forEach { it.routes() }
        http.createContext("/") { exchange -> exchange.use { serve(it) } }
        http.start()
    }

    fun stop() = http.stop(0)

    /** Empties every store and forgets the tokens. */
    fun reset() {
        tokens.clear()
        apis.forEach { it.reset() }
    }

    /** Fills each store from its file `<name>.json` in dir, where there is one. */
    fun loadSample(dir: File) {
        apis.forEach { api -> File(dir, api.name + ".json").takeIf { it.exists() }?.let { api.load(it.readText()) } }
    }

    fun newToken(user: String): String = UUID.randomUUID().toString().also { tokens[it] = user }

    /** A route under /api/ needs a token unless open is set; /weather/ routes need none. */
    fun route(method: String, path: String, open: Boolean = false, handler: (Call) -> Reply) {
        val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
        val pattern = Regex("/" + path.replace(Regex("\\{\\w+}"), "([^/]+)").trimEnd('/') + "/?")
        routes += Route(method, pattern, names, open || path.startsWith("weather/"), handler)
    }

    fun get(path: String, open: Boolean = false, handler: (Call) -> Reply) = route("GET", path, open, handler)
    fun post(path: String, open: Boolean = false, handler: (Call) -> Reply) = route("POST", path, open, handler)

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val matches = routes.filter { it.pattern.matches(path) }
        val route = matches.firstOrNull { it.method == exchange.requestMethod }
        val reply = when {
            matches.isEmpty() -> Reply.error(404, "Not found")
            route == null -> Reply.error(405, "Method not allowed")
            else -> {
                val user = exchange.requestHeaders.getFirst("Authorization")
                    ?.removePrefix("Bearer ")?.let { tokens[it] }
                if (!route.open && user == null) Reply.error(401, "Token is invalid or expired")
                else {
                    val values = route.pattern.matchEntire(path)!!.groupValues.drop(1).map { decode(it) }
                    val call = Call(
                        route.names.zip(values).toMap(), query(exchange.requestURI.rawQuery),
                        exchange.requestBody.readBytes().decodeToString(), user, this
                    )
                    try {
                        route.handler(call)
                    } catch (e: BadRequest) {
                        Reply.error(400, e.message ?: "Bad request")
                    }
                }
            }
        }
        val bytes = reply.bytes ?: gson.toJson(reply.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { it.substringBefore('=').let(::decode) to decode(it.substringAfter('=', "")) }

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

    private class Route(
        val method: String, val pattern: Regex, val names: List<String>, val open: Boolean,
        val handler: (Call) -> Reply
    )
}

/** One request: its path parameters, query parameters, body and the user its token belongs to. */
class Call(
    val path: Map<String, String>,
    val query: Map<String, String>,
    val body: String,
    val user: String?,
    private val server: ApiServer
) {
    fun <T> body(type: Class<T>): T = server.gson.fromJson(body, type) ?: throw BadRequest("Empty body")

    fun int(name: String): Int = (path[name] ?: query[name])?.toIntOrNull() ?: throw BadRequest("$name must be a number")

    /** A query parameter, or null when it is absent or blank. */
    fun param(name: String): String? = query[name]?.takeIf { it.isNotBlank() }
}

class Reply(val code: Int, val body: Any?, val bytes: ByteArray? = null, val contentType: String = "application/json") {
    companion object {
        fun ok(body: Any?) = Reply(200, body)
        fun error(code: Int, message: String) = Reply(code, mapOf("message" to message))
        fun file(bytes: ByteArray, contentType: String) = Reply(200, null, bytes, contentType)
    }
}

class BadRequest(message: String) : Exception(message)

/** One store of the server, with its routes; its data is an object of type D that Gson can read. */
abstract class Api<D : Any>(val server: ApiServer, val name: String, private val type: Class<D>, private val empty: () -> D) {
    var data: D = empty()

    abstract fun routes()

    fun reset() {
        data = empty()
    }

    fun load(json: String) {
        data = server.gson.fromJson(json, type)
    }

    /** Items of one page, pages numbered from 1, with the next page's number or null. */
    fun <T> page(items: List<T>, page: Int, size: Int = 10): JsonObject {
        if (page < 1) throw BadRequest("Invalid page")
        val from = (page - 1) * size
        val json = JsonObject()
        json.addProperty("count", items.size)
        json.addProperty("next_page", if (from + size < items.size) page + 1 else null)
        json.add("results", server.gson.toJsonTree(items.drop(from).take(size)))
        return json
    }
}
