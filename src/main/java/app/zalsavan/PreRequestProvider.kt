/*
 * Prefetches the requests that a page URL will need, using regex rules from BundleRuleStorage that
 * loadRules must load first. prefetch calls matchRequests, which turns each matching rule's
 * request items into final URLs through collectRequest. It records those URLs in pendingUrls under
 * the page URL and submits one ResourceCache.storeItem task per URL to the executor.
 * getResponseMap later takes one response by its request URL, and clearCache evicts whatever a
 * page left behind.
 */
package app.zalsavan

import android.content.Context
import android.net.Uri
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import app.account.AccountManager
import app.log.LogBuilder
import app.log.LogCategory
import app.preload.config.PreRequest
import app.preload.config.PreRequestItem
import app.rn.bridge.utils.CookieHelper.INSTANCE as CookieHelper
import app.zalsavan.BundleRuleStorage.INSTANCE as BundleRuleStorage
import app.utils.async.ThreadConfig
import com.app.utils.async.executor.ExecutorFactory

/**
 * A provider for preload resource.
 */
object PreRequestProvider {

    /** The provider itself, for Java callers that reach it as an instance. */
    @JvmField
    val instance: PreRequestProvider = this

    /**
     * Empty until loadRules finds stored rules.
     */
    var matchRules = emptyList<PreRequest>()
    /**
     * Maps a page URL to the request URLs prefetched for it, for use by clearCache; each
     * matchRequests call replaces the list.
     */
    val pendingUrls = ConcurrentHashMap<String, ArrayList<String>>()
    val executor: ExecutorService = ExecutorFactory.newExecutor(ThreadConfig.threadCount() + 1, ThreadConfig.threadCount() + 1, LinkedBlockingQueue(32), 0, "rePre", true)

    /**
     * Returns null for null input or when parsing throws.
     */
    fun parseJson(json: String?): JsonElement? {
        json ?: return null
        val jsonParser = JsonParser()
        return try {
            jsonParser.parse(json)
        } catch (exc: Exception) {
            exc.printStackTrace()
            null
        }
    }

    /**
     * Reads the stored rules only while none are held, so an empty result is retried on the next
     * call.
     */
    fun loadRules(context: Context) {
        if (matchRules.isEmpty()) {
            matchRules = BundleRuleStorage.getBundleRules("matchRules")
        }
    }

    fun appendQueryParams(url: String, reactHeaders: HashMap<String, String>): String {
        val uri = Uri.parse(url)
        val builder = Uri.Builder().scheme(uri.scheme).encodedAuthority(uri.authority).encodedPath(uri.path).encodedFragment(uri.fragment)
        uri.queryParameterNames.forEach { name ->
            val value = uri.getQueryParameter(name)
            if (value != null && value.isNotEmpty()) {
                builder.appendQueryParameter(name, value)
            } else {
                reactHeaders[name]?.let {
                    builder.appendQueryParameter(name, it)
                }
            }
        }
        return builder.build().toString()
    }

    /**
     * Runs the blocking download off the caller's thread.
     */
    class CacheWriteTask(val entry: Map.Entry<String, HashMap<String, String>>) : Runnable {
        override fun run() {
            ResourceCache.storeItem(entry)
        }
    }

    fun matchRequests(url: String, reactHeaders: HashMap<String, String>): HashMap<String, HashMap<String, String>> {
        val matches = LinkedHashMap<String, HashMap<String, String>>()
        pendingUrls[url] = arrayListOf<String>()
        matchRules.forEach {
            val placeHolders = ArrayList<String>()
            // A rule with no pattern, or with an invalid one (which is logged), is skipped without
            // stopping the other rules.
            val matchRule = it.matchRule ?: return@forEach
            val req = it.requests
            val pat = try {
                Pattern.compile(matchRule)
            } catch (exc: PatternSyntaxException) {
                LogBuilder(LogCategory.RN_LOG).apply {
                    tag("ReactPreRequestProvider")
                    message("pattern match error")
                    throwable(exc)
                    log()
                }
                return@forEach
            }

            var isMatched = false
            val matcher = pat.matcher(url)
            // find() accepts a match anywhere in url; capture group n goes to index n-1, which is
            // the index that ${n-1} refers to in collectRequest.
            if (matcher.find()) {
                for (n in 1..matcher.groupCount()) {
                    placeHolders.add(matcher.group(n))
                }
                LogBuilder(LogCategory.RN_LOG).apply {
                    tag("ReactPreRequestProvider")
                    message("matcher is : ${matcher.group()}")
                    log()
                }
                isMatched = true
            }
            if (isMatched && req != null) {
                req.forEach { i ->
                    collectRequest(i, url, reactHeaders, placeHolders, matches)
                }
            }
        }
        return matches
    }

    /**
     * When a later item gives the same final URL, it replaces the earlier headers in matches but
     * is listed a second time in pendingUrls.
     */
    fun collectRequest(i: PreRequestItem, url: String, reactHeaders: HashMap<String, String>, placeHolders: ArrayList<String>, matches: LinkedHashMap<String, HashMap<String, String>>) {
        val itemUrl = i.url ?: return
        //miss some params
        var replacedItemUrl = appendQueryParams(itemUrl, reactHeaders)

        // replace
        if (!placeHolders.isEmpty()) {
            // Only single-digit tokens ${0} to ${9} are recognised, and substring(2, 3) below
            // reads that digit.
            val p = Pattern.compile("(\\$\\{(\\d)\\})")
            val matcher1 = p.matcher(itemUrl)
            val itemPlaceHolders = HashMap<Int, String>()
            while (matcher1.find()) {
                val itemMatch = matcher1.group()

                if (!itemPlaceHolders.containsValue(itemMatch)) {
                    val index = itemMatch.substring(2, 3).toInt()
                    itemPlaceHolders[index] = itemMatch
                }
            }

            // For example, rule (\w+)/(\d+) found in shop/42 gives [shop, 42], so ${1} in the item
            // URL becomes 42.
            if (!itemPlaceHolders.isEmpty() && itemPlaceHolders.size <= placeHolders.size) {
                itemPlaceHolders.keys.forEach { index ->
                    if (placeHolders.size <= index) {
                        return
                    }
                    if (itemPlaceHolders[index] != null) {
                        replacedItemUrl = replacedItemUrl.replace(itemPlaceHolders[index]!!, placeHolders[index])
                        // appendQueryParams re-encoded the query values, so a ${0} token in the
                        // query now reads %24%7B0%7D; this pass swaps that encoded form for the
                        // encoded value.
                        replacedItemUrl = replacedItemUrl.replace(Uri.encode(itemPlaceHolders[index]!!), Uri.encode(placeHolders[index]))
                    }
                }
            }
        }

        val useSui = AccountManager.getCurrentUser().sessionId //sui is sid

        val appendSidUrl = appendSid(i.useSid, replacedItemUrl, useSui)

        LogBuilder(LogCategory.RN_LOG).apply {
            tag("ReactPreRequestProvider")
            message("replacedItemUrl is : $appendSidUrl")
            log()
        }

        appendSidUrl?.let { itemU ->
            pendingUrls[url]?.add(itemU)
            matches[itemU] = HashMap<String, String>().apply {
                i.headers?.let { putAll(it) }
            }
        }

    }

    fun appendSid(useSid: Boolean?, url: String?, useSui: String?): String? {
        if (useSid == true) {
            var above = url
            above?.let {
                if (!it.contains("?")) {
                    above = "$it?sid="
                } else {
                    above = "$it&sid="
                }
                useSui?.let { sui ->
                    above += sui
                }
            }
            return above
        } else {
            return url
        }
    }

    fun preRequest(url: String, queryMap: HashMap<String, String>) {
        prefetch(url, queryMap)
    }

    /**
     * Matching runs on the calling thread; only the downloads go to the executor.
     */
    fun prefetch(url: String, reactHeaders: HashMap<String, String>) {
        val matches = matchRequests(url, reactHeaders)
        if (matches.isEmpty()) return
        for (entry in matches) {
            executor.execute(CacheWriteTask(entry))
        }
    }

    /**
     * Taking the response removes its entry and blocks until its download ends, so a second call
     * returns null. The body is read in full as UTF-8 and parsed as JSON, and status, headers and
     * body are each null when missing or not parsable.
     */
    fun getResponseMap(url: String): Map<String, Any?>? {
        val response = ResourceCache.take(url) ?: return null
        val resourceResponse = response.resourceConfig
        val map = HashMap<String, Any?>()

        resourceResponse?.let {
            CookieHelper.setUrlCookies(url, it.cookie)
        }

        val inputStream = response.inputStream
        val byteArray = inputStream?.use { it.readBytes() }

        val streamReader = InputStreamReader(ByteArrayInputStream(byteArray), Charsets.UTF_8)

        var content: String? = null

        streamReader.buffered().use { reader ->
            content = reader.readText()
        }

        val bodyElement = parseJson(content)

        map["status"] = resourceResponse?.status
        map["headers"] = resourceResponse?.header
        map["body"] = bodyElement
        return map
    }

    /**
     * A page URL that was never prefetched is ignored.
     */
    fun clearCache(url: String) {
        if (pendingUrls.containsKey(url)) {
            pendingUrls[url]?.let {
                it.forEach {
                    ResourceCache.remove(it)
                }
            }
            pendingUrls.remove(url)
        }
    }

}
