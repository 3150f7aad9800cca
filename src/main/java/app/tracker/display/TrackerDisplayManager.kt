/*
 * Turns tracking events into TrackerData records and hands them to a bound TrackerDisplayService
 * through the ITrackerView binder interface. bindTrackerService or attachContext must come first:
 * it stores the context and type, checks overlay permission and starts the bind.
 * onServiceConnected then shows the float view, which flushes queued items. Each event is built on
 * a single background thread and delivered on the main thread. Items that arrive while unbound are
 * pushed to the front of pendingTrackers until the next flush.
 */
package app.tracker.display

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import app.tracker.validation.TrackerValidationManager
import com.google.gson.Gson
import com.lorvodex.trackview.view.TrackerData
import com.lorvodex.trackview.view.TrackerDisplayService
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TrackerDisplayManager private constructor() {
    /**
     * A single thread, so payloads are parsed one at a time, in submission order, off the main
     * thread.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * This list is only touched from main-thread callbacks (the observeOn consumers and the
     * service connection); entries may be null.
     */
    private val pendingTrackers: MutableList<TrackerData?> = ArrayList()
    private var context: Context? = null
    /**
     * Remembered so that onServiceConnected, which arrives asynchronously, can pass it to
     * showFloatView.
     */
    private var trackType: Int = 1
    private val gson: Gson = Gson()
    /**
     * A popup value equal to this suppresses the validation dialog for a failed response.
     */
    private val notPopStatus: String = "NOT_POP"

    @Volatile
    private var bound: Boolean = false
    private var service: ITrackerView? = null
    private var floatShowing: Boolean = false
    /**
     * flushPending does nothing while this is true; every assignment in this class sets it to
     * false.
     */
    private var paused: Boolean = false
    private val defaultMsg: String = "No Msg"
    /**
     * A placeholder that is queued in place of a payload that failed to parse.
     */
    private val errorData: TrackerData = TrackerData("解析失败(请联系后台)", "", "", "", 1, false, false, "")

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, iBinder: IBinder) {
            Log.d("TrackerDisplayManager", "onServiceConnected====>")
            bound = true
            service = ITrackerView.Stub.asInterface(iBinder)
            // Uses the type from the latest bindTrackerService call and flushes anything queued
            // before the bind finished.
            showFloatView(trackType)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Log.d("TrackerDisplayManager", "onServiceDisconnected====>")
            bound = false
            service = null
            // Reset so that showFloatView isn't skipped after a reconnect.
            floatShowing = false
        }
    }

    fun hideFloatView() {
        if (!bound || service == null) return
        if (!floatShowing) return

        try {
            service?.clear()
            // The flag only changes after the remote call succeeds; a RemoteException leaves it as
            // it was.
            floatShowing = false
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    fun showFloatView(type: Int) {
        if (!bound || service == null) return
        if (floatShowing) return

        try {
            service?.setType(type)
            // If setType or a queued show throws, floatShowing stays false and the queue isn't
            // cleared, so a later call retries every item.
            flushPending()
            floatShowing = true
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    fun attachContext(context: Context) {
        // Binds with the default type 1.
        this.bindTrackerService(context, 1)
    }

    fun bindTrackerService(context: Context, type: Int) {
        this.context = context
        trackType = type
        // Without permission it only requests it and returns without binding; binding happens on a
        // later call made once the permission is granted.
        if (!OverlayPermission.Companion.getInstance().hasOverlayPermission(context)) {
            OverlayPermission.Companion.getInstance().requestOverlayPermission(context)
            return
        }
        // Binds only when not already connected; BIND_AUTO_CREATE starts the service if it isn't
        // running.
        if (!bound || service == null) {
            if (null != this.context) {
                this.context?.bindService(
                        Intent(this.context, TrackerDisplayService::class.java), connection, Context.BIND_AUTO_CREATE)
            }
        }
    }

    fun trackFromJson(json: String?, tag: String?) {
        if (this.context == null) return
        if (TextUtils.isEmpty(json)) return
        val context = requireNotNull(this.context) { "the context cannot be null." }
        if (!OverlayPermission.Companion.getInstance().hasOverlayPermission(context)) return
        Observable.create(object : ObservableOnSubscribe<TrackerData?> {
            override fun subscribe(emitter: ObservableEmitter<TrackerData?>) {
                // Records built here use type 1, while DescriptionSubscriber uses type 3.
                val trackerData: TrackerData = TrackerData("", "", "", "", 1, false, true, "")
                // A malformed payload makes Gson throw; Observable.create routes that to the error
                // consumer, which queues errorData.
                val trackerResponse: TrackerResponse = gson.fromJson(json, TrackerResponse::class.java)
                // The title becomes three lines: the response title, the point ID line, and the
                // content.
                val title: String = trackerResponse.title + "\n" + "点位ID:" + trackerResponse.pointId + "\n" + trackerResponse.content
                var trackerStr: String? = trackerResponse.trackerStr
                val errorDetail: String? = trackerResponse.errorDetail
                val popStr: String = trackerResponse.popup
                trackerData.setTitle(title)
                trackerData.setData(if (null == trackerStr) defaultMsg else trackerStr)
                trackerData.setErrorDetail(if (null == errorDetail) defaultMsg else errorDetail)
                val fullTime: String = SimpleDateFormat.getTimeInstance().format(System.currentTimeMillis())
                trackerData.setTime(fullTime)
                trackerData.setValid(trackerResponse.success)
                trackerData.setExtra(if (tag == null) "" else tag)

                // 开启弹框
                if (!trackerResponse.success && notPopStatus != popStr) {
                    TrackerValidationManager.getInstance().showDialog(
                            trackerResponse.title, trackerResponse.content, trackerResponse.trackerStr, trackerResponse.errorDetail)
                }
                emitter.onNext(trackerData)
                emitter.onComplete()
            }
        }).subscribeOn(Schedulers.from(executor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<TrackerData?> {
                    override fun accept(trackerData: TrackerData?) {
                        if (!bound || service == null) {
                            // Inserting at index 0 means queued items flush newest first; if A
                            // then B arrive while unbound, the list is [B, A].
                            pendingTrackers.add(0, trackerData)
                            paused = false
                            return
                        }
                        try {
                            if (null != service) {
                                // The new item is shown before the queued ones; trackWithTitle
                                // does the reverse.
                                service?.show(trackerData)
                            }
                            flushPending()
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                    }
                }, object : Consumer<Throwable?> {
                    override fun accept(throwable: Throwable?) {
                        throwable?.printStackTrace()
                        // A parse failure isn't shown at once, even when bound; errorData waits at
                        // the front of the queue for the next flush.
                        pendingTrackers.add(0, errorData)
                    }
                })
    }

    fun trackWithTitle(title: String?, description: String?, trackerStr: String?) {
        if (this.context == null) return
        if (TextUtils.isEmpty(description)) return
        val context = requireNotNull(this.context) { "the context cannot be null." }
        if (!OverlayPermission.Companion.getInstance().hasOverlayPermission(context)) return
        Observable.create(DescriptionSubscriber(trackerStr, title, description))
                .subscribeOn(Schedulers.from(executor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<TrackerData?> {
                    override fun accept(trackerData: TrackerData?) {
                        if (!bound || service == null) {
                            pendingTrackers.add(0, trackerData)
                            paused = false
                            return
                        }
                        try {
                            flushPending()
                            service?.show(trackerData)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                    }
                }, ErrorPrinter)
    }

    @Throws(RemoteException::class)
    protected fun flushPending() {
        // Items are shown in list order and then cleared; clearing after the loop means a
        // RemoteException midway keeps the whole list, including items already sent.
        if (!paused && pendingTrackers.size > 0) {
            val length: Int = pendingTrackers.size
            for (index in 0 until length) {
                service?.show(pendingTrackers.get(index))
            }
            pendingTrackers.clear()
            paused = false
        }
    }

    /**
     * Always uses type 1, whatever was passed to bindTrackerService.
     */
    fun show() {
        showFloatView(1)
    }

    private class DescriptionSubscriber(private val trackerStr: String?, private val title: String?, private val des: String?) : ObservableOnSubscribe<TrackerData?> {
        public override fun subscribe(emitter: ObservableEmitter<TrackerData?>) {
            // Type 3, with the extra string carrying trackerStr.
            val trackerData: TrackerData = TrackerData("", "", "", "", 3, false, true, if (trackerStr == null) "" else trackerStr)
            val title: String = title + "\n"
            // Not null here, because trackWithTitle returns on an empty description before
            // subscribing.
            val des: String = des!!
            // 标题只保留描述的后 5/6
            val start: Int = des.length / 6
            val content: String = des.substring(start)
            trackerData.setTitle(title + content)
            // this.title is the constructor value, without the newline added to the local title,
            // followed by a rule line and the full description.
            trackerData.setData(this.title + "\n" + "============================" + "\n" + des)
            val fullTime: String = SimpleDateFormat.getTimeInstance().format(System.currentTimeMillis())
            trackerData.setTime(fullTime)
            emitter.onNext(trackerData)
            emitter.onComplete()
        }
    }

    /**
     * Only prints the stack trace; unlike trackFromJson's handler, it queues nothing on failure.
     */
    private object ErrorPrinter : Consumer<Throwable> {
        public override fun accept(throwable: Throwable) {
            printError(throwable)
        }

        fun printError(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    companion object {
        fun getInstance(): TrackerDisplayManager {
            return SingletonHolder.instance
        }
    }

    /**
     * The single manager is created once, on the first call to getInstance.
     */
    private object SingletonHolder {
        val instance: TrackerDisplayManager = TrackerDisplayManager()
    }
}
