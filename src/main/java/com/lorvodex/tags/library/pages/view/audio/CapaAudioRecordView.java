/*
 * Implements a hold-to-record voice button over a full-screen mask that shows recording progress.
 * A touch-down notifies the listener and locks touch for one second; recording begins through
 * startAudioRecord on the shared AudioRecorder, whose onPrepared callback posts a message so that
 * RecordHandler switches to RECORDING only if the finger is still down, and cancels otherwise.
 * Lifting the finger runs stopAudioRecord, which cancels recordings under one second and stops
 * longer ones; the recorder then calls onRecordEnd, which returns to NORMAL and hands the duration
 * and path to the listener. The flags onTouchScreen, recording, recordEnded and touchEnabled are
 * shared between the touch handler, recorder callbacks and the handler messages.
 */
package com.lorvodex.tags.library.pages.view.audio;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvodex.capacore.audio.AudioProgressWidget;
import com.lorvodex.tags.library.R;

import java.lang.ref.SoftReference;
import java.util.concurrent.atomic.AtomicBoolean;

import app.tags.prefs.PageGuideUtils;
import lib.common.capa.audio.AudioRecorder;
import lib.common.capa.audio.AudioRecorderListener;
import app.utils.display.DensityUtils;
import lib.common.utils.ui.ViewMeasureUtils;
import app.widgets.toast.ToastUtils;
import app.core.utils.log.LogUtils;
import lib.app.skin.SkinManager;
import app.theme.ColorUtils;

public class CapaAudioRecordView extends FrameLayout implements AudioRecorderListener, View.OnTouchListener {

    /**
     * Message codes for RecordHandler: PREPARED and CANCELED move recorder events onto the
     * handler's looper, and TOUCH_ENABLED re-arms touch after the press debounce.
     */
    private static final int MSG_AUDIO_RECORD_PREPARED = 0x110;
    private static final int MSG_AUDIO_RECORD_TOUCH_ENABLED = 0x112;
    private static final int MSG_AUDIO_RECORD_CANCELED = 0x113;

    /**
     * The AudioRecorder.INSTANCE singleton; initRecorder registers this view as its listener and
     * onDetachedFromWindow clears it.
     */
    public AudioRecorder recorder;
    public Context context;
    public AudioRecordListener audioRecordListener;
    public Handler handler;

    // 录制进度控件
    public AudioProgressWidget progressWidget;
    // 录音按钮
    public CapaAudioRecordButton recordButton;
    // 录制录音时显示的遮罩层
    public RelativeLayout progressLayout;

    /**
     * Set through setPermission; on ACTION_MOVE it is copied into onTouchScreen, so without
     * permission a move clears the pressed flag and the next PREPARED message cancels the
     * recording.
     */
    public boolean permissionGranted = false;
    // 是否禁止录音
    public boolean recordDisabled = false;
    // 是否允许触摸录音
    public AtomicBoolean touchEnabled = new AtomicBoolean(true);

    /**
     * Created lazily by showGuide and reused on later calls.
     */
    public PopupWindow guidePopup;

    public enum RecordState {
        NORMAL, RECORDING, DISABLE
    }

    /**
     * DISABLE has no case in updateRecordState, so switching to it only stores the value and
     * leaves the views as they are.
     */
    public RecordState recordState = RecordState.NORMAL;
    // 正在录制
    public volatile boolean recording = false;
    // 录制是否结束
    public boolean recordEnded = false;
    // 按钮是否被按下
    public boolean onTouchScreen = false;

    public CapaAudioRecordView(Context context) {
        super(context);
        // The handler reaches the view only through a SoftReference, and handleMessage drops any
        // message that arrives after that reference has been cleared.
        handler = new RecordHandler(new SoftReference<>(this));
        setupViews(context, null);
    }

    public CapaAudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new RecordHandler(new SoftReference<>(this));
        setupViews(context, attrs);
    }

    public CapaAudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new RecordHandler(new SoftReference<>(this));
        setupViews(context, attrs);
    }

    @TargetApi(21)
    public CapaAudioRecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        handler = new RecordHandler(new SoftReference<>(this));
        setupViews(context, attrs);
    }

    public void cancelRecord() {
        log("onCanceled");
        // The NORMAL state is applied when the handler processes the message, not inside this
        // call.
        handler.sendEmptyMessage(MSG_AUDIO_RECORD_CANCELED);
    }

    /**
     * 显示语音标签引导气泡提示
     */
    public void showGuide(int timeMillis) {
        // touch 交互操作
        if (!touchEnabled.get()) return;
        // 是否已经展示过录音提示，只提示一次
        if (!PageGuideUtils.isAudioTagGuideBubble()) {
            return;
        }
        // The flag is cleared before the popup is shown, so the guide is offered at most once even
        // if a later step returns early.
        PageGuideUtils.setAudioTagGuideBubble(false);
        //是否显示
        if (guidePopup != null && guidePopup.isShowing())
            return;

        // 气泡内容
        final View viewPopContent = LayoutInflater.from(context).inflate(R.layout.tags_layout_tag_guide_pop_video_view, null);
        viewPopContent.findViewById(R.id.arrowView).setBackground(ColorUtils.getDrawable(R.drawable.tags_shape_tip_down_triangle));
        viewPopContent.findViewById(R.id.spaceBottomView).setVisibility(View.GONE);
        viewPopContent.findViewById(R.id.ll_tipview).setBackground(ColorUtils.getDrawable(R.drawable.tags_layout_pages_video_time_pop_bg));
        TextView tvTop = (TextView) viewPopContent.findViewById(R.id.tv_tipview_top);
        tvTop.setTextColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel1));
        tvTop.setText(getResources().getString(R.string.tag_pages_audio_guide_text));
        viewPopContent.setLayoutParams(new ViewGroup.LayoutParams(
                getResources().getDimensionPixelOffset(com.lorvodex.xhstheme.R.dimen.xhs_theme_dimension_160),
                getResources().getDimensionPixelOffset(com.lorvodex.xhstheme.R.dimen.xhs_theme_dimension_40)));
        //实例化气泡控件
        if (guidePopup == null) {
            guidePopup = new PopupWindow(viewPopContent, ViewGroup
                    .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guidePopup.setOutsideTouchable(true);
        }
        //显示气泡
        int offX = (DensityUtils.getScreenWidth() - ViewMeasureUtils.getViewWidth(viewPopContent)) / 2;
        int offY = ViewMeasureUtils.getViewHeight(viewPopContent);
        int[] location = new int[2];
        recordButton.getLocationInWindow(location);
        // The host context is cast to Activity, so this view must be created with an Activity
        // context.
        guidePopup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, offX, location[1] - offY);
        // 延时后消失
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Does nothing once the host activity is destroyed, so the popup is not touched
                // after its window is gone.
                if (((Activity) getHostContext(CapaAudioRecordView.this)).isDestroyed()) {
                    return;
                }
                if (getGuidePopup(CapaAudioRecordView.this) != null && getGuidePopup(CapaAudioRecordView.this).isShowing()) {
                    getGuidePopup(CapaAudioRecordView.this).dismiss();

                }
                if (SkinManager.getInstance() != null && getGuidePopup(CapaAudioRecordView.this) != null)
                    SkinManager.getInstance().track(getGuidePopup(CapaAudioRecordView.this));
            }
        }, timeMillis);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupViews(Context context, AttributeSet attrs) {
        // A null context leaves the mask, button and recorder unset.
        if (context == null) return;
        this.context = context;

        // 录制时遮罩层
        progressLayout = new RelativeLayout(context);
        progressLayout.setBackgroundColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorBlack));
        progressLayout.setVisibility(View.GONE);

        // 录制控件
        progressWidget = new AudioProgressWidget(context, attrs);
        // The widget's 15000 ms cap equals the limit given to the recorder in initRecorder.
        progressWidget.setMaxRecordDuration(15000L);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        progressLayout.addView(progressWidget, progressParams);
        // The mask is added before the button, so in FrameLayout order the button draws on top of
        // it.
        addView(progressLayout, new FrameLayout.LayoutParams(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()));

        // 录制按钮
        recordButton = new CapaAudioRecordButton(context, attrs);
        recordButton.setBackground(ColorUtils.getDrawable(R.drawable.tags_tag_audio_btn_box));
        recordButton.setOnTouchListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A 4 dp elevation is applied only on API 21 and above, where translationZ exists.
            recordButton.setTranslationZ(DensityUtils.dpToPx(4.0F));
        }
        LayoutParams btnParams = new LayoutParams(getResources().getDimensionPixelOffset(com.lorvodex.xhstheme.R.dimen.xhs_theme_dimension_240),
                getResources().getDimensionPixelOffset(com.lorvodex.xhstheme.R.dimen.xhs_theme_dimension_42));
        btnParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        btnParams.setMargins(0, 0, 0,
                getResources().getDimensionPixelOffset(com.lorvodex.xhstheme.R.dimen.xhs_theme_dimension_15));
        addView(recordButton, btnParams);

        // The recorder is wired last because its callbacks use progressWidget and the handler,
        // which exist by now.
        initRecorder();
    }

    public final void updateRecordState(RecordState state) {
        // Repeated requests for the current state do nothing, so the views are not reset twice.
        if (state == recordState) {
            return;
        }
        log("status : " + state);
        recordState = state;
        switch (recordState) {
            case NORMAL:
                progressLayout.setVisibility(View.GONE);
                recordButton.setText(getContext().getResources().getString(R.string.tag_text_tag_audio_un_pressed));
                recordButton.setImageIconVisible(VISIBLE);
                synchronized (this) {
                    recording = false;
                }
                break;
            case RECORDING:
                recording = true;
                progressLayout.setVisibility(View.VISIBLE);
                recordButton.setText(getContext().getResources().getString(R.string.tag_text_tag_audio_pressed));
                recordButton.setImageIconVisible(GONE);
                break;
        }
    }

    /**
     * A static nested class holds no implicit reference to the view and reads its fields through
     * the static accessors at the end of the class.
     */
    public static class RecordHandler extends Handler {
        public SoftReference<CapaAudioRecordView> viewRef;

        public RecordHandler(SoftReference<CapaAudioRecordView> viewReference) {
            viewRef = viewReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CapaAudioRecordView audioRecordView = viewRef.get();
            if (audioRecordView == null) return;
            switch (msg.what) {
                case MSG_AUDIO_RECORD_PREPARED:
                    // If the finger was lifted before preparation finished, the recording is
                    // cancelled instead of being shown.
                    if (isTouchScreen(audioRecordView)) {
                        logTo(audioRecordView, "MSG_AUDIO_RECORD_PREPARED");
                        setRecordState(audioRecordView, RecordState.RECORDING);
                    } else {
                        getRecorder(audioRecordView).cancelRecord();
                    }
                    break;
                case MSG_AUDIO_RECORD_TOUCH_ENABLED:
                    // Re-enables touch only if it is still locked; disableRecord removes this
                    // pending message, so a debounce cannot re-enable touch after disabling.
                    getTouchEnabled(audioRecordView).compareAndSet(false, true);
                    break;
                case MSG_AUDIO_RECORD_CANCELED:
                    logTo(audioRecordView, "MSG_AUDIO_RECORD_CANCELED");
                    setRecordState(audioRecordView, RecordState.NORMAL);
                    break;
            }
        }
    }

    /**
     * 录音结束时
     */
    @Override
    public void onRecordEnd(String path, boolean isEnd) {
        log("onRecordEnd isEnd : " + isEnd);
        // Storing isEnd makes the next stopAudioRecord return false once instead of stopping the
        // recorder again.
        recordEnded = isEnd;
        updateRecordState(RecordState.NORMAL);
        int recordDuration = progressWidget.getRecordDuration();
        // The listener hears only about recordings with a non-empty path and a non-zero measured
        // duration.
        if (audioRecordListener != null && !TextUtils.isEmpty(path) && recordDuration != 0) {
            audioRecordListener.onRecordFinished(recordDuration, path);
            log("录音文件地址：" + path + "; 录制时长：" + progressWidget.getRecordDuration());
        }
    }

    /**
     * 播放录音准备完成
     */
    @Override
    public void onPrepared() {
        log("onPrepared");
        // The state change goes through the handler, while the progress animation starts at once
        // on the calling thread.
        handler.sendEmptyMessage(MSG_AUDIO_RECORD_PREPARED);
        progressWidget.startProgress();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // 按下触发录音启动
            case MotionEvent.ACTION_DOWN:
                onTouchScreen = true;
                // Only the first ACTION_DOWN in each window passes; a second press within 1000 ms
                // only sets onTouchScreen.
                if (touchEnabled.compareAndSet(true, false)) {
                    if (audioRecordListener != null) {
                        audioRecordListener.onRecordStart();
                    }
                    // 防频繁点击
                    handler.sendEmptyMessageDelayed(MSG_AUDIO_RECORD_TOUCH_ENABLED, 1000);
                }
                break;
            // 抬起触发停止录音
            case MotionEvent.ACTION_UP:
                onTouchScreen = false;
                if (recordDisabled) {// 录音已禁用时，不可触发录音
                    ToastUtils.showToast(R.string.tag_text_tag_audio_record_only_one);
                    // The UP is left to the FrameLayout's own touch handling instead of being
                    // consumed here.
                    return super.onTouchEvent(event);
                } else {
                    boolean stop = stopAudioRecord();
                    // When stopAudioRecord returns false (already ended or not recording) the UP
                    // also falls back to the default handling.
                    if (!stop) {
                        return super.onTouchEvent(event);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:// 移动时按录音权限更新按下标记
                onTouchScreen = permissionGranted;
                break;
            default:
                break;

        }
        // Every other path consumes the event.
        return true;
    }

    public final void log(String log) {
        LogUtils.log("AudioTag", "---- " + log + " ----");
    }

    /**
     * 初始化录制引擎
     */
    public final void initRecorder() {
        recorder = AudioRecorder.INSTANCE;
        recorder.setMaxDuration(15000);
        recorder.setListener(this);
    }

    /**
     * 禁用录音按钮
     */
    public void disableRecord() {
        // The button's setAlpha fades only its label and icon.
        recordButton.setAlpha(0.5f);
        recordButton.setImageIconVisible(VISIBLE);
        recordButton.setClickable(false);
        handler.removeMessages(MSG_AUDIO_RECORD_TOUCH_ENABLED);
        // With the pending re-enable message removed, touch stays locked until enableRecord.
        touchEnabled.set(false);
        recordDisabled = true;
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }
    }

    public void enableRecord() {
        recordButton.setAlpha(1f);
        recordButton.setImageIconVisible(VISIBLE);
        recordButton.setClickable(true);
        touchEnabled.set(true);
        // The idle handler runs once, when the current thread's queue next goes idle, and shows
        // the guide for 3000 ms; returning false removes it afterwards.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                showGuide(3000);
                // 只执行一次 return false; 需要执行多次或一直执行，return true;
                return false;
            }
        });
    }

    public void startAudioRecord() {
        log("startAudioRecord mIsOnTouchScreen: " + onTouchScreen);
        recorder.startRecord();
    }

    public boolean stopAudioRecord() {
        if (recordEnded) {// 录制已结束时
            recordEnded = false;
            return false;
        }
        // Nothing is stopped before the PREPARED message has switched the state to RECORDING.
        if (!recording) return false;
        // 过短时，直接关闭
        if (progressWidget.getRecordDuration() < 1000) {// 至少1s
            ToastUtils.showToast(R.string.tag_text_tag_audio_record_less_than_1s);
            recorder.cancelRecord();
        } else {
            recorder.stopRecord(false);
        }
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops this handler's pending messages, including a delayed touch re-enable, so none run
        // after detaching.
        handler.removeCallbacksAndMessages(null);
        // The recorder is a shared singleton, so the listener is cleared to stop it calling back
        // into a detached view.
        recorder.setListener(null);
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the full sizes of both specs whatever their mode, so under WRAP_CONTENT the view
        // still takes all the space it is offered.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    public void setAudioRecordListener(AudioRecordListener listener) {
        audioRecordListener = listener;
    }

    public void setPermission(boolean permission) {
        log("setPermission : " + permission);
        permissionGranted = permission;
    }

    public interface AudioRecordListener {
        void onRecordStart();

        void onRecordFinished(int duration, String fileName);
    }

    /**
     * Static accessors that RecordHandler and the guide's delayed runnable use to reach this
     * view's fields.
     */
    public static Context getHostContext(CapaAudioRecordView capaAudioRecordView) {
        return capaAudioRecordView.context;
    }

    public static void setRecordState(CapaAudioRecordView capaAudioRecordView, RecordState recordState) {
        capaAudioRecordView.updateRecordState(recordState);
    }

    public static void logTo(CapaAudioRecordView capaAudioRecordView, String tag) {
        capaAudioRecordView.log(tag);
    }

    public static PopupWindow getGuidePopup(CapaAudioRecordView capaAudioRecordView) {
        return capaAudioRecordView.guidePopup;
    }

    public static AtomicBoolean getTouchEnabled(CapaAudioRecordView capaAudioRecordView) {
        return capaAudioRecordView.touchEnabled;
    }

    public static boolean isTouchScreen(CapaAudioRecordView capaAudioRecordView) {
        return capaAudioRecordView.onTouchScreen;
    }

    public static AudioRecorder getRecorder(CapaAudioRecordView capaAudioRecordView) {
        return capaAudioRecordView.recorder;
    }
}
