// Stand-in for the theme server, for tests and the start command.
// Serves the JSON data in /themeserver/*.json and the PNGs in /themeserver/images/ on 127.0.0.1.
package app.torritor.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ThemeServer private constructor(
    private val server: HttpServer,
    private val executor: ExecutorService,
) {
    val baseUrl: String = "http://127.0.0.1:${server.address.port}"

    private val themeCategories = categories("themes.json", "themes")
    private val wallpaperCategories = categories("wallpapers.json", "wallpapers")
    private val tutorials = expand(load("tutorials.json")["tutorials"]!!.jsonArray)
    private val iconPacks = expand(load("iconpacks.json")["iconPacks"]!!.jsonArray)

    private class Category(val id: String, val name: String, val items: List<JsonObject>)

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trimEnd('/').split('/').drop(1)
            val query = parseQuery(ex.requestURI.rawQuery)
            if (ex.requestMethod != "GET") return notFound(ex)
            if (path.size == 2 && path[0] == "images") return image(ex, path[1])
            val status = query["status"]
            val data: JsonObject = when {
                path.size == 6 && path.take(3) == listOf("api", "v2", "android-launchers") && path[4] == "themes" ->
                    when (path[5]) {
                        "hero" -> hero(themeCategories, "launcherThemeCategoryId", "launcherThemeCategoryName", "themes", status)
                        "list" -> page(themeCategories.find { it.id == query["launcherThemeCategoryId"] }?.items.orEmpty(), query, status)
                        else -> return notFound(ex)
                    }
                path == listOf("api", "v2", "unsplash-wallpapers", "hero") ->
                    hero(wallpaperCategories, "wallpaperCategoryId", "wallpaperCategoryName", "wallpapers", null)
                path == listOf("api", "v2", "unsplash-wallpapers", "list") ->
                    page(wallpaperCategories.find { it.id == query["wallpaperCategoryId"] }?.items.orEmpty(), query, null)
                path.size == 6 && path.take(3) == listOf("api", "v2", "apps") && path.drop(4) == listOf("tutorials", "list") ->
                    all(filter(tutorials, status))
                path == listOf("api", "v2", "icon-packs", "list") -> all(filter(iconPacks, status))
                else -> return notFound(ex)
            }
            val body = JsonObject(
                mapOf("success" to JsonPrimitive(true), "message" to JsonPrimitive("ok"), "data" to data)
            ).toString().replace("{base}", baseUrl)
            send(ex, 200, "application/json", body.toByteArray())
        } finally {
            ex.close()
        }
    }

    private fun hero(cats: List<Category>, idKey: String, nameKey: String, listKey: String, status: String?): JsonObject =
        all(cats.map { c ->
            JsonObject(mapOf(
                idKey to JsonPrimitive(c.id),
                nameKey to JsonPrimitive(c.name),
                listKey to JsonArray(filter(c.items, status).take(HERO_SIZE)),
            ))
        })

    private fun page(items: List<JsonObject>, query: Map<String, String>, status: String?): JsonObject {
        val filtered = filter(items, status)
        val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val rows = query["rowsPerPage"]?.toIntOrNull()?.coerceAtLeast(1) ?: DEFAULT_ROWS
        val slice = filtered.drop((page - 1) * rows).take(rows)
        return JsonObject(mapOf("total" to JsonPrimitive(filtered.size), "list" to JsonArray(slice)))
    }

    private fun all(items: List<JsonElement>): JsonObject =
        JsonObject(mapOf("total" to JsonPrimitive(items.size), "list" to JsonArray(items)))

    private fun filter(items: List<JsonObject>, status: String?): List<JsonObject> =
        if (status == null) items else items.filter { it["status"]?.jsonPrimitive?.content == status }

    private fun image(ex: HttpExchange, name: String) {
        val bytes = if (name.matches(Regex("[A-Za-z0-9_-]+\\.png")))
            ThemeServer::class.java.getResourceAsStream("/themeserver/images/$name")?.use { it.readBytes() } else null
        if (bytes == null) notFound(ex) else send(ex, 200, "image/png", bytes)
    }

    private fun notFound(ex: HttpExchange) =
        send(ex, 404, "application/json", """{"success":false,"message":"not found"}""".toByteArray())

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    companion object {
        private const val HERO_SIZE = 6
        private const val DEFAULT_ROWS = 20

        private val sharedServer by lazy {
            start().also { System.setProperty("torritor.server", it.baseUrl) }
        }

        /** A new server on a free loopback port. */
        fun start(): ThemeServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            val executor = Executors.newCachedThreadPool { r -> Thread(r, "theme-server").apply { isDaemon = true } }
            http.executor = executor
            val server = ThemeServer(http, executor)
            http.createContext("/") { server.handle(it) }
            http.start()
            return server
        }

        /** One server per class loader, started on first use; sets System property "torritor.server". */
        fun shared(): ThemeServer = sharedServer

        private fun load(file: String): JsonObject {
            val text = ThemeServer::class.java.getResourceAsStream("/themeserver/$file")
                ?.use { it.readBytes().decodeToString() } ?: error("missing resource /themeserver/$file")
            return Json.parseToJsonElement(text).jsonObject
        }

        private fun categories(file: String, listKey: String): List<Category> =
            load(file)["categories"]!!.jsonArray.map {
                val o = it.jsonObject
                Category(o["id"]!!.jsonPrimitive.content, o["name"]!!.jsonPrimitive.content, expand(o[listKey]!!.jsonArray))
            }

        /** Items are written out, or {"repeat": n, "template": {...}} with {i} = 1..n in strings. */
        private fun expand(items: JsonArray): List<JsonObject> = items.flatMap {
            val o = it.jsonObject
            val n = o["repeat"]?.jsonPrimitive?.intOrNull
            if (n == null) listOf(o) else (1..n).map { i -> substitute(o["template"]!!, i.toString()).jsonObject }
        }

        private fun substitute(e: JsonElement, i: String): JsonElement = when (e) {
            is JsonObject -> JsonObject(e.mapValues { substitute(it.value, i) })
            is JsonArray -> JsonArray(e.map { substitute(it, i) })
            is JsonPrimitive -> if (e.isString) JsonPrimitive(e.content.replace("{i}", i)) else e
        }

        private fun parseQuery(raw: String?): Map<String, String> =
            raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val k = it.substringBefore('=')
                val v = it.substringAfter('=', "")
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
    }
}
