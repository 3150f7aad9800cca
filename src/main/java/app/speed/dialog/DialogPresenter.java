package app.speed.dialog;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvodex.matrix.R;

import app.framework.BasePresenter2;
import app.utils.rx.ViewClicks;

import io.reactivex.Observable;

import kotlin.Unit;

public final class DialogPresenter extends BasePresenter2<RelativeLayout> {
    /**
     * @param view The associated view.
     */
    public DialogPresenter(RelativeLayout view) {
        super(view);
    }

    /**
     * Each call looks up closeBtn again and builds a new throttled stream.
     */
    public final Observable<Unit> getCloseClicks(){
        ImageView close = getView().findViewById(R.id.closeBtn);
        // 0L with mask 1 keeps the default throttle interval
        return ViewClicks.throttleClicks(close, 0L, 1, (Object)null);
    }
}
