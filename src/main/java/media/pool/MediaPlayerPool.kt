/*
 * Pools VideoPlayer instances in one bin per player class, each bin holding reset players for
 * reuse, players already loaded with a source, and reference-counted handles for players handed
 * out or preloaded. prepareMediaPlayer loads a player ahead of time, and getPlayer takes it back
 * out by URL. preparePlayer hands out a reused or new player, and setPlayer takes one back, which
 * ends in addToBin resetting it on the IO scheduler and queuing it for reuse. When the feature
 * flag is off, nothing is pooled and returned players are released.
 */
package media.pool

import app.utils.async.SchedulerProvider
import app.core.utils.rx.subscribeScoped as subscribe
import app.core.utils.rx.unwrapOptional as unwrap
import app.player.factory.DefaultPlayerFactory
import app.player.util.MainThread
import app.player.util.PlayerFeatureFlags
import app.player.util.PlayerLog
import app.video.source.VideoDataSource
import com.google.common.base.Optional
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.reflect.ParameterizedType
import java.util.LinkedList
import app.video.player.VideoPlayer
import media.player.factory.MediaPlayerFactory

/**
 * MediaPlayerProvider - 播放器池管理器
 */

object MediaPlayerPool : MediaPlayerProvider {

    /**
     * Handle kept in a bin's playingQueue; equality and hash use only the wrapped player, so a new
     * PlayerReference for the same player finds and removes an existing one.
     */
    private class PlayerReference(val player: VideoPlayer) {

        internal var refCount = 1

        /**
         * With refCount at its starting value of 1, one call takes it to 0 and sends the player to
         * addToBin; attach runs here only when more than one reference is held.
         */
        fun releaseRef() {
            if (refCount > 1) {
                player.attach()
            }
            refCount--
            if (refCount < 1) {
                addToBin(player)
            }
        }

        override fun toString(): String {
            return "MediaPlayerReference(mediaPlayer=$player)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is PlayerReference && player == other.player
        }

        override fun hashCode(): Int {
            return player.hashCode()
        }
    }

    /**
     * recycledQueue holds reset players free for a new source, preparedQueue holds players already
     * given a source, and playingQueue holds handles for players given out.
     */
    private class PlayerBin(
        internal val recycledQueue: LinkedList<VideoPlayer> = LinkedList(),
        internal val preparedQueue: LinkedList<VideoPlayer> = LinkedList(),
        internal val playingQueue: LinkedList<PlayerReference> = LinkedList()
    ) {

        override fun toString(): String {
            return "MediaPlayerBin(recycledQueue=$recycledQueue, preparedQueue=$preparedQueue, playingQueue=$playingQueue)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is PlayerBin &&
                recycledQueue == other.recycledQueue &&
                preparedQueue == other.preparedQueue &&
                playingQueue == other.playingQueue
        }

        override fun hashCode(): Int {
            return (recycledQueue.hashCode() * 31 + preparedQueue.hashCode()) * 31 + playingQueue.hashCode()
        }
    }

    /**
     * One bin per concrete VideoPlayer class; players from different factories never mix.
     */
    private val binsByFactory = HashMap<Class<out VideoPlayer>, PlayerBin>()

    /**
     * 获取 [MediaPlayerFactory<VideoPlayer>] 中的泛型
     * @param factory [MediaPlayerFactory<VideoPlayer>]
     * @return VideoPlayer Class
     */
    private fun factoryClass(factory: MediaPlayerFactory<*>): Class<out VideoPlayer>? {
        // Reads the type argument of the first interface that the factory's runtime class
        // implements, so a factory declared as MediaPlayerFactory<X> yields X.
        return try {
            // 获取实现的接口列表，并从中提取参数化类型
            val argumentsType = factory
                .javaClass
                .genericInterfaces[0] as ParameterizedType
            @Suppress("UNCHECKED_CAST")
            val arguments = argumentsType.actualTypeArguments
            if (arguments.isEmpty()) {
                return null
            }
            arguments[0] as Class<out VideoPlayer>
        } catch (e: Exception) {
            // Any reflection failure, such as a runtime class with no generic interface, a first
            // interface without type arguments, or an argument that is itself parameterized, is
            // logged and yields null.
            PlayerLog.logThrowable(e)
            null
        }
    }

    /**
     * 从HashMap类型的缓存中查找对应的 VideoPlayer
     */
    override fun getPlayer(source: VideoDataSource): VideoPlayer? {
        // Searches only preloaded players, across every bin. The first whose url equals the
        // source's is removed and returned, and its handle stays in playingQueue so a later
        // setPlayer can release it through releaseRef.
        val url = source.url
        if (!poolEnabled) {
            return null
        } else if (url.isBlank()) {
            return null
        }
        binsByFactory.forEach { (_, u) ->
            u.preparedQueue.forEach {
                if (it.url == url) {
                    // TODO 考虑next步骤是否要释放队列,确保拿到的视频播放的是正确的
                    u.preparedQueue.remove(it)
                    // Returning right after the remove ends the iteration before the list is
                    // touched again.
                    return it
                }
            }
        }
        return null
    }

    /**
     * 获取 [PlayerBin]
     * @param factory VideoPlayer 的 Class
     * @return PlayerBin
     */
    private fun getOrCreateBin(factory: Class<out VideoPlayer>): PlayerBin {
        // Bins are made lazily on first use of a class and kept for the life of the object.
        return binsByFactory[factory] ?: PlayerBin().also { binsByFactory[factory] = it }
    }

    /**
     * 释放过多的 [VideoPlayer]
     * @param queue LinkedList<VideoPlayer> create at [getOrCreateBin]
     * @param maxSize Int
     */
    private fun releaseExcess(queue: LinkedList<VideoPlayer>, maxSize: Int) {
        // Removes from the head, the oldest entries, until the queue is at maxSize: five entries
        // with maxSize 3 lose the first two. Removed players are released on the IO scheduler, and
        // nothing is scheduled when none were removed.
        with(ArrayList<VideoPlayer>(2)) {
            while (queue.size > maxSize) {
                queue.poll()?.let(::add)
            }
            if (!isEmpty()) {
                Observable.fromIterable(this)
                    .doOnNext(VideoPlayer::release)
                    .subscribeOn(SchedulerProvider.io())
                    .subscribe(ScopeProvider.UNBOUND) {}
            }
        }
    }

    /**
     * 设置回 Player 缓存池
     */
    override fun setPlayer(player: VideoPlayer) {
        // With pooling off, the player is released on the player thread and never enters a bin.
        if (!poolEnabled) {
            MainThread.INSTANCE.postToPlayerThread {
                player.release()
            }
            // 不放入池子
            return
        } else {
            getOrCreateBin(player::class.java)
                .run {
                    // A player with a handle goes through its refcount; one without a handle, such
                    // as one created while its factory class was unreadable, goes straight to
                    // addToBin.
                    playingQueue.forEach {
                        if (it.player == player) {
                            it.releaseRef()
                            playingQueue.remove(it)
                            // Leaves setPlayer right after the remove, so the loop does not go on
                            // over the changed list.
                            return
                        }
                    }
                    addToBin(player)
                }
        }
    }


    /**
     * 创建 VideoPlayer 且放入等待播放的 队列
     * 将视频url存入 缓存池
     */
    override fun prepareMediaPlayer(source: VideoDataSource, factory: MediaPlayerFactory<*>?) {
        // Preloading does nothing with pooling off.
        if (poolEnabled.not()) {
            return
        }
        // A null factory falls back to the default player factory.
        val createFactory = factory ?: defaultFactory
        Observable.just(createFactory)
            .map { Optional.fromNullable(factoryClass(it)) }
            .unwrap()
            .map {
                val bin = getOrCreateBin(it)
                val videoPlayer = with(bin.recycledQueue) {
                    if (isNotEmpty()) { poll() } else { createFactory.create() }
                }
                // The source is loaded here, with false as the second argument, so getPlayer can
                // later match this player by url.
                videoPlayer.setDataSource(source, false)
                bin.playingQueue.offer(PlayerReference(videoPlayer))
                return@map bin to videoPlayer
            }
            .subscribe(ScopeProvider.UNBOUND, {
                // Only the newest preloaded player is kept: older ones lose their handles, then
                // releaseExcess with size 1 polls and releases them. With A already queued,
                // preloading B gives [A, B], removes A's handle and releases A, leaving [B].
                it.first.preparedQueue.offer(it.second)
                it.first.preparedQueue.dropLast(1).forEach { old ->
                    it.first.playingQueue.remove(PlayerReference(old))
                }
                releaseExcess(it.first.preparedQueue, 1)
            })
    }


    /**
     * 尝试从缓存的队列中取出 视频，缓存池中不存在，则创建视频
     */
    override fun preparePlayer(source: VideoDataSource, factory: MediaPlayerFactory<*>?): VideoPlayer {
        // With pooling off, or with an unreadable factory class, a new player is created and given
        // no handle.
        val createFactory = factory ?: defaultFactory
        return if (poolEnabled.not()) {
            createFactory.create()
        } else {
            val factoryClass = factoryClass(createFactory)
            if (factoryClass != null) {
                val bin = getOrCreateBin(factoryClass)
                val videoPlayer = with(bin.recycledQueue) {
                    if (isNotEmpty()) { poll() } else { createFactory.create() }
                }
                // This handle is what setPlayer looks for when the player comes back.
                bin.playingQueue.offer(PlayerReference(videoPlayer))
                videoPlayer
            } else {
                createFactory.create()
            }
        }
    }

    /**
     * 如果缓存池没满就把视频添加到缓存池等待播放
     */
    private fun addToBin(player: VideoPlayer) {
        val bin = getOrCreateBin(player::class.java)
        // The capacity check runs now, before the asynchronous reset, so several calls made close
        // together can all see room; the trim on the main thread brings the queue back to
        // MAX_BIN_SIZE.
        val recycle = bin.recycledQueue.size < MAX_BIN_SIZE
        Observable.just(player)
            .doOnNext {
                // A player is reset when there is room to keep it and released when there is not;
                // attach runs in both cases, on the IO scheduler.
                if (recycle) it.reset() else it.release()
                it.attach()
            }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ScopeProvider.UNBOUND) {
                // The recycled queue is changed only in this main-thread callback.
                if (recycle) {
                    bin.recycledQueue.offer(it)
                }
                releaseExcess(bin.recycledQueue, MAX_BIN_SIZE)
            }
    }

    /**
     * 提供 [DefaultPlayerFactory] 创建播放
     */
    private var defaultFactory = DefaultPlayerFactory.INSTANCE.createMediaPlayerFactory()

    /**
     * Read from the feature flag once, when the object is initialized.
     */
    @Volatile
    private var poolEnabled = PlayerFeatureFlags.INSTANCE.isPlayerPoolEnabled

    /**
     * Upper bound on each bin's recycledQueue; preparedQueue is capped separately at 1 in
     * prepareMediaPlayer.
     */
    private const val MAX_BIN_SIZE = 3
}
