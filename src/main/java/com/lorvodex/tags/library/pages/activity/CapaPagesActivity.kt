/*
 * Hosts the second-level tag picker: a default page and a search-result page share the container
 * R.id.content, under a search box and an audio-record entry. onCreate reads the intent extras
 * first, then builds the views and fragments, then attaches the listeners, because the later steps
 * read fields set by the earlier ones. A tapped item arrives as a CapaPageItemClickEvent on
 * EventBus. Depending on fromType it is checked against the existing records or goods, republished
 * as a text, video or image sticker event, and the activity finishes. The fragments call back into
 * the public getters and into showSeekFragment, showSearchResults and setSeekTypes. seekTypes is
 * shared with the search page and starts with totalItem.
 */
package com.lorvodex.tags.library.pages.activity

import android.Manifest
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.uber.autodispose.AutoDispose
import app.event.bus.EventBus
import app.utils.display.DensityUtils
import com.lorvodex.utils.core.PermissionUtils
import com.lorvodex.capa.manager.CapaManager
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.base.TagsBaseActivity
import com.lorvodex.tags.library.capacommon.widget.ClearableEditText
import app.tags.popzi.CapaTagUtils.INSTANCE as CapaTagUtils
import app.sticker.pages.PageViewTypes
import com.lorvodex.tags.library.entity.AudioInfoBean
import com.lorvodex.tags.library.entity.CapaPostGeoInfo
import com.lorvodex.tags.library.entity.PageItem
import com.lorvodex.tags.library.entity.PagesSeekType
import com.lorvodex.tags.library.entity.TagsRecordItem
import com.lorvodex.tags.library.event.CapaImageStickerEvent
import com.lorvodex.tags.library.event.CapaPageItemClickEvent
import app.tags.prefs.PageGuideUtils
import com.lorvodex.tags.library.pages.fragment.PagesDefaultFragmentTags
import com.lorvodex.tags.library.pages.fragment.PagesSeekFragmentTags
import com.lorvodex.tags.library.pages.fragment.TagsBasePagesResultFragment
import com.lorvodex.tags.library.pages.view.audio.CapaAudioRecordView
import com.lorvodex.tags.library.sticker.model.CapaTextStickerEvent
import com.lorvodex.tags.library.sticker.model.CapaVideoStickerEvent
import app.capa.event.TagTracker.INSTANCE as TagTracker
import app.input.KeyboardUtil
import app.input.SoftKeyBoardListener
import app.input.TagLog
import app.input.TextHelper
import app.theme.ColorUtils
import app.core.widgets.dialog.common.CommonDialog
import app.core.widgets.dialog.common.DialogButton
import app.core.widgets.dialog.common.DialogConfig
import com.lorvodex.widgets.toast.ToastDirection
import app.widgets.toast.ToastUtils
import com.lorvodex.xhstheme.R as ThemeR
import io.reactivex.functions.Consumer
import tracker.model.NoteEditSource

/**
 * 二级页的承载Activity
 */
class CapaPagesActivity : TagsBaseActivity() {

    companion object {
    }

    private val logTag = "CapaPagesActivity"

    /**
     * Created with the activity, but only added to the container by showDefaultFragment; later
     * calls just hide or show it.
     */
    private val defaultFragment =
        PagesDefaultFragmentTags()
    /**
     * Added to the container in setupFragments and reused for every search; the search-bar back
     * button clears its state with resetState.
     */
    private val seekFragment: TagsBasePagesResultFragment =
        PagesSeekFragmentTags()

    /**
     * Holds an empty instance unless the intent carries a CapaPostGeoInfo under param_geo_info.
     */
    private var geoInfo = CapaPostGeoInfo()

    /**
     * Stays -1 when the extra is absent, and is passed on unchanged in the image sticker event.
     */
    private var parentId: Int = -1

    /**
     * Decides which sticker event a click becomes, whether the audio entry is used and whether
     * popzi conflicts are checked.
     */
    private var fromType = ""

    // 返回时需要删除的字符
    private var deleteBackChar = ' '

    // 用于传递二级页面选取的话题到主页面时的点击位置信息
    private var clickPoint = ""

    // 用于在二级页面处理弹字互斥操作
    private var popziId = ""

    // 是否已有音频
    private var hasAudioInfo = false

    // 是否已有商品
    private var hasGoodsPage = false

    // 已有的记录
    private var recordList = ArrayList<TagsRecordItem>()

    // 打点用的sessionId
    private var sessionId = ""

    // 编辑来源
    private lateinit var editSource: NoteEditSource

    // 扩展字段，用于打点
    private var extraInfo = ""

    // 当前的笔记类型
    private var noteType = "note_type_image"

    // 搜索框的最大长度
    private val maxTextLength = 28

    /**
     * Must run before initView and setupListeners, which read these fields. It also sets the
     * lateinit editSource, which must be set before it is read.
     */
    private fun readIntentExtras() {
        intent.run {
            if (hasExtra("param_parent_id")) {
                parentId = getIntExtra("param_parent_id", -1)
            }
            fromType = getStringExtra("param_from_type")
            // Defaults to a space and is handed to the text sticker event only.
            deleteBackChar = getCharExtra(
                "param_text_DELETE_BACK_CHAR",
                ' '
            )
            clickPoint = if (hasExtra("param_click_point")) {
                getStringExtra("param_click_point")
            } else {
                ""
            }
            popziId = if (hasExtra("param_popzi_id")) {
                getStringExtra("param_popzi_id")
            } else {
                ""
            }
            // A missing extra, or a Parcelable of another type, matches no branch and leaves the
            // default geoInfo in place.
            when (val tempGeoInfo = getParcelableExtra<Parcelable?>("param_geo_info")) {
                is CapaPostGeoInfo -> geoInfo = tempGeoInfo
            }
            hasAudioInfo = getBooleanExtra("param_has_audio_info", false)
            hasGoodsPage = getBooleanExtra("param_has_goods_page", false)
            // A missing list becomes empty, so the click checks below run their any/filter/map
            // calls on no records and let every item through.
            recordList =
                getParcelableArrayListExtra("param_record_list") ?: arrayListOf()
            sessionId = if (hasExtra("param_session_id")) {
                getStringExtra("param_session_id") ?: ""
            } else ""
            // Maps the int extra through parseEditSource; a missing extra reads as 0, which gives
            // a new note.
            editSource = parseEditSource(
                getIntExtra("param_edit_source", 0)
            )
            extraInfo = if (hasExtra("param_extra_info")) {
                getStringExtra("param_extra_info") ?: ""
            } else ""

            noteType = if (hasExtra("param_session_note_type")) {
                getStringExtra("param_session_note_type") ?: "note_type_image"
            } else {
                "note_type_image"
            }

            // 避免多次初始化，每次进入此页面，清除原来的所有
            seekTypes.clear()
            // 默认添加一个综合的item
            seekTypes.add(PagesSeekType.Companion.totalItem)

            // 设置打点用的全局sessionId
            TagTracker.setSessionInfo(sessionId, editSource, extraInfo)

            TagLog.logDebug(logTag, "fromType: $fromType parentId: $parentId geoInfo: $geoInfo ")
        }
    }

    private fun resetSeekFragment() {
        seekFragment.resetState()
    }

    /**
     * Arguments are set before the fragments are added. The search page goes in right away with an
     * empty key, while the default page is added only later by showDefaultFragment.
     */
    private fun setupFragments() {
        seekFragment.arguments = Bundle().apply {
            putString("key", "")
            putString("mFromType", fromType)
        }
        // commitAllowingStateLoss lets the commit happen even after the state is saved, at the
        // cost of losing this transaction if the activity is then restored.
        supportFragmentManager.beginTransaction()
            .add(R.id.content, seekFragment)
            .commitAllowingStateLoss()
        defaultFragment.arguments = Bundle().apply {
            putString("mFromType", fromType)
        }
    }

    private fun setupListeners() {
        // Picks one of three tracking calls: an empty search page and the default page both report
        // a tag click, while a search page with text reports leaving the search with that text.
        // The keyboard is then hidden and the activity finishes.
        findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            if (seekFragment.isVisible) {
                val isSearchEmpty = findViewById<ClearableEditText>(R.id.searchEditText).text.isNullOrEmpty()
                if (isSearchEmpty) {
                    // 搜索空,默认页取消
                    val validFromType = CapaTagUtils.isValidFromType(fromType)
                    val noteType = CapaTagUtils.toNoteType(noteType)
                    TagTracker.reportTagClick(sessionId, validFromType, noteType)
                } else {
                    // 搜索结果页取消
                    val noteType = CapaTagUtils.toNoteType(noteType)
                    TagTracker.reportSearchLeave(sessionId, findViewById<ClearableEditText>(R.id.searchEditText).text.toString(), noteType)
                }
            } else {
                // 默认页取消
                val validFromType = CapaTagUtils.isValidFromType(fromType)
                val noteType = CapaTagUtils.toNoteType(noteType)
                TagTracker.reportTagClick(sessionId, validFromType, noteType)
            }

            val editText = findViewById<ClearableEditText>(R.id.searchEditText).editText
            KeyboardUtil.hideKeyboardFrom(this, editText)
            finish()
        }

        // Reports a search exposure only when the result page is showing and the box still held
        // text when the listener ran.
        findViewById<ClearableEditText>(R.id.searchEditText).setOnClearTextListener(View.OnClickListener {
            if (seekFragment.isVisible) {
                val isSearchEmpty = findViewById<ClearableEditText>(R.id.searchEditText).text.isNullOrEmpty()
                if (!isSearchEmpty) {
                    val noteType = CapaTagUtils.toNoteType(noteType)
                    TagTracker.reportSearchExpose(sessionId, findViewById<ClearableEditText>(R.id.searchEditText).text.toString(), noteType)
                }
            }
        })

        findViewById<ClearableEditText>(R.id.searchEditText).setOnTextChangedListener(object :
            ClearableEditText.TextChangedListener {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                //长度限制
                try {
                    // Caps the text by TextHelper.truncateByWidth with a limit of maxTextLength. A
                    // null or empty result counts as "not too long", so the original text goes on
                    // to the search.
                    val totalText = TextHelper.truncateByWidth(s.toString(), maxTextLength)
                    val isTextLengthTooLong = !totalText.isNullOrEmpty() && (totalText != s.toString())
                    // When truncation changed the text, the shorter text is written back and the
                    // cursor moved to its end. A toast is shown and the search is skipped for this
                    // change.
                    if (isTextLengthTooLong) {
                        findViewById<ClearableEditText>(R.id.searchEditText).editText.setText(totalText)
                        findViewById<ClearableEditText>(R.id.searchEditText).editText.setSelection(totalText!!.length)

                        ToastUtils.show(
                            R.string.tag_pages_edit_text_lenght_too_big,
                            findViewById<ClearableEditText>(R.id.searchEditText),
                            ToastDirection.DIR_BOTTOM,
                            DensityUtils.dp(30f)
                        )
                        return
                    }

                    showSearchResults()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // A tap and focus gain both go through triggerSearch, which decides whether to report
        // leaving the tag page.
        findViewById<ClearableEditText>(R.id.searchEditText).editText.setOnClickListener {
            triggerSearch()
        }

        findViewById<ClearableEditText>(R.id.searchEditText).editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                triggerSearch()
            }
        }

        // Returns true for every editor action, so non-search actions are consumed too but do
        // nothing.
        findViewById<ClearableEditText>(R.id.searchEditText).editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideKeyboardFrom(this, findViewById<ClearableEditText>(R.id.searchEditText).editText)
                showSearchResults()
            }
            true
        }

        // 观察话题点击发送的事件总线
        EventBus.observe(CapaPageItemClickEvent::class.java)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(Consumer<CapaPageItemClickEvent> {
                // The subscription is disposed through AutoDispose with this activity as its
                // scope. Errors go to ErrorConsumer instead of ending the stream with an unhandled
                // error.
                when (fromType) {
                    "value_from_text" -> {
                        // For text, a record-type item is refused if any record is a publish-edit
                        // record, or if an image-edit record has the item's id. The same-id case
                        // shows the image-limit toast first. Example: an image-edit record with id
                        // 5 and a record-type item with id "5" give the image toast, and the page
                        // stays open.
                        val isRecordType = PageViewTypes.isRecordType(it.type)
                        val hasPublishRecord = recordList.any { it.isPublishEditRecord() }
                        val hasSameIdRecord = recordList.filter { it.isImageEditRecord() }
                            .map {
                                it.getRecordId().toString()
                            }.contains(it.id)
                        if (isRecordType && (hasPublishRecord || hasSameIdRecord)) {
                            if (hasSameIdRecord) {
                                ToastUtils.show(R.string.tags_record_image_limit_toast)
                            } else {
                                ToastUtils.show(R.string.tags_record_text_limit_toast)
                            }
                            return@Consumer
                        } else {
                            EventBus.publish(
                                CapaTextStickerEvent.FACTORY.create(it, deleteBackChar)
                            )
                        }
                    }
                    "value_from_flash" -> {
                        // Flash and video sources both turn the click into a video sticker event
                        // that carries clickPoint.
                        EventBus.publish(
                            CapaVideoStickerEvent.FACTORY.create(
                                it, clickPoint
                            )
                        )
                    }
                    "value_from_video" -> {
                        EventBus.publish(
                            CapaVideoStickerEvent.FACTORY.create(
                                it, clickPoint
                            )
                        )
                    }
                    "value_from_image" -> {
                        // When the note already has a goods page, a goods item is refused with a
                        // toast and the page stays open.
                        if (PageViewTypes.isGoodsType(it.type)) {
                            // 不能同时添加两个商品
                            if (hasGoodsPage) {
                                ToastUtils.show(R.string.tags_pages_goods_limit_toast)
                                return@Consumer
                            }
                        }

                        // Unlike the text branch, every record is compared here, whatever its
                        // kind. Any record id that equals the item id blocks the item.
                        val containsPhotoEdit = recordList.map {
                            it.getRecordId().toString()
                        }.contains(it.id)
                        if (containsPhotoEdit) {
                            ToastUtils.show(R.string.tags_record_image_limit_toast)
                            return@Consumer
                        } else {
                            CapaImageStickerEvent.Companion.fromClickEvent(it, parentId, clickPoint).run {
                                EventBus.publish(this)
                            }
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
                // Reached by every branch that did not return early, including an unknown
                // fromType. Such a source closes the page without publishing anything.
                finish()
            }, ErrorConsumer)

        // Reports the search word only if the result page held text. It then clears the box,
        // resets the search page, shows the default page and shows the audio entry again. If
        // clearing the text fires the text listener, whatever its showSearchResults call changes
        // is undone by the steps that follow.
        findViewById<LinearLayout>(R.id.pageSearchBack).setOnClickListener {
            if (seekFragment.isVisible) {
                val isSearchEmpty = findViewById<ClearableEditText>(R.id.searchEditText).text.isNullOrEmpty()
                if (isSearchEmpty) {
                    // do nothing
                } else {
                    // 搜索结果页返回
                    val noteType = CapaTagUtils.toNoteType(noteType)
                    TagTracker.reportSearchWord(sessionId, findViewById<ClearableEditText>(R.id.searchEditText).text.toString(), noteType)
                }
            }

            findViewById<ClearableEditText>(R.id.searchEditText).setText("")

            // seek页面要退出了
            resetSeekFragment()

            // 显示默认页
            showDefaultFragment()

            updateAudioRecordView(true)
        }
    }

    /**
     * 触发搜索时，进行打点
     */
    private fun triggerSearch() {
        // Skipped while the result page is showing a keyword. Otherwise it reports leaving the tag
        // page each time the box is tapped or focused.
        if (seekFragment.isVisible && !findViewById<ClearableEditText>(R.id.searchEditText).text.isNullOrEmpty()) {
            // 搜索结果页不发送该打点
            return
        }
        val validFromType = CapaTagUtils.isValidFromType(fromType)
        val noteType = CapaTagUtils.toNoteType(noteType)
        TagTracker.reportTagLeave(sessionId, validFromType, noteType)
    }

    /**
     * Does nothing unless the source is value_from_image. When shown, recording is disabled if the
     * note already has audio and enabled otherwise; hiding does not touch that state.
     */
    fun updateAudioRecordView(isShow: Boolean) {
        if (fromType != "value_from_image") {
            return
        }
        findViewById<CapaAudioRecordView>(R.id.audioRecordView).visibility =
            if (isShow) {
                View.VISIBLE
            } else {
                View.GONE
            }

        if (isShow) {
            if (hasAudioInfo) {
                // 禁止录音
                findViewById<CapaAudioRecordView>(R.id.audioRecordView).disableRecord()
            } else {
                findViewById<CapaAudioRecordView>(R.id.audioRecordView).enableRecord()
            }
        }
    }

    /**
     * Does nothing if the default page is already visible. The first call adds the page; later
     * calls hide the search page and show it. Either way the search-bar back button is hidden.
     */
    fun showDefaultFragment() {
        if (defaultFragment.isVisible) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (defaultFragment.isAdded) {
            transaction.hide(seekFragment).show(defaultFragment).commitAllowingStateLoss()
        } else {
            transaction.add(R.id.content, defaultFragment).commitAllowingStateLoss()
        }
        findViewById<LinearLayout>(R.id.pageSearchBack).visibility =
            View.GONE
    }

    /**
     * From the default page it swaps in the search page, loads the tab for seekType and opens the
     * keyboard. If the search page is already visible it only reloads the tab. If neither page is
     * visible, no tab loads, but the back button still appears and the audio entry is hidden.
     */
    fun showSeekFragment(seekType: PagesSeekType) {
        if (defaultFragment.isVisible) {
            val transaction = supportFragmentManager.beginTransaction()
            if (seekFragment.isAdded) {
                transaction.hide(defaultFragment).show(seekFragment).commitAllowingStateLoss()
            } else {
                transaction.add(R.id.content, seekFragment).commitAllowingStateLoss()
            }
            seekFragment.doLoadTab(seekTypes, seekType)

            KeyboardUtil.showKeyboard(
                this,
                findViewById<ClearableEditText>(R.id.searchEditText).editText
            )
        } else if (seekFragment.isVisible) {
            seekFragment.doLoadTab(seekTypes, seekType)
        }
        findViewById<LinearLayout>(R.id.pageSearchBack).visibility =
            View.VISIBLE

        //当搜索时,录音音频入口消失不可点击
        updateAudioRecordView(false)
    }

    /**
     * Sets the layout, a white status bar and the guide hint, then adds both fragments.
     */
    private fun initView() {
        setContentView(R.layout.tags_activity_pages)

        findViewById<RelativeLayout>(R.id.view_t).setBackgroundColor(resources.getColor(ThemeR.color.xhsTheme_colorWhite))
        // 重设状态栏的背景色
        ColorUtils.setStatusBarColor(this, ColorUtils.getColor(ThemeR.color.xhsTheme_colorWhite))
        findViewById<ClearableEditText>(R.id.searchEditText).setHintText(
            PageGuideUtils.getSearchHintText(
                getText(R.string.tag_pages_search_hint).toString()
            )
        )

        setupFragments()

        showDefaultFragment()


        // Both fragments were added to the same container by now. This hides the search page so
        // that only the default page shows at start.
        supportFragmentManager.beginTransaction()
            .hide(seekFragment)
            .show(defaultFragment)
            .commitAllowingStateLoss()


        // Using softKeyBoardListener here creates it lazily; the listener only logs, and its
        // layout listener is removed in onDestroy.
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun onKeyboardShown(height: Int) {
                TagLog.logInfoIfEnabled(logTag, "onKeyBoardShow --> $height")
            }

            override fun onKeyboardHidden(height: Int) {
                TagLog.logInfoIfEnabled(logTag, "onKeyBoardHide --> $height")
            }
        })

        // 语音录音按钮
        findViewById<CapaAudioRecordView>(R.id.audioRecordView)
            .setAudioRecordListener(object : CapaAudioRecordView.AudioRecordListener {
                // 点击了语音按钮
                override fun onRecordStart() {
                    // 需要获取录音权限。获取成功开始录音
                    PermissionUtils.requestPermissions(
                        this@CapaPagesActivity,
                        arrayOf(Manifest.permission.RECORD_AUDIO),
                        {
                            // When RECORD_AUDIO is granted, the visible default page is told, the
                            // view is marked as permitted and recording starts. When it is denied,
                            // the default page shows its permission layout and the view is marked
                            // as not permitted.
                            if (defaultFragment.isVisible) {
                                defaultFragment
                                    .handleLocationPermission(Manifest.permission.RECORD_AUDIO)
                            }
                            findViewById<CapaAudioRecordView>(R.id.audioRecordView).setPermission(
                                true
                            )
                            findViewById<CapaAudioRecordView>(R.id.audioRecordView).startAudioRecord()
                        },
                        {
                            if (defaultFragment.isVisible) {
                                defaultFragment
                                    .showLocationLayout(Manifest.permission.RECORD_AUDIO
                                    )
                            }
                            findViewById<CapaAudioRecordView>(R.id.audioRecordView).setPermission(
                                false
                            )
                        })
                }

                // 点击了录音按钮，录制完成
                override fun onRecordFinished(duration: Int, filePath: String) {
                    // The finished clip is published as a CapaPageItemClickEvent. It goes through
                    // the same fromType dispatch that this activity subscribes to above, just like
                    // a tapped item.
                    TagLog.logInfoIfEnabled(
                        "AudioTag", "onFinished : recordTime : $duration; filePath : $filePath"
                    )

                    // 发送event到主页面
                    EventBus.publish(
                        CapaPageItemClickEvent.Companion.createFromAudio(
                            AudioInfoBean(duration, "", filePath)
                        )
                    )
                }
            })
        // The audio entry starts hidden and only appears when updateAudioRecordView(true) is
        // called for an image source.
        findViewById<CapaAudioRecordView>(R.id.audioRecordView).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAlreadyDarkStatusBar(true)
        // The order matters: the extras are read before the views exist, and the listeners are
        // attached only after the views are built.
        readIntentExtras()
        initView()
        setupListeners()

        CapaManager.getInstance().onPageStart()
    }

    override fun finish() {
        KeyboardUtil.hideKeyboardFrom(this, findViewById<ClearableEditText>(R.id.searchEditText).editText)
        super.finish()
        // Called after super.finish so that the fade animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.capa_activity_alpha_in, R.anim.capa_activity_alpha_out)
    }

    /**
     * Declared below readIntentExtras but initialized when the activity is built, so it exists
     * before onCreate uses it.
     */
    private var seekTypes = arrayListOf<PagesSeekType>()

    /**
     * Replaces the list and puts totalItem at the front. Example: [A, B] becomes [totalItem, A,
     * B]. A list that already contains totalItem keeps it twice.
     */
    fun setSeekTypes(types: ArrayList<PagesSeekType>) {
        seekTypes.clear()
        seekTypes.addAll(types)
        seekTypes.add(0, PagesSeekType.Companion.totalItem)
    }

    fun getSessionId(): String {
        return sessionId
    }

    fun getGeoInfo(): CapaPostGeoInfo {
        return geoInfo
    }

    fun getNoteType(): String {
        return noteType
    }

    /**
     * Returns the live list, not a copy, so a change made by a caller changes what the click
     * checks compare against.
     */
    fun getRecordList(): ArrayList<TagsRecordItem> {
        return recordList
    }

    fun setSearchHint(hint: String) {
        findViewById<ClearableEditText>(R.id.searchEditText).setHintText(hint)
    }

    override fun onDestroy() {
        super.onDestroy()
        softKeyBoardListener.removeLayoutListener()
    }

    private val softKeyBoardListener by lazy {
        SoftKeyBoardListener(this)
    }

    /**
     * 1 means a re-edited note and 2 a draft; every other value, including the default 0, means a
     * new note.
     */
    private fun parseEditSource(source: Int): NoteEditSource {
        return when (source) {
            1 -> NoteEditSource.NOTE_EDIT_SOURCE_REEDIT_NOTE
            2 -> NoteEditSource.NOTE_EDIT_SOURCE_DRAFT_NOTE
            else -> NoteEditSource.NOTE_EDIT_SOURCE_NEW_NOTE
        }
    }

    fun getFromType(): String {
        return fromType
    }

    /**
     * Uses the trimmed box text. On the default page with a non-empty keyword, it swaps in the
     * search page, sets the keyword and loads the tabs with no preset type. With an empty keyword
     * nothing is swapped. On the search page it only updates the keyword. In every case the audio
     * entry is hidden and the back button shown.
     */
    fun showSearchResults() {
        val content = getSearchText()


        if (defaultFragment.isVisible) {
            // default 页面可见
            if (!TextUtils.isEmpty(content)) {
                // 开始搜索
                supportFragmentManager.beginTransaction()
                    .run {
                        if (seekFragment.isAdded) {
                            hide(defaultFragment).show(seekFragment).commitAllowingStateLoss()
                        } else {
                            add(R.id.content, seekFragment).commitAllowingStateLoss()
                        }
                    }
                seekFragment.setKeyword(content)
                seekFragment.doLoadTab(seekTypes, null)
            }
        } else if (seekFragment.isVisible) {
            // seek 页面可见,已在搜索
            seekFragment.setKeyword(content)
        }

        //当搜索时,录音音频入口消失不可点击
        updateAudioRecordView(false)


        // seek页面要开始搜索了
        findViewById<LinearLayout>(R.id.pageSearchBack).visibility =
            View.VISIBLE
    }

    /**
     * Brings the back button in line with whichever page is visible when the activity returns.
     */
    override fun onResume() {
        super.onResume()
        if (seekFragment.isVisible) {
            findViewById<LinearLayout>(R.id.pageSearchBack).visibility =
                View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.pageSearchBack).visibility =
                View.GONE
        }
    }

    /**
     * Recording is stopped only while the audio entry is visible, the only state in which it can
     * be recording.
     */
    override fun onPause() {
        super.onPause()
        //横竖屏切换,黑屏,后台等情况
        if (findViewById<CapaAudioRecordView>(R.id.audioRecordView).visibility == View.VISIBLE) {
            findViewById<CapaAudioRecordView>(R.id.audioRecordView).stopAudioRecord()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /** The search box's current keyword; a search result for another keyword is dropped. */
    fun getSearchKey(): String = getSearchText()

    /**
     * Leading and trailing whitespace is removed, so "  cat " becomes "cat", and text made only of
     * spaces counts as empty.
     */
    private fun getSearchText(): String {
        return findViewById<ClearableEditText>(R.id.searchEditText).text.trim().toString()
    }

    /**
     * 判断当前选的话题，是否和弹字id冲突
     * 从【文心闪】、【视频】、【图片】进来时须判断是否冲突，其他来源无需判断
     */
    fun checkPopziConflict(pageItem: PageItem): Boolean {
        when (fromType) {
            "value_from_flash",
            "value_from_video",
            "value_from_image" -> {
            }
            else -> {
                //不校验弹字和话题冲突
                return true
            }
        }

        // 有弹字时，不能再选其他弹字话题
        if (popziId.isNotEmpty() && pageItem.popzi != null
        ) {
            if (PageViewTypes.isTopicType(pageItem.type)
                && pageItem.id != popziId
            ) {
                //有弹字,并且不是同一个弹字,并且类型是话题
                val msg = getString(R.string.tag_pages_popzi_not_two_type)
                CommonDialog(
                    this,
                    DialogConfig(
                        message = msg,
                        buttons = listOf(DialogButton(R.string.tag_pages_popzi_not_two_type_btn))
                    )
                ).show()
                return false
            }
        }
        return true
    }

}
