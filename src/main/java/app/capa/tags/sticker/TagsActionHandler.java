/*
 * Routes sticker-page actions to the page callback, and turns a tap on the page into a click point
 * plus extras on the caller's intent before launching it. handleAction checks the action's class
 * and either updates the callback or calls dispatchClick. dispatchClick reads the callback's tag
 * lists to decide whether to launch, then fills the intent and reports the note type. The nested
 * classes carry the values that each handleAction branch reads.
 */
package app.capa.tags.sticker;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.entity.FloatingStickerModel;
import com.lorvodex.tags.library.entity.UnitCenterModel;

import java.util.Arrays;
import java.util.List;

import tracker.model.NoteType;
import app.core.arch.action.Action;
import app.framework.arch.BasePresenter;
import app.sticker.pages.PageViewTypes;
import capa.sticker.view.BaseStickerLayout;
import capa.sticker.view.StickerLayout;
import app.capa.event.TagTracker;
import app.widgets.toast.ToastUtils;
import app.platform.flow.launch.LaunchHelper;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

public class TagsActionHandler extends BasePresenter implements PageViewTypes {
    /**
     * Page callback that every branch queries or drives; sessionId is passed on unchanged as
     * param_session_id.
     */
    public final CapaPageCallback stickerView;
    public final String sessionId;

    public TagsActionHandler(CapaPageCallback capaStickerView, String sessionId) {
        Intrinsics.checkParameterIsNotNull(capaStickerView, "capaStickerView");
        Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
        this.stickerView = capaStickerView;
        this.sessionId = sessionId;
    }

    /**
     * 点击屏幕后的回调
     *
     * @param capaPagesActivity 上下文
     * @param intent 跳转的intent
     * @param event 触摸位置point
     * @param currentPageWidth 当前page宽
     * @param currentPageHeight 当前page高
     * @param currentPageTop 当前page top
     * @param type 页面类型
     */
    public final void dispatchClick(Activity capaPagesActivity, Intent intent, MotionEvent event, int currentPageWidth, int currentPageHeight, int currentPageTop, int type) {
        Intrinsics.checkParameterIsNotNull(capaPagesActivity, "activity");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Intrinsics.checkParameterIsNotNull(event, "event");

        // 如果当前选中表情却未执行隐藏操作 则先隐藏表情
        if (stickerView.hideFloatView(true)) {
            return;
        }

        // Centre of the page, used whenever the page width or height passed in is zero.
        float valueX = 0.5f;
        float valueY = 0.5f;

        // Runs before getCapaCurrentPagesNew is read below.
        stickerView.saveCurrentPageTags();
        List<FloatingStickerModel> currentPages = stickerView.getCapaCurrentPagesNew();
        // The limit is 10 tags per page: at 10 or more a toast shows the limit and nothing
        // launches.
        if (currentPages.size() >= 10){
            StringCompanionObject c0Var = StringCompanionObject.INSTANCE;
            Resources resources = capaPagesActivity.getResources();
            // The resource string takes one format argument, filled here with "10".
            String format = String.format(resources.getString(R.string.tags_max_tags_page_txt), Arrays.copyOf(new Object[]{String.valueOf(10)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            ToastUtils.show(format);
            return;
        }

        //是否有音频
        boolean hasAudio = false;
        // Only the first item of type "audio" is checked, and hasAudio is true only if that item
        // has audio info; later audio items are never looked at.
        for (FloatingStickerModel it : currentPages){
            if (Intrinsics.areEqual(it.getType(),"audio")){
                hasAudio = it.getAudio_info() != null;
                break;
            }
        }

        //是否有商品
        boolean hasGoods = false;
        for (FloatingStickerModel it : currentPages){
            // Items with an empty type are skipped before the goods check; the first goods item
            // ends the loop.
            if (it.getType().length() > 0){
                if (PageViewTypes.helper.isGoodsType(it.getType())){
                    hasGoods = true;
                    break;
                }
            }
        }

        //是否有popzi
        String popziId = "";
        // This loop scans getCapaNotePagesNew, not the current-page list, and takes the event id
        // of the first item that has popzi data and a popzi type; popziId stays empty if none
        // match.
        for (FloatingStickerModel it : stickerView.getCapaNotePagesNew()){
            if (it.getPopzi() != null && PageViewTypes.helper.isPopziType(it.getType())){
                popziId = it.getEvent().getValue().getId();
                break;
            }
        }

        // Fraction of the page width, e.g. x 540 on a width of 1080 gives 0.5.
        if (currentPageWidth != 0 ) {
            valueX = (event.getX() / currentPageWidth);
        }
        // With a height of zero this switch is skipped, so any type launches with valueY 0.5.
        if (currentPageHeight != 0) {
            switch (type) {
                case 1:
                case 2:
                    // For types 1 and 2 the accepted band is the page shifted up by delta: with
                    // top 200, delta 60 and height 1000, y from 140 to 1140 is kept, and y 640
                    // gives (640 - 200 + 60) / 1000 = 0.5.
                    int delta =  (int) capaPagesActivity.getResources().getDimension(com.lorvodex.xhstheme.R.dimen.xhs_theme_dimension_60);
                    if (event.getY() < currentPageTop - delta) {
                        return;
                    }
                    if (event.getY() > currentPageTop +  currentPageHeight - delta) {
                        return;
                    }
                    valueY = ((event.getY() - currentPageTop + delta) / currentPageHeight);
                    break;
                case 4:
                case 5:
                    // Types 4 and 5 use raw y over height, with no top offset.
                    valueY = (event.getY() / currentPageHeight);
                    break;
                default:
                    // Any other type ends the tap here without launching.
                    return;
            }
        }

        //设置参数
        intent.putExtra("param_click_point",new UnitCenterModel(valueX,valueY).toString());
        intent.putExtra("param_popzi_id",popziId);
        intent.putExtra("param_has_audio_info",hasAudio);
        intent.putExtra("param_session_id",sessionId);
        intent.putExtra("param_session_note_type","note_type_image");
        intent.putExtra("param_has_goods_page",hasGoods);;
        intent.putExtra("param_record_list", stickerView.getAllRecordTags());                       //所有page对应的标签

        // Only types 2, 4 and 5 report a note type; type 1 reports nothing.
        switch (type){
            case 4:
            case 5:
                TagTracker.reportNoteType(NoteType.video_note);
                break;
            case 2:
                TagTracker.reportNoteType(NoteType.short_note);
                break;
        }

        // The launch hook runs before startActivity; the callback is told of the jump and the tag
        // guide is hidden only after the activity has started.
        LaunchHelper.getInstance().onBeforeLaunch();
        capaPagesActivity.startActivity(intent);
        stickerView.jumpPagesActivity();
        stickerView.hideTagGuideView(true);
    }

    @Override
    public <T> void handleAction(Action<T> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");

        if (action instanceof MoveStickerAction) {
            // While a sticker moves, its delete view is shown if it has one, and the callback
            // learns whether the moving view is a StickerLayout.
            View imgView = ((MoveStickerAction) action).getFloatView().getMDeleteImgView();
            if (imgView != null) {
                imgView.setVisibility(View.VISIBLE);
            }
            stickerView.whenMoveSticker(((MoveStickerAction) action).getFloatView() instanceof StickerLayout);
            return;
        } else if (action instanceof StopMoveStickerAction) {
            // Stopping the move hides the delete view again.
            View imgView = ((StopMoveStickerAction) action).getFloatView().getMDeleteImgView();
            if (imgView != null) {
                imgView.setVisibility(View.GONE);
            }
            stickerView.whenNotMoveSticker();
        } else if (action instanceof FlagAction) {
            // FlagAction is consumed with no effect.
            return;
        } else if (action instanceof ClickAction) {
            ClickAction clickAction = (ClickAction)action;
            dispatchClick(clickAction.getActivity(),clickAction.getIntent(),clickAction.getEvent(),clickAction.getWidth(),clickAction.getHeight(),clickAction.getOffset(),clickAction.getType());
        } else if (action instanceof ShowRangeTopAction) {
            stickerView.showRangeTopAction(((ShowRangeTopAction) action).getDistance());
        } else if (action instanceof ShowRangeBottomAction) {
            stickerView.showRangeBottomAction(((ShowRangeBottomAction) action).getDistance());
        } else if (action instanceof FlickerTopRangeAction) {
            stickerView.CapaFlickerTopRangerAction(((FlickerTopRangeAction) action).getDistance());
        }  else if (action instanceof FlickerBottomRangeAction) {
            stickerView.CapaFlickerBottomRangerAction(((FlickerBottomRangeAction) action).getDistance());
        }
    }


    /**
     * distance is a public field the constructor never sets, so it reads 0 unless the sender
     * assigns it; the other range actions below work the same way.
     */
    public final static class FlickerBottomRangeAction extends Action<String> {
        public int distance;

        public FlickerBottomRangeAction() {
        }

        public final int getDistance() {
            return this.distance;
        }
    }

    public final static class FlickerTopRangeAction extends Action<String> {

        public int distance;

        public FlickerTopRangeAction() {
        }

        public final int getDistance() {
            return this.distance;
        }
    }

    public final static class ShowRangeBottomAction extends Action<String> {
        public int distance;

        public ShowRangeBottomAction() {
        }

        public final int getDistance() {
            return this.distance;
        }
    }

    public final static class ShowRangeTopAction extends Action<String> {
        public int distance;

        public ShowRangeTopAction() {
        }

        public final int getDistance() {
            return this.distance;
        }
    }

    /**
     * The flag becomes the Action payload.
     */
    public final static class FlagAction extends Action<Boolean> {
        public FlagAction(boolean flag) {
            super(flag);
        }
    }

    /**
     * Payload is an empty string; floatView must be non-null and is the view whose delete view is
     * toggled.
     */
    public final static class MoveStickerAction extends Action<String> {

        public final BaseStickerLayout floatView;

        public MoveStickerAction(BaseStickerLayout floatView) {
            super("");
            Intrinsics.checkParameterIsNotNull(floatView, "floatView");
            this.floatView = floatView;
        }

        public final BaseStickerLayout getFloatView() {
            return this.floatView;
        }
    }

    public final static class StopMoveStickerAction extends Action<String> {
        public final BaseStickerLayout floatView;

        public StopMoveStickerAction(BaseStickerLayout floatView) {
            super("");
            Intrinsics.checkParameterIsNotNull(floatView, "floatView");
            this.floatView = floatView;
        }

        public final BaseStickerLayout getFloatView() {
            return this.floatView;
        }
    }

    /**
     * Bundles the arguments of dispatchClick; offset is passed as the page top and type selects
     * the y mapping.
     */
    public final static class ClickAction extends Action<String> {
        public final Intent intent;
        public final MotionEvent event;
        public final int width;
        public final int height;
        public final int offset;
        public final Activity activity;
        public final int type;

        public ClickAction(Activity capaStickerPageActivity,Intent intent,MotionEvent event,int width,int height,int offset,int type) {
            super("");
            Intrinsics.checkParameterIsNotNull(capaStickerPageActivity, "activity");
            Intrinsics.checkParameterIsNotNull(intent, "intent");
            Intrinsics.checkParameterIsNotNull(event, "event");
            this.activity = capaStickerPageActivity;
            this.intent = intent;
            this.event = event;
            this.width = width;
            this.height = height;
            this.offset = offset;
            this.type = type;
        }

        public final Activity getActivity(){
            return this.activity;
        }
        public final Intent getIntent(){
            return this.intent;
        }
        public final MotionEvent getEvent() {
            return this.event;
        }
        public final int getWidth(){
            return this.width;
        }
        public final int getHeight(){
            return this.height;
        }
        public final int getOffset(){
            return this.offset;
        }

        public final int getType(){
            return type;
        }
    }
}
