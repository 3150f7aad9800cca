/*
 * Shows a list row for one SelectableItem, with its reason text, a checked indicator, and an
 * extra-text block that is visible only for editable items. getText reads what the user typed in
 * that block. Binding, child-view caching and click forwarding follow the same pattern as the
 * goods row: bindData stores the position, bindReason fills the views, and each click reports this
 * view, the item and that position.
 */
package com.lorvodex.recover.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.login.R.id;
import com.lorvodex.login.R.layout;

import java.util.HashMap;

import app.login.model.SelectableItem;
import app.utils.view.ViewUtils2;
import app.modules.widgets.adapter.BaseItemHolder;
import app.core.widgets.adapter.ItemView;
import app.core.widgets.adapter.ItemLongClickListener;
import app.core.widgets.adapter.ItemClickListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReasonView extends LinearLayout implements BaseItemHolder<SelectableItem>, ItemView {
    public int position;
    public HashMap _$_findViewCache;
    public ItemClickListener onItemClickListener;

    /**
     * The checked state is shown by toggling the image's selected state.
     */
    private final void setDrawable(boolean checked) {
        ImageView imageView = (ImageView) _$_findCachedViewById(id.mCheckedImageView);
        imageView.setSelected(checked);
    }

    /**
     * Looks each id up once and caches it; a null lookup is cached but still searched again on the
     * next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override 
    public int getLayoutResId() {
        return layout.login_item_recover_reason;
    }

    /**
     * Reads the edit field directly, so it returns whatever was typed, even while the block is
     * hidden.
     */
    public final String getText() {
        EditText editText = (EditText) _$_findCachedViewById(id.mAdditionalExitText);
        return editText.getText().toString();
    }

    public void initViews(View view) {
    }

    @Override
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    @Override
    public void setOnItemLongClickListener(ItemLongClickListener itemLongClickListener) {
    }

    public ReasonView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutResId(), this);
        // Wrap-content height lets the row grow when the extra-text block is shown.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.VERTICAL);
    }

    public ReasonView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces the AttributeSet with null and bit 4 replaces defStyleAttr with 0; the
        // adapter passes mask 6, so both defaults apply.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void bindReason(final SelectableItem selectableItem) {
        // A null item leaves the previous text, visibility and listener untouched.
        if (selectableItem != null) {
            TextView textView = (TextView) _$_findCachedViewById(id.mReasonTextView);
            textView.setText(selectableItem.getContent());
            setDrawable(selectableItem.getChecked());
            // The visibility is set on every bind, so a recycled row never keeps the block from an
            // earlier item.
            if (selectableItem.getEditable()) {
                ViewUtils2.show((LinearLayout) _$_findCachedViewById(id.mAdditionalLinearLayout));
            } else {
                ViewUtils2.hide((LinearLayout) _$_findCachedViewById(id.mAdditionalLinearLayout));
            }
            // The listener is replaced on each bind; it reads the listener field and the position
            // when the click happens.
            setOnClickListener(new OnClickListener() {
                @Override 
                public final void onClick(View view) {
                    ItemClickListener listener = onItemClickListener;
                    if (listener != null) {
                        listener.onItemClick(ReasonView.this, selectableItem, position);
                    }
                }
            });
        }
    }

    @Override
    public void bindData(SelectableItem selectableItem, int position) {
        // Set before bindReason so clicks report this row's index.
        this.position = position;
        bindReason(selectableItem);
    }
}
