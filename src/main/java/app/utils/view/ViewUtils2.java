package app.utils.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.common.utils.ViewSizeUtils;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Visibility, margin, padding, click and child-walking helpers for views. The "$default" forms take the mask and marker that Kotlin
 * passes for a defaulted argument; a cleared mask bit means the argument given is used.
 */
public final class ViewUtils2 {
    /** Clicks closer together than this reach a throttled listener once. */
    public static final long CLICK_THROTTLE_MS = 500L;

    private ViewUtils2() {
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scales the view's fixed width and height from a 375dp-wide design to the screen's width, so a card drawn for
     * that design keeps its proportions on a narrower or wider screen. Sizes that wrap or match stay.
     */
    public static void adjustLayout(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        android.util.DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        float scale = metrics.widthPixels / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 375f, metrics);
        if (params.width > 0) {
            params.width = Math.round(params.width * scale);
        }
        if (params.height > 0) {
            params.height = Math.round(params.height * scale);
        }
        view.setLayoutParams(params);
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void gone(View view) {
        hide(view);
    }

    public static void hideView(View view) {
        hide(view);
    }

    public static void invisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void makeInvisible(View view) {
        invisible(view);
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void showProgress(View view) {
        show(view);
    }

    public static void hideProgress(View view) {
        hide(view);
    }

    public static void setNetErrorVisible(View view, boolean visible) {
        setVisible(view, visible);
    }

    /** Shows the view when the condition holds, else hides it; the action runs on the view once it is shown. */
    public static <V extends View> void showIf(V view, boolean condition, Function1<? super V, Unit> action) {
        if (view == null) {
            return;
        }
        if (condition) {
            show(view);
            if (action != null) {
                action.invoke(view);
            }
        } else {
            hide(view);
        }
    }

    public static <V extends View> void showIf(V view, boolean condition) {
        showIf(view, condition, null);
    }

    public static <V extends View> void showIf(V view, boolean condition, Function1<? super V, Unit> action, int mask,
            Object marker) {
        showIf(view, condition, (mask & 2) != 0 ? null : action);
    }

    public static <V extends View> void showIf$default(V view, boolean condition, Function1<? super V, Unit> action,
            int mask, Object marker) {
        showIf(view, condition, action, mask, marker);
    }

    public static void hideIf(View view, boolean condition) {
        showIf(view, !condition);
    }

    public static <V extends View> void setVisible(V view, boolean visible, Function1<? super V, Unit> action) {
        showIf(view, visible, action);
    }

    public static <V extends View> void setVisible(V view, boolean visible) {
        showIf(view, visible, null);
    }

    public static <V extends View> void setVisible$default(V view, boolean visible, Function1<? super V, Unit> action,
            int mask, Object marker) {
        showIf(view, visible, action, mask, marker);
    }

    public static <V extends View> void setVisibleWithAction(V view, boolean visible,
            Function1<? super V, Unit> action) {
        showIf(view, visible, action);
    }

    public static <V extends View> void applyTo(V view, boolean visible, Function1<? super V, Unit> action) {
        showIf(view, visible, action);
    }

    public static <V extends View> void applyWhenVisible(V view, boolean visible, Function1<? super V, Unit> action) {
        showIf(view, visible, action);
    }

    public static <V extends View> void bindVisibility(V view, boolean visible, Function1<? super V, Unit> action) {
        showIf(view, visible, action);
    }

    /** Brings a reused view back to its resting state: shown, opaque, unmoved and unscaled. */
    public static void reset(View view) {
        if (view == null) {
            return;
        }
        show(view);
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    public static void setMarginLeft(View view, int px) {
        ViewSizeUtils.setMarginLeft(view, px);
    }

    public static void setMarginRight(View view, int px) {
        ViewSizeUtils.updateMargins(view, lp -> lp.rightMargin = px);
    }

    public static void setMarginEnd(View view, int px) {
        ViewSizeUtils.updateMargins(view, lp -> lp.setMarginEnd(px));
    }

    public static void setPaddingStart(View view, int px) {
        view.setPaddingRelative(px, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setPaddingEnd(View view, int px) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), px, view.getPaddingBottom());
    }

    /**
     * Hands each click to the consumer, at most once per {@link #CLICK_THROTTLE_MS}. An exception the consumer throws
     * is rethrown unchecked.
     */
    public static void setOnClick(View view, final Consumer<Object> consumer) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long last = -CLICK_THROTTLE_MS;

            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                if (now - last < CLICK_THROTTLE_MS) {
                    return;
                }
                last = now;
                try {
                    consumer.accept(Unit.INSTANCE);
                } catch (Exception e) {
                    throw Exceptions.propagate(e);
                }
            }
        });
    }

    public static void onClick(View view, Consumer<Object> consumer) {
        setOnClick(view, consumer);
    }

    public static void click(View view, Consumer<Object> consumer) {
        setOnClick(view, consumer);
    }

    public static void bindClick(View view, Consumer<Object> consumer) {
        setOnClick(view, consumer);
    }

    public static void throttleClick(View view, Consumer<Object> consumer) {
        setOnClick(view, consumer);
    }

    public static void throttleClicks(View view, Consumer<Object> consumer) {
        setOnClick(view, consumer);
    }

    public static void setThrottledClickListener(View view, Consumer<Object> consumer) {
        setOnClick(view, consumer);
    }

    public static void subscribeClick(View view, Consumer<Object> consumer) {
        setOnClick(view, consumer);
    }

    public static void setVisibleIf(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static <V extends View> void setVisibleIf$default(V view, boolean visible, Function1<? super V, Unit> action,
            int mask, Object marker) {
        showIf(view, visible, action, mask, marker);
    }

    public static void clicks(View view, Consumer<Object> consumer) {
        setOnClick(view, consumer);
    }

    /** Makes the links in the text view's text open when tapped. */
    public static void enableLinks(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void subscribeClicks(View view, Consumer<Object> consumer) {
        setOnClick(view, consumer);
    }

    /** The view's direct children, in order; none for a view that is not a ViewGroup. */
    public static Sequence<View> getChildren(View view) {
        List<View> children = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
        }
        return SequencesKt.asSequence(children.iterator());
    }

    /** The view and every view under it, parents before their children. */
    public static Sequence<View> getAllViews(View view) {
        List<View> all = new ArrayList<>();
        collect(view, all);
        return SequencesKt.asSequence(all.iterator());
    }

    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), into);
            }
        }
    }

    public static void runWithContext(Context context, Function1<? super Context, Unit> block) {
        if (context != null) {
            block.invoke(context);
        }
    }

    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** An intent for the activity class carrying each pair as an extra; a value of another type is rejected. */
    public static Intent createIntent(Context context, Class<?> target, Pair<String, ?>[] extras) {
        Intent intent = new Intent(context, target);
        Bundle bundle = new Bundle();
        for (Pair<String, ?> pair : extras) {
            Object value = pair.getSecond();
            String key = pair.getFirst();
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else {
                throw new IllegalArgumentException("extra " + key + " has unsupported type " + value.getClass());
            }
        }
        intent.putExtras(bundle);
        return intent;
    }
}
