/*
 * Overlay that lets the user pick a record emoji from a grid of emoji cells grouped under
 * full-width type titles. The first attach to a window wires everything up: click handling, the
 * content height, the grid layout and the click listener. Taps outside the content panel slide the
 * panel away. Tapping an emoji with non-empty text passes that text to onEmojiSelect. setModelList
 * replaces the grid data, and setExpanded slides selectRecordLayout in from, or out to, the bottom
 * of the screen.
 */
package com.lorvodex.tags.library.pages.record;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.capacore.utils.view.SimpleVerticalItemDecoration;
import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.entity.RecordEmojiModel;
import com.lorvodex.tags.library.pages.record.adapter.TagsRecordSelectAdapter;

import java.util.HashMap;
import java.util.List;

import app.utils.display.DensityUtils;
import app.utils.view.ViewUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 选择当前记录的View。
 */
public final class TagsRecordSelectView extends RelativeLayout {

    /**
     * Computed once when the class loads. For example, a screen 2000 px high at density 3 gives
     * 1400 - 300 = 1100 px.
     */
    public static final float contentHeight = (DensityUtils.getScreenHeight() * 0.7F) - DensityUtils.dpToPx(100.0F);

    /**
     * Screen width minus 246 dp, divided by 10 with integer truncation. For example, 1080 px at
     * density 3 gives (1080 - 738) / 10 = 34 px. It is passed as the spacing argument of the item
     * decoration.
     */
    public static final int itemSpacing = (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(246.0F)) / 10;

    /**
     * Lets setupViews run only on the first attach, so a later re-attach does not add a second
     * item decoration or replace the listeners.
     */
    public boolean hasInitialized;

    public final TagsRecordSelectAdapter adapter = new TagsRecordSelectAdapter();

    public Function1<? super String, Unit> onEmojiSelect;

    /**
     * Maps view id to view and is created on first use by findCachedViewById.
     */
    public HashMap viewCache;

    public TagsRecordSelectView(Context context) {
        this(context, null, 0);
    }

    public TagsRecordSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagsRecordSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Given to the content panel so that taps inside it are consumed there and do not reach the
     * root's listener, which would hide the panel.
     */
    private static final class NoOpClickListener implements OnClickListener {

        static final NoOpClickListener INSTANCE = new NoOpClickListener();

        @Override
        public final void onClick(View view) {
        }
    }

    /**
     * A null lookup result is stored as null, reads back as a miss and is looked up again. Only
     * views that were found stay cached.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final void setupViews() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                TagsRecordSelectView.this.animateHide();
            }
        });
        ((LinearLayout) this.findCachedViewById(R.id.contentLayout)).setOnClickListener(NoOpClickListener.INSTANCE);
        LinearLayout contentLayout = (LinearLayout) this.findCachedViewById(R.id.contentLayout);
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // Unqualified LayoutParams here is RelativeLayout.LayoutParams. The fixed height is
        // applied only when the panel's params are of that type; otherwise the panel keeps its
        // existing height.
        LayoutParams params = layoutParams instanceof LayoutParams ? (LayoutParams) layoutParams : null;
        if (params != null) {
            params.height = (int) contentHeight;
            contentLayout = (LinearLayout) this.findCachedViewById(R.id.contentLayout);
            contentLayout.setLayoutParams(params);
        }

        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(R.id.selectRecordRecycler);
        recyclerView.setAdapter(this.adapter);
        recyclerView = (RecyclerView) this.findCachedViewById(R.id.selectRecordRecycler);
        recyclerView.addItemDecoration(new SimpleVerticalItemDecoration(6, DensityUtils.dpToPx(15.0F), itemSpacing));
        // Six spans, orientation 1 (vertical), not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 6, 1, false);
        // 表情每行 6 个，其他类型（标题）占满一行
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 fills one of the six spans; any other type fills all six, so each
                // title starts a row of its own.
                return TagsRecordSelectView.this.adapter.getItemViewType(position) != 0 ? 6 : 1;
            }
        });
        recyclerView = (RecyclerView) this.findCachedViewById(R.id.selectRecordRecycler);
        recyclerView.setLayoutManager(layoutManager);
        final class EmojiSelectListener implements Function1<RecordEmojiModel, Unit> {

            /**
             * Models with null or empty emoji text are ignored, and so are clicks while no
             * listener is set.
             */
            public final void selectEmoji(RecordEmojiModel it) {
                CharSequence emoji = it.getEmoji();
                if (emoji != null && emoji.length() != 0) {
                    Function1<String, Unit> listener = TagsRecordSelectView.this.getOnEmojiSelect();
                    if (listener != null) {
                        listener.invoke(it.getEmoji());
                    }
                }
            }

            @Override
            public Unit invoke(RecordEmojiModel model) {
                this.selectEmoji(model);
                return Unit.INSTANCE;
            }
        }

        this.adapter.setItemClickListener(new EmojiSelectListener());
    }

    public final void setExpanded(boolean expanded) {
        if (expanded) {
            this.animateShow();
        } else {
            this.animateHide();
        }

    }

    /**
     * Always starts from translation 0 and slides down by one screen height over 300 ms. The
     * layout is shown at the start so the slide is visible even from a gone state, and it is set
     * to gone only once the slide ends.
     */
    public final void animateHide() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.findCachedViewById(R.id.selectRecordLayout), "translationY", new float[]{0.0F, DensityUtils.getScreenHeight()});
        animator.setDuration(300L);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewUtils2.gone(TagsRecordSelectView.this.findCachedViewById(R.id.selectRecordLayout));
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                ViewUtils2.show(TagsRecordSelectView.this.findCachedViewById(R.id.selectRecordLayout));
            }
        });
        animator.start();
    }

    /**
     * Slides up from one screen height to 0 over 300 ms. The layout is made visible when the slide
     * starts and is left visible afterwards.
     */
    public final void animateShow() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.findCachedViewById(R.id.selectRecordLayout), "translationY", new float[]{DensityUtils.getScreenHeight(), 0.0F});
        animator.setDuration(300L);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                ViewUtils2.show(TagsRecordSelectView.this.findCachedViewById(R.id.selectRecordLayout));
            }
        });
        animator.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Setup needs the child views, so it waits for attach instead of running in the
        // constructors.
        if (!this.hasInitialized) {
            this.setupViews();
            this.hasInitialized = true;
        }

    }

    /**
     * Replaces the adapter's list in place and rebinds every row. The models are copied into the
     * adapter's own list.
     */
    public final void setModelList(List<RecordEmojiModel> models) {
        this.adapter.getEmojiModels().clear();
        this.adapter.getEmojiModels().addAll(models);
        this.adapter.notifyDataSetChanged();
    }

    public final Function1<String, Unit> getOnEmojiSelect() {
        return (Function1<String, Unit>) this.onEmojiSelect;
    }

    public final void setOnEmojiSelect(Function1<? super String, Unit> onEmojiSelect) {
        this.onEmojiSelect = onEmojiSelect;
    }

}
