/*
 * Keeps a size-limited, least-recently-used record of the files under a cache directory and logs
 * every change to an append-only journal beside that directory. Callbacks such as onMoved,
 * onWriteClosed, onCloseNoWrite and onDeleted run on the caller's thread. Each one updates the
 * in-memory maps under the object's lock and posts a message. A single HandlerThread then runs the
 * matching *Internal method, which appends a NEW, UPDATE, READ or REMOVE line, counts the
 * operation and calls trimAndCheck to evict and compact. open() queues MSG_INIT so the journal is
 * replayed or built before any later message. close() queues MSG_CLOSE, which trims, compacts and
 * stops the thread.
 */
package disk.cache

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import androidx.core.util.Pools
import app.config.LogSwitch
import app.core.utils.log.LogUtils
import app.utils.async.SchedulerProvider
import app.core.base.utils.AppUtils
import java.io.BufferedInputStream
import java.io.BufferedWriter
import java.io.Closeable
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.Writer
import java.nio.charset.Charset
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import res.cache.ResourceCacheManager
import storage.util.StorageUtils

/**
 * Only open() creates instances. maxSize is the total that starts a trim and trimSize is where
 * trimming stops, so 100 and 80 leave room for 20 units of growth before the next trim.
 */
class DiskLruCache private constructor(
    private val directory: File,
    private val appVersion: Int,
    private val maxSize: Long,
    private val trimSize: Long,
    unusedFileSuffixSet: Set<String?>
) : CacheJournal, Closeable {

    /**
     * The journal and its temp file sit in the parent of directory, so listing directory in
     * tryCorrectErrors or loadAndSortSubFiles never picks them up as entries.
     */
    private val journalFile: File = File(directory.parent, JOURNAL_FILE)
    private val journalTmpFile: File = File(directory.parent, JOURNAL_FILE_TEMP)
    /**
     * Access order is on, so every get, put or getOrPut moves the key to the end. Iteration
     * therefore runs from least to most recently used, which is the order trimToSize evicts in and
     * rebuildJournal writes in.
     */
    private val lruEntries = LinkedHashMap<String, CacheEntry>(0, 0.75f, true)
    /**
     * Written from any thread by setEnabled and read by trimToSize. While it is false, nothing is
     * evicted however large the cache grows.
     */
    @Volatile private var autoDeleteSwitch = false
    /**
     * Holds the same entries as lruEntries. Lookups here do not change recency, which is why the
     * worker methods read entries from this map.
     */
    private val cacheEntryMap = hashMapOf<String, CacheEntry>()
    /**
     * Relative paths already reported to onMoved. A repeat event for the same path is ignored
     * until deleteRecursively forgets it.
     */
    private val pendingPaths = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    /**
     * Holds the (key, type) pairs that have an UPDATE or VISIT message queued, so each key has at
     * most one such message of each type pending. Because MessageInfo compares by value, a freshly
     * obtained equal instance finds the queued pair.
     */
    private val obtainingInfoSet = Collections.newSetFromMap(ConcurrentHashMap<MessageInfo, Boolean>())
    /**
     * SimplePool is not synchronized, so it is only touched inside the object's lock.
     */
    private val messageInfoPool = Pools.SimplePool<MessageInfo>(MAX_POOL_SIZE)
    /**
     * Counts journal lines appended since the last rebuild and is compared against
     * REBUILD_THRESHOLD or REBUILD_THRESHOLD_FORCE.
     */
    private var operationCount = 0

    /**
     * Running total adjusted on each add, update and remove. tryCorrectErrors resets it to the sum
     * of the entry sizes, which getCacheSize computes afresh.
     */
    @Volatile private var cacheSize: Long = 0

    /**
     * A null value means closed, as isClosed reports. initInternal and rebuildJournal set it, and
     * closeInternal clears it.
     */
    private var journalWriter: Writer? = null
    private val directoryWatcher: WatcherRegistry
    private val workerThread: HandlerThread = SchedulerProvider.createHandlerThread("rescache_manage_thread")
    private val handler: CacheHandler

    init {
        // The thread is started before its looper is read for the handler.
        workerThread.start()
        handler = CacheHandler(workerThread.looper)
        directoryWatcher = WatcherRegistry(ResourceCacheManager.getDefaultCachePath())
        directoryWatcher.startAll()
    }

    /**
     * Cutting the cache path plus one separator gives the relative path, so cache "/c" and file
     * "/c/a/b" give "a/b"; filePath must lie under the cache path. A known key gets one delayed
     * update. An unknown key is added to memory at once and journaled later by MSG_ADD.
     */
    override fun onMoved(key: String, filePath: String) {
        synchronized(this) {
            val moveFileKey = filePath.substring(ResourceCacheManager.getDefaultCachePath().length + 1)
            if (pendingPaths.contains(moveFileKey)) return
            pendingPaths.add(moveFileKey)
            val file = File(filePath)
            if (file.isDirectory) directoryWatcher.watch(filePath)

            val message = Message.obtain().apply { obj = key }

            // This lookup goes through the access-ordered map, so it also marks the key as most
            // recently used.
            if (lruEntries[key] != null) {
                val obtainInfo = obtainInfo(key, MSG_UPDATE)
                // An equal pair in the set means an update is already queued. The fresh instance
                // goes back to the pool and this event is folded into the queued message, which
                // runs 1000 ms after it was sent.
                if (obtainingInfoSet.contains(obtainInfo)) {
                    messageInfoPool.release(obtainInfo)
                } else {
                    obtainingInfoSet.add(obtainInfo)
                    message.what = MSG_UPDATE
                    handler.sendMessageDelayed(message, 1000)
                }
            } else {
                message.what = MSG_ADD
                // The entry is added before the message is sent, so a later event for the key
                // takes the update branch even if MSG_ADD has not run yet.
                addEntry(key)
                handler.sendMessage(message)
            }
        }
    }

    override fun setEnabled(delete: Boolean) {
        autoDeleteSwitch = delete
    }

    /**
     * Uses the same deduplicated, delayed UPDATE as onMoved, but keys that are not tracked are
     * ignored rather than added.
     */
    override fun onWriteClosed(key: String) {
        synchronized(this) {
            if (lruEntries[key] != null) {
                val messageInfo = obtainInfo(key, MSG_UPDATE)
                if (obtainingInfoSet.contains(messageInfo)) {
                    messageInfoPool.release(messageInfo)
                } else {
                    obtainingInfoSet.add(messageInfo)
                    val message = Message.obtain()
                    message.apply {
                        obj = key
                        what = MSG_UPDATE
                    }
                    handler.sendMessageDelayed(message, 1000)
                }
            }
        }
    }

    /**
     * Runs on the worker via MSG_RESET. It trims first, then rebuilds if at least 10 operations
     * have piled up; otherwise it only flushes buffered lines.
     */
    fun flushAndClean() {
        synchronized(this) {
            LogUtils.info(TAG, "robin, XhsDiskLruCache.flushAndClean(), operationCount = $operationCount")
            try {
                trimToSize()
                if (operationCount >= REBUILD_THRESHOLD_FORCE) {
                    rebuildJournal()
                    operationCount = 0
                } else {
                    journalWriter?.flush()
                }
            } catch (e: Exception) {
                ResCacheTracker.INSTANCE.trackException("flushAndCleanInternal", e, null)
                e.printStackTrace()
            }
        }
    }

    fun rebuildIfNeeded(force: Boolean) {
        synchronized(this) {
            // force lowers the threshold from 1000 operations to 10.
            val threshold = if (force) REBUILD_THRESHOLD_FORCE else REBUILD_THRESHOLD
            if (operationCount >= threshold) {
                rebuildJournal()
                operationCount = 0
            }
        }
    }

    override fun close() {
        // Closing is asynchronous: MSG_CLOSE runs after the messages already queued ahead of it.
        handler.sendEmptyMessage(MSG_CLOSE)
    }

    /**
     * Entries that ResourceCacheManager reports as in use are kept. removeEntry updates memory at
     * once on the caller's thread, while the REMOVE line is written later by deleteEntryInternal.
     */
    override fun onDeleted(key: String) {
        synchronized(this) {
            if (ResourceCacheManager.isInUse(key)) return

            val removeEntry = removeEntry(key)
            removeEntry?.let {
                val message = Message.obtain().apply {
                    obj = key
                    what = MSG_DELETE
                }
                handler.sendMessage(message)
            }
        }
    }

    /**
     * Sums the entry sizes on every call. The logs print it next to cacheSize so any drift between
     * the two shows.
     */
    fun getCacheSize() = synchronized(this) { lruEntries.values.sumOf { it.size } }

    /**
     * Journals NEW with whatever size the entry holds at that moment, and does nothing if the
     * entry was removed before the message ran. Only this path flushes after each line; the other
     * line types wait for a flush message, a trim-triggered rebuild or close.
     */
    private fun addEntryInternal(key: String) {
        synchronized(this) {
            if (isClosed()) return

            val entry = cacheEntryMap[key]
            entry ?: return

            val entrySize = entry.size
            try {
                journalWriter?.append("$NEW $key $entrySize\n")
                journalWriter?.flush()
                operationCount++
                trimAndCheck()
            } catch (e: Exception) {
                ResCacheTracker.INSTANCE.trackException("addEntryInternal", e, null)
                e.printStackTrace()
            }
            LogUtils.info("XhsDiskLruCache", "XhsDiskLruCache.addEntryInternal(), key = $key, newSize = $entrySize, totalCacheSize = $cacheSize, getCacheSize() = ${getCacheSize()}")
        }
    }

    /**
     * Called by trimToSize after evicting. If the key was already removed, for example because it
     * was listed twice, removeEntry returns null: nothing is subtracted twice and no line is
     * written. It does not call trimAndCheck, so trimming is not re-entered.
     */
    private fun deleteEntryDirectly(key: String) {
        synchronized(this) {
            if (removeEntry(key) != null) {
                try {
                    journalWriter?.append("$REMOVE $key\n")
                    operationCount++
                } catch (e: Exception) {
                    ResCacheTracker.INSTANCE.trackException("deleteEntryDirectly", e, null)
                    e.printStackTrace()
                }
            }
        }
    }

    override fun flush() {
        handler.sendEmptyMessage(MSG_FLUSH)
    }

    fun requestInit() {
        handler.sendEmptyMessage(MSG_INIT)
    }

    /**
     * Memory was already updated by onDeleted, so this only journals the removal and re-checks
     * limits.
     */
    private fun deleteEntryInternal(key: String) {
        synchronized(this) {
            if (isClosed()) return

            try {
                journalWriter?.append("$REMOVE $key\n")
                operationCount++
                trimAndCheck()
            } catch (e: Exception) {
                ResCacheTracker.INSTANCE.trackException("deleteEntryInternal", e, null)
                e.printStackTrace()
            }
            LogUtils.info("XhsDiskLruCache", "XhsDiskLruCache.deleteEntryInternal(), key = $key, totalCacheSize = $cacheSize, getCacheSize() = ${getCacheSize()}")
        }
    }

    private fun printLruEntries(tag: String) {
        synchronized(this) {
            if (LogSwitch.isEnabled()) {
                LogUtils.info(TAG, "------------------- XhsDiskLruCache, $tag(), printLruEntries() start, lruEntries.size =  ${lruEntries.size}, totalCacheSize = $cacheSize, getCacheSize() = ${getCacheSize()} --------------------")
                lruEntries.forEach { (_, cacheEntry) ->
                    LogUtils.info(TAG, "XhsDiskLruCache, key = ${cacheEntry.key}, cacheEntry.cacheEntrySize = ${cacheEntry.size}")
                }
                LogUtils.info(TAG, "-------------------------- XhsDiskLruCache, $tag, printLruEntries() end ----------------------------------------")
            }
        }
    }

    override fun onCloseNoWrite(key: String) {
        synchronized(this) {
            // This lookup moves the key to the recent end in memory right away. The later READ
            // line records the same touch so that a replay restores the order.
            if (lruEntries[key] != null) {
                val msgInfo = obtainInfo(key, MSG_VISIT)
                if (obtainingInfoSet.contains(msgInfo)) {
                    messageInfoPool.release(msgInfo)
                } else {
                    obtainingInfoSet.add(msgInfo)
                    // Drops only a pending visit message for this key, so a run of reads of one
                    // key is journaled as one READ line.
                    handler.removeMessages(MSG_VISIT, key)
                    val message = Message.obtain()
                    message.apply {
                        obj = key
                        what = MSG_VISIT
                    }
                    handler.sendMessageDelayed(message, 1000)
                }
            }
        }
    }

    /**
     * True before initInternal opens a writer and after closeInternal clears it. Every *Internal
     * method returns early in that state.
     */
    fun isClosed() = journalWriter == null

    /**
     * Replays one journal line. For example, "NEW a 42" sets a's size to 42, "READ a" only touches
     * a, and "REMOVE a" drops it.
     */
    private fun parseJournalLine(line: String) {
        val parts = line.split(" ")
        if (parts.size < 2) throw IOException("unexpected journal line: $line")

        val key = parts[1]
        if (parts[0] == REMOVE) {
            // cacheSize is left alone here because readJournal takes the total from the header.
            lruEntries.remove(key)
            cacheEntryMap.remove(key)
            return
        }

        // getOrPut reads through the access-ordered map, so an existing key, including one named
        // on a READ line, moves to the recent end. Replaying the lines in order therefore rebuilds
        // recency.
        val cacheEntry = lruEntries.getOrPut(key) {
            val newEntry = CacheEntry(key)
            lruEntries[key] = newEntry
            cacheEntryMap[key] = newEntry
            newEntry
        }

        if (parts[0] == NEW || parts[0] == UPDATE) {
            if (parts.size == 3) {
                cacheEntry.size = parts[2].toLong()
                return
            }
        }

        // Any other shape ends here, such as a four-part line from a key containing a space or a
        // NEW line without a size.
        if (parts[0] == READ && parts.size == 2) return

        val exception = IOException("unexpected journal line: $line")
        ResCacheTracker.INSTANCE.trackException("readJournal", exception, null)
        throw exception
    }

    /**
     * Writes no journal line; callers write REMOVE. Its deleteRecursively call only forgets
     * pending moved paths, so no file on disk is deleted here.
     */
    private fun removeEntry(key: String): CacheEntry? {
        val entry = lruEntries.remove(key)
        entry?.let {
            cacheEntryMap.remove(key)
            cacheSize -= it.size
            deleteRecursively(File(it.path))
        }
        return entry
    }

    @Synchronized
    private fun updateEntryInternal(key: String) {
        if (isClosed()) return

        val messageInfo = obtainInfo(key, MSG_UPDATE)
        // The pair is cleared before the work is done, so the next write event for this key can
        // queue another update.
        obtainingInfoSet.remove(messageInfo)
        messageInfoPool.release(messageInfo)
        val cacheEntry = cacheEntryMap[key]
        cacheEntry ?: return

        val oldSize = cacheEntry.size
        val newSize = StorageUtils.getFileSize(File(cacheEntry.path))
        cacheEntry.size = newSize
        // With cacheSize 1000, old size 100 and new size 250, the total becomes 1000 - 100 + 250 =
        // 1150.
        cacheSize = cacheSize - oldSize + newSize

        try {
            journalWriter?.append("$UPDATE $key $newSize\n")
            operationCount++
            trimAndCheck()
        } catch (e: Exception) {
            ResCacheTracker.INSTANCE.trackException("updateEntryInternal", e, null)
            e.printStackTrace()
        }

        LogUtils.info(TAG, "XhsDiskLruCache.updateEntryInternal(), key = $key, oldSize = $oldSize, newSize = $newSize, totalCacheSize = $cacheSize, getCacheSize() = ${getCacheSize()}")
    }

    /**
     * Only journals READ. The in-memory order was already changed when onCloseNoWrite looked the
     * key up, and reading cacheEntryMap here does not move it again.
     */
    private fun visitEntryInternal(key: String) {
        synchronized(this) {
            if (isClosed()) return

            val messageInfo = obtainInfo(key, MSG_VISIT)
            obtainingInfoSet.remove(messageInfo)
            messageInfoPool.release(messageInfo)

            val cacheEntry = cacheEntryMap[key]
            cacheEntry ?: return

            try {
                journalWriter?.append("$READ $key\n")
                operationCount++
                trimAndCheck()
            } catch (e: Exception) {
                ResCacheTracker.INSTANCE.trackException("visitEntryInternal", e, null)
                e.printStackTrace()
            }
        }
    }

    override fun reset() {
        handler.sendEmptyMessage(MSG_RESET)
    }

    /**
     * Runs first on the worker via MSG_INIT. With a journal present it opens an append writer and
     * then replays the journal. Otherwise it scans the disk and writes a fresh journal; force is
     * passed because there is no writer to close and the scan has just been done.
     */
    private fun initInternal() {
        synchronized(this) {
            try {
                directory.mkdirs()
                if (journalFile.exists()) {
                    journalWriter = BufferedWriter(FileWriter(journalFile, true), WRITE_BUFFER_SIZE)
                    readJournal()
                } else {
                    loadAndSortSubFiles()
                    rebuildJournal(true)
                }
            } catch (e: Exception) {
                ResCacheTracker.INSTANCE.trackException("initDiskLruCacheInternal", e, null)
                e.printStackTrace()
            }
        }
    }

    /**
     * Files are sorted by lastModified in ascending order and each addEntry puts its key at the
     * recent end. So files modified at t=5, t=1 and t=3 end up in LRU order 1, 3, 5.
     */
    private fun loadAndSortSubFiles() {
        synchronized(this) {
            val subFiles = directory.listFiles()
            if (subFiles.isNullOrEmpty()) return

            // Oldest files first, so they end up least recently used
            if (subFiles.size > 1) subFiles.sortWith(FileAgeComparator())
            subFiles.forEach { file ->
                val filePath = file.absolutePath
                addEntry(ResourceCacheManager.getTopDirectory(filePath))
            }
            printLruEntries("loadAndSortSubFile")
        }
    }

    /**
     * The header is five lines: magic, version, app version, total size and a blank line. Only the
     * magic is compared, and cacheSize is taken from the header rather than summed.
     */
    private fun readJournal() {
        synchronized(this) {
            var isSuccess = true
            var msg: String? = ""
            BufferedInputStream(FileInputStream(journalFile), READ_BUFFER_SIZE).use { inputStream ->
                try {
                    val magic = inputStream.readLine()
                    val version = inputStream.readLine()
                    val appVersionString = inputStream.readLine()
                    val totalCacheSize = inputStream.readLine().toLong()
                    val blank = inputStream.readLine()
                    LogUtils.info(TAG, "robin, XhsDiskLruCache.readJournal(), cacheSize = $totalCacheSize")

                    if (MAGIC != magic) {
                        throw IOException("unexpected journal header: [$magic, $version, $blank]")
                    } else {
                        cacheSize = totalCacheSize
                        // The loop ends only on EOFException, so a last line with no '\n' is
                        // dropped.
                        while (true) {
                            try {
                                val line = inputStream.readLine()
                                parseJournalLine(line)
                            } catch (e: EOFException) {
                                break
                            }
                        }
                        msg = ""
                    }
                } catch (e: Exception) {
                    ResCacheTracker.INSTANCE.trackException("readJournal", e, null)
                    msg = e.message
                    safeFlushAndCloseWriter()
                    StorageUtils.deleteRecursively(journalFile, true)
                    rebuildJournal(true)
                    isSuccess = false
                }
            }

            // Runs on both paths to add files the journal missed and to remeasure every entry from
            // disk.
            tryCorrectErrors()
            printLruEntries("readJournal")
            ResCacheTracker.INSTANCE.trackReadJournal(ResourceCacheManager.getDefaultCachePath(), lruEntries.size, cacheSize, isSuccess, msg)
        }
    }

    /**
     * Reads one byte at a time and turns each byte into one char. '\n' ends the line and one
     * trailing '\r' is removed, so "READ k\r\n" yields "READ k". EOF throws even partway through a
     * line.
     */
    private fun InputStream.readLine(): String {
        val buffer = StringBuilder(80)
        while (true) {
            val nextByte = this.read()
            if (nextByte == -1) throw EOFException()
            if (nextByte == '\n'.code) break
            buffer.append(nextByte.toChar())
        }

        val length = buffer.length
        if (length > 0 && buffer[length - 1] == '\r') buffer.setLength(length - 1)

        return buffer.toString()
    }

    /**
     * Changes memory only and writes no journal line. The put places the key at the recent end,
     * replacing any entry that already has this key.
     */
    private fun addEntry(key: String) {
        val entry = CacheEntry(key)
        lruEntries[key] = entry
        cacheEntryMap[key] = entry
        cacheSize += entry.size
    }

    /**
     * A pooled instance is refilled with the new key and type; a new one is created only when the
     * pool is empty.
     */
    private fun obtainInfo(key: String, what: Int): MessageInfo {
        val messageInfo = messageInfoPool.acquire()
        return if (messageInfo == null) MessageInfo(key, what) else messageInfo.apply {
            this.key = key
            this.msgType = what
        }
    }

    /**
     * Compacts the journal into a header plus one NEW line per entry, written to the temp file and
     * renamed onto the journal. Lines go out from least to most recently used, so replaying them
     * with parseJournalLine rebuilds the same order. Without force it first closes the current
     * writer and reconciles with the disk.
     */
    fun rebuildJournal(force: Boolean = false) {
        synchronized(this) {
            LogUtils.info(TAG, "XhsDiskLruCache.rebuildJournal()")
            if (!force) {
                safeFlushAndCloseWriter()
                tryCorrectErrors()
            }
            val writer = BufferedWriter(FileWriter(journalTmpFile), REBUILD_WRITE_BUFFER_SIZE)
            var currentFilePath = ""
            var success = true
            var msg: String? = ""
            try {
                writer.write(MAGIC)
                writer.write("\n")
                writer.write(VERSION_1)
                writer.write("\n")
                writer.write(appVersion.toString())
                writer.write("\n")
                // readJournal later adopts this total as cacheSize.
                writer.write(cacheSize.toString())
                writer.write("\n")
                writer.write("\n")

                for (cacheEntry in lruEntries.values) {
                    val key = cacheEntry.key
                    currentFilePath = key
                    // Keys of 10240 characters or more are left out of the rebuilt journal.
                    if (key.length < FILE_PATH_SIZE_MAX) {
                        writer.write("$NEW $key ${cacheEntry.size}\n")
                    }
                }
                journalTmpFile.renameTo(journalFile)
                // Later lines are appended after the NEW lines just written.
                journalWriter = BufferedWriter(FileWriter(journalFile, true), WRITE_BUFFER_SIZE)
            } catch (e: Throwable) {
                success = false
                msg = e.message
                val extra = mapOf(
                    "entrySize" to lruEntries.size.toString(),
                    "currentFilePathLength" to currentFilePath.length.toString(),
                    "currentFilePath" to currentFilePath
                )
                ResCacheTracker.INSTANCE.trackException("rebuildJournal", e, extra)
                e.printStackTrace()
            } finally {
                try {
                    writer.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            ResCacheTracker.INSTANCE.trackRebuildJournal(ResourceCacheManager.getDefaultCachePath(), lruEntries.size, success, msg)
            printLruEntries("rebuildJournal")
        }
    }

    /**
     * journalWriter stays non-null here, so isClosed still reports open. closeInternal clears the
     * field itself afterwards.
     */
    private fun safeFlushAndCloseWriter() {
        try {
            journalWriter?.flush()
            journalWriter?.close()
        } catch (e: Exception) {
            ResCacheTracker.INSTANCE.trackException("safeFlushAndCloseWriter", e, null)
            e.printStackTrace()
        }
    }

    /**
     * Acts only when the writer is open, autoDeleteSwitch is on and cacheSize exceeds maxSize.
     * With maxSize 100, trimSize 80 and cacheSize 110, it evicts from the least recently used end
     * until the projected size is at most 80.
     */
    private fun trimToSize() {
        synchronized(this) {
            if (isClosed() || !autoDeleteSwitch) return
            if (cacheSize > maxSize) {
                val startEntrySize = lruEntries.size
                val startCacheSize = cacheSize
                val toEvictList = ArrayList<String>()
                val iterator = lruEntries.iterator()
                var sizeAfterDelete = cacheSize

                LogUtils.debug("XhsDiskLruCache", "XhsDiskLruCache.trimToSize(), 1,  getCacheSize() = ${getCacheSize()}, totalCacheSize = $cacheSize, maxSize = $maxSize, autoDeleteSwitch = $autoDeleteSwitch")

                // Stops once the projected size is at or below trimSize or the entries run out.
                // Entries in use are skipped and keep their place.
                while (sizeAfterDelete > trimSize && iterator.hasNext()) {
                    val (_, cacheEntry) = iterator.next()
                    if (ResourceCacheManager.isInUse(cacheEntry.key)) {
                        LogUtils.debug("XhsDiskLruCache", "XhsDiskLruCache.trimToSize(), file is opening, donot delete, toEvict.key = ${cacheEntry.key}")
                    } else {
                        // evictEntry deletes from disk and appends REMOVE at once but leaves the
                        // maps alone while iterating. It returns 0 or more, so the check never
                        // skips a subtraction.
                        val evictSize = evictEntry(cacheEntry, toEvictList)
                        if (evictSize >= 0) sizeAfterDelete -= evictSize
                    }
                }

                // Removing from lruEntries only after the loop avoids changing the map
                // mid-iteration, which would throw ConcurrentModificationException. removeEntry
                // then lowers cacheSize.
                toEvictList.forEach(::deleteEntryDirectly)
                val endEntrySie = lruEntries.size
                val endCacheSize = cacheSize
                ResCacheTracker.INSTANCE.trackAutoDelete(ResourceCacheManager.getDefaultCachePath(), startCacheSize, endCacheSize, startEntrySize, endEntrySie)
                LogUtils.debug("XhsDiskLruCache", "XhsDiskLruCache.trimToSize(), 2,  getCacheSize() = ${getCacheSize()}, getFileSize =  ${StorageUtils.getPathSize(ResourceCacheManager.getDefaultCachePath())}, totalCacheSize = $cacheSize")
                if (AppUtils.isDebug()) {
                    printLruEntries("trimToSize")
                }
            }
        }
    }

    /**
     * Runs after each worker journal write: it trims, then rebuilds once 1000 operations have
     * accumulated.
     */
    private fun trimAndCheck() {
        synchronized(this) {
            trimToSize()
            rebuildIfNeeded(false)
        }
    }

    /**
     * Adds files on disk that have no entry at the recent end, remeasures every entry with
     * getPathSize and resets cacheSize to the new sum. Entries whose files are gone are kept.
     */
    private fun tryCorrectErrors() {
        synchronized(this) {
            val subFiles = directory.listFiles()
            if (subFiles.isNullOrEmpty()) return

            subFiles.forEach { file ->
                val key = ResourceCacheManager.getTopDirectory(file.absolutePath)
                if (!lruEntries.containsKey(key)) {
                    addEntry(key)
                    LogUtils.warn("XhsDiskLruCache", "XhsDiskLruCache.tryCorrectErrors(), add new entry: ${file.absolutePath}")
                }
            }

            lruEntries.forEach { (_, cacheEntry) ->
                cacheEntry.size = StorageUtils.getPathSize(cacheEntry.path)
            }
            cacheSize = getCacheSize()
        }
    }

    // Forgets the moved paths under this file; the file itself is not deleted here.
    fun deleteRecursively(file: File) {
        synchronized(this) {
            // Builds the same relative form onMoved stored, so the removal matches it.
            pendingPaths.remove(file.absolutePath.substring(ResourceCacheManager.getDefaultCachePath().length + 1))
            if (!file.exists()) return

            // Recursing through the children forgets every nested path. It has to run while the
            // files still exist, which is why evictEntry calls it before deleting from disk.
            if (file.isDirectory) {
                file.listFiles().forEach { deleteRecursively(it) }
            }
        }
    }

    // Evicts the counterpart of the key: the unzipped path for a .zip, the .zip for anything else.
    fun evictByKey(key: String, toDeleteInner: ArrayList<String>): Long {
        synchronized(this) {
            // For example, "d/x.zip" maps to "d/x" and "d/x" maps to "d/x.zip".
            val zipKey = if (key.endsWith(SUFFIX_ZIP_FILE)) {
                key.substring(0, key.lastIndexOf('.'))
            } else {
                "$key$SUFFIX_ZIP_FILE"
            }
            val file = File(zipKey)
            // Returns 0 when the counterpart is missing on disk or not tracked. Passing false
            // stops the chain after one hop.
            if (!file.exists()) return 0

            val deleteEntry = cacheEntryMap[zipKey]
            return if (deleteEntry == null) 0L else evictEntry(deleteEntry, toDeleteInner, false)
        }
    }

    /**
     * Pending moved paths are forgotten before the delete. Only when the delete succeeds is the
     * key listed, REMOVE appended, and the size returned; when isZipFile is true (the default) the
     * counterpart's size is added. A failed delete returns 0 and lists nothing.
     */
    fun evictEntry(cacheEntry: CacheEntry, toDeleteInner: ArrayList<String>, isZipFile: Boolean = true): Long {
        synchronized(this) {
            val entryFile = File(cacheEntry.path)
            this.deleteRecursively(entryFile)

            var deleteSize = 0L
            if (StorageUtils.deleteRecursively(entryFile, true)) {
                toDeleteInner.add(cacheEntry.key)
                LogUtils.info("XhsDiskLruCache", "XhsDiskLruCache.autoRemove(), delete success, cacheEntry.filePath = ${cacheEntry.path}")
                try {
                    journalWriter?.append("$REMOVE $cacheEntry\n")
                    deleteSize = cacheEntry.size
                    if (isZipFile) deleteSize += evictByKey(cacheEntry.path, toDeleteInner)
                } catch (e: Exception) {
                    ResCacheTracker.INSTANCE.trackException("autoRemove", e, null)
                    e.printStackTrace()
                }
            }
            return deleteSize
        }
    }

    fun getMaxSizeValue() = maxSize

    /**
     * Runs on workerThread, so the *Internal methods run one at a time in queue order, and delayed
     * messages run once their delay has passed.
     */
    private inner class CacheHandler internal constructor(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_INIT -> initInternal()
                MSG_VISIT -> visitEntryInternal(msg.obj as String)
                MSG_ADD -> addEntryInternal(msg.obj as String)
                MSG_UPDATE -> updateEntryInternal(msg.obj as String)
                MSG_DELETE -> deleteEntryInternal(msg.obj as String)
                MSG_FLUSH -> try {
                    // Pushes buffered lines to the file, then rebuilds if 1000 operations have
                    // accumulated.
                    journalWriter?.flush()
                    rebuildIfNeeded(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                MSG_RESET -> flushAndClean()
                MSG_CLOSE -> closeInternal()
                else -> throw RuntimeException("ResCacheHandler: unknown msg")
            }
        }
    }

    /**
     * Trims and compacts once more, then asks the looper to quit. quitSafely still delivers
     * messages that are already due but drops delayed ones that are not. Nulling the writer turns
     * any message still delivered into a no-op.
     */
    private fun closeInternal() {
        synchronized(this) {
            if (!isClosed()) {
                trimToSize()
                rebuildJournal()
                workerThread.quitSafely()
                safeFlushAndCloseWriter()
                journalWriter = null
            }
        }
    }

    /**
     * As a data class it compares by key and msgType. Its fields are mutable so the pool can
     * refill it, and obtainInfo only refills instances taken from the pool, never ones held in
     * obtainingInfoSet.
     */
    data class MessageInfo(var key: String, var msgType: Int)

    /**
     * Sorts in ascending lastModified order, oldest first.
     */
    internal class FileAgeComparator : Comparator<File> {
        override fun compare(o1: File, o2: File) =
            o1.lastModified().compareTo(o2.lastModified())
    }

    companion object {
        private const val FILE_PATH_SIZE_MAX = 10240
        private const val READ_BUFFER_SIZE = 8192
        private const val WRITE_BUFFER_SIZE = 8192
        private const val REBUILD_WRITE_BUFFER_SIZE = 8192
        private const val MAX_POOL_SIZE = 100

        internal const val MAGIC = "libcore.io.DiskLruCache"
        internal const val VERSION_1 = "1"
        private const val TAG = "XhsDiskLruCache"
        private const val JOURNAL_FILE = "journal.txt"
        private const val JOURNAL_FILE_TEMP = "journal.txt.tmp"
        private const val REMOVE = "REMOVE"
        private const val READ = "READ"
        private const val UPDATE = "UPDATE"
        private const val NEW = "NEW"
        private const val SUFFIX_ZIP_FILE = ".zip"
        private const val MSG_INIT = 0x00100
        private const val MSG_VISIT = 0x00101
        private const val MSG_ADD = 0x00102
        private const val MSG_UPDATE = 0x00103
        private const val MSG_DELETE = 0x00104
        private const val MSG_FLUSH = 0x00105
        private const val MSG_RESET = 0x00106
        private const val MSG_CLOSE = 0x00107
        /**
         * The rebuild threshold used after ordinary operations and by MSG_FLUSH.
         */
        private const val REBUILD_THRESHOLD = 1000
        /**
         * The lower threshold used by flushAndClean and by rebuildIfNeeded(true).
         */
        private const val REBUILD_THRESHOLD_FORCE = 10
        private val NULL_CHARSET = Charset.forName("UTF-8")

        /**
         * Rejects a maxSize of 0 or less; trimSize is not checked. MSG_INIT is queued before open
         * returns, so it runs ahead of any message posted afterwards without a delay.
         */
        fun open(directory: File, maxSize: Long, trimSize: Long, appVersion: Int, unusedFileSuffixSet: Set<String?>): DiskLruCache {
            LogUtils.info(
                TAG,
                "XhsDiskLruCache.open(), directory = $directory, maxSize = $maxSize, trimSize = $trimSize, appVersion = $appVersion, threadName = ${Thread.currentThread().name}"
            )
            if (maxSize <= 0) throw IllegalArgumentException("maxSize <= 0")

            return DiskLruCache(directory, appVersion, maxSize, trimSize, unusedFileSuffixSet)
                .also { it.requestInit() }
        }
    }
}
