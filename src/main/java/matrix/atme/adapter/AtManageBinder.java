/*
 * Binds the header row shown above the at-me notes and turns taps on it into a stream that other
 * code can subscribe to. onBindViewHolder first makes the row span the full grid width. On the
 * logged-in user's own page it shows the manage text, jump label and arrow, and wires clicks; on
 * another user's page it shows different text, hides both views and clears the click listener.
 * Taps flow from the item view through ClickInfoMapper into the clicks subject, which getClicks
 * exposes for subscribing only.
 */
package matrix.atme.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import app.account.AccountManager;
import matrix.atme.bean.AtManageBean;
import app.utils.StringUtils;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import multiadapter.BaseItemBinder;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class AtManageBinder extends BaseItemBinder<AtManageBean, KotlinViewHolder> {
    /**
     * Shared sink for header taps that outlives any single binding, so subscribers of getClicks
     * receive taps from any holder wired by bindClicks.
     */
    public final PublishSubject<ClickInfo> clicks;

    /**
     * Carries no data; each emission only signals that the header was tapped.
     */
    public static final class ClickInfo {
    }

    public AtManageBinder() {
        PublishSubject<ClickInfo> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<ClickInfo>()");
        this.clicks = subject;
    }

    /**
     * Returned as an Observable so callers can subscribe but cannot emit into the subject
     * themselves.
     */
    public final Observable<ClickInfo> getClicks() {
        return this.clicks;
    }

    public final void bindClicks(KotlinViewHolder kotlinViewHolder) {
        // Maps each view click to a fresh ClickInfo and forwards it into the subject.
        ViewClicks.clicks$default(kotlinViewHolder.itemView, 0L, 1, null).map(ClickInfoMapper.INSTANCE).subscribe(this.clicks);
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder kotlinViewHolder, AtManageBean atManageBean) {
        Intrinsics.checkParameterIsNotNull(kotlinViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(atManageBean, "item");
        View view = kotlinViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // In a staggered grid the row is set to full span, so it fills the whole width instead of
        // one column. With any other layout manager the params are left untouched.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
        // Only the logged-in user's own page gets the jump label, the arrow and click wiring.
        if (AccountManager.isCurrentUser(atManageBean.getUserId())) {
            TextView manageTextView = (TextView) kotlinViewHolder.getContainerView().findViewById(R.id.atManageText);
            Intrinsics.checkExpressionValueIsNotNull(manageTextView, "holder.atManageText");
            manageTextView.setText(StringUtils.getString(R.string.matrix_at_string));
            TextView jumpView = (TextView) kotlinViewHolder.getContainerView().findViewById(R.id.atManageJump);
            ViewUtils2.show(jumpView);
            AppCompatImageView arrowView = (AppCompatImageView) kotlinViewHolder.getContainerView().findViewById(R.id.atMeRightView);
            ViewUtils2.show(arrowView);
            bindClicks(kotlinViewHolder);
            return;
        }
        TextView manageTextView = (TextView) kotlinViewHolder.getContainerView().findViewById(R.id.atManageText);
        Intrinsics.checkExpressionValueIsNotNull(manageTextView, "holder.atManageText");
        manageTextView.setText(StringUtils.getString(R.string.matrix_at_string_ta));
        AppCompatImageView arrowView = (AppCompatImageView) kotlinViewHolder.getContainerView().findViewById(R.id.atMeRightView);
        ViewUtils2.hide(arrowView);
        TextView jumpView = (TextView) kotlinViewHolder.getContainerView().findViewById(R.id.atManageJump);
        ViewUtils2.hide(jumpView);
        // Removes any click listener the item view still holds, such as one left by an earlier
        // bind of this recycled holder for the current user, so the other-user row does not
        // respond to taps.
        kotlinViewHolder.itemView.setOnClickListener(null);
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View inflate = layoutInflater.inflate(R.layout.matrix_at_manage_new_view, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026_new_view, parent, false)");
        return new KotlinViewHolder(inflate);
    }
}
