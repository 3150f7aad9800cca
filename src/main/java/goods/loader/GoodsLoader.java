/*
 * Loads a user's goods page by page from the goods model and keeps the current page number. It
 * also starts follow requests through the shared task chain after a login check.
 */
package goods.loader;

import app.core.task.MessageTask;
import app.core.task.ShareTaskChain;
import com.app.matrix.followfeed.model.result.FollowResult;
import matrix.entities.GoodsData;
import app.profile.response.GoodsResponse;
import com.app.matrix.store.model.GoodsModel;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * 商品数据的分页加载
 */
public final class GoodsLoader {

    public GoodsModel goodsModel;

    /**
     * Page counting starts at 1. loadNextPage increments before fetching, so the first call after
     * construction or refresh asks for page 2.
     */
    public int pageIndex = 1;
    public String userId;

    //加载下一页
    public final Observable<GoodsResponse> loadNextPage() {
        pageIndex++;
        return fetchGoods(userId, pageIndex);
    }


    public final Observable<GoodsResponse> fetchGoods(String userId, int pageIndex) {
        return goodsModel.loadGoods(userId, pageIndex);
    }

    //登录校验通过后，按售价发起请求
    public final Observable<FollowResult> requestFollowNote(GoodsData data, MessageTask loginValidator) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(loginValidator, "loginValidator");
        // Starts as null; FollowNoteAction fills it when the chain runs the task.
        Ref.ObjectRef<Observable<FollowResult>> observableRef = new Ref.ObjectRef<>();
        observableRef.element = null;
        ShareTaskChain.INSTANCE.addTask(new FollowNoteAction(data, observableRef));
        ShareTaskChain.INSTANCE.setLoginValidator(loginValidator);
        ShareTaskChain.INSTANCE.execute();
        // Returns whatever the action stored by the time execute() returns, which is null if the
        // action has not run.
        return (Observable)observableRef.element;
    }


    public final Observable<GoodsResponse> refresh() {
        pageIndex = 1;
        return fetchGoods(userId, pageIndex);
    }

}
