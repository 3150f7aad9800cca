/*
 * Detects the soft keyboard showing and hiding by measuring the visible height of an activity's
 * decor view on each global layout pass. The constructor registers one lazily built layout
 * listener. Each callback compares the new height with lastHeight and reports differences above
 * 200 px to the listener given through setOnSoftKeyBoardChangeListener. Callbacks begin at
 * construction, so heights seen before a listener is set only move the baseline.
 * removeLayoutListener detaches that same listener instance.
 */
package app.input;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SoftKeyBoardListener {
   public static final KProperty[] $$delegatedProperties;
   public final Activity activity;
   public View decorView;
   /**
    * Baseline height for comparisons; it starts at 0 and returns to 0 whenever a pass measures
    * zero.
    */
   public int lastHeight;
   public SoftKeyBoardListener.OnSoftKeyBoardChangeListener listener;
   /**
    * Lazy holder, so the same OnGlobalLayoutListener object is passed to both add and remove; a
    * new object would not be found by removeOnGlobalLayoutListener.
    */
   public final Lazy onGlobalLayoutListenerDelegate;

   public SoftKeyBoardListener(Activity activity) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      this.activity = activity;
      final class LayoutListenerFactory extends Lambda<OnGlobalLayoutListener> implements Function0<OnGlobalLayoutListener> {
         public LayoutListenerFactory() {
            super(0);
         }

         @Override
         public final OnGlobalLayoutListener invoke() {
            return new OnGlobalLayoutListener() {
               @Override
               public final void onGlobalLayout() {
                  // If decorView is null, the rect stays empty and the height is 0, which resets
                  // the baseline without a report.
                  Rect rect = new Rect();
                  View view = access$getDecorView$p(SoftKeyBoardListener.this);
                  if (view != null) {
                     view.getWindowVisibleDisplayFrame(rect);
                  }

                  int height = rect.height();
                  StringBuilder builder = new StringBuilder();
                  builder.append("visibleHeight: ");
                  builder.append(height);
                  TagLog.logDebug("SoftKeyBoardListener", builder.toString());
                  // Only changes of the visible height above 200 px are reported
                  if (height != 0 && access$getLastHeight$p(SoftKeyBoardListener.this) != 0 && access$getLastHeight$p(SoftKeyBoardListener.this) != height) {
                     // A drop of more than 200 px is passed to onKeyboardShown, e.g. 1800 to 1000
                     // passes 800, and becomes the new baseline.
                     if (access$getLastHeight$p(SoftKeyBoardListener.this) - height > 200) {
                        SoftKeyBoardListener.OnSoftKeyBoardChangeListener changeListener = access$getListener$p(SoftKeyBoardListener.this);
                        if (changeListener != null) {
                           changeListener.onKeyboardShown(access$getLastHeight$p(SoftKeyBoardListener.this) - height);
                        }

                        access$setLastHeight$p(SoftKeyBoardListener.this, height);
                        return;
                     }

                     // A rise of more than 200 px goes to onKeyboardHidden.
                     if (height - access$getLastHeight$p(SoftKeyBoardListener.this) > 200) {
                        SoftKeyBoardListener.OnSoftKeyBoardChangeListener changeListener = access$getListener$p(SoftKeyBoardListener.this);
                        if (changeListener != null) {
                           changeListener.onKeyboardHidden(height - access$getLastHeight$p(SoftKeyBoardListener.this));
                        }

                        access$setLastHeight$p(SoftKeyBoardListener.this, height);
                     }

                     // A change of 200 px or less returns without moving the baseline, so small
                     // steps add up. For example, going from 1800 to 1650 reports nothing, and a
                     // later 1500 differs by 300 from 1800, so it is reported as shown with 300.
                     return;
                  }

                  // Reached for a zero or unchanged height, and for the first nonzero frame, which
                  // becomes the baseline without a report; a zero height resets the baseline to 0.
                  access$setLastHeight$p(SoftKeyBoardListener.this, height);
               }
            };
         }
      }
      // Only the factory is stored here; the listener object is created on the first
      // getOnGlobalLayoutListener call just below.
      this.onGlobalLayoutListenerDelegate = LazyKt.lazy(new LayoutListenerFactory());
      Window window = this.activity.getWindow();
      Intrinsics.checkExpressionValueIsNotNull(window, "activity.window");
      this.decorView = window.getDecorView();
      View view = this.decorView;
      if (view != null) {
         ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
         if (viewTreeObserver != null) {
            // Registered before any change listener exists; a null decorView or observer skips
            // registration without error.
            viewTreeObserver.addOnGlobalLayoutListener(this.getOnGlobalLayoutListener());
         }
      }

   }

   /**
    * Static accessors used by the anonymous layout listener to read listener, decorView and
    * lastHeight and to write lastHeight.
    */
   public static final SoftKeyBoardListener.OnSoftKeyBoardChangeListener access$getListener$p(SoftKeyBoardListener listenerOwner) {
      return listenerOwner.listener;
   }

   public static final void access$setLastHeight$p(SoftKeyBoardListener listenerOwner, int height) {
      listenerOwner.lastHeight = height;
   }

   public static final View access$getDecorView$p(SoftKeyBoardListener listenerOwner) {
      return listenerOwner.decorView;
   }

   public static final int access$getLastHeight$p(SoftKeyBoardListener listenerOwner) {
      return listenerOwner.lastHeight;
   }

   /**
    * Returns the lazily created listener; every call after the first yields the same instance.
    */
   public final OnGlobalLayoutListener getOnGlobalLayoutListener() {
      Lazy delegate = this.onGlobalLayoutListenerDelegate;
      KProperty property = $$delegatedProperties[0];
      return (OnGlobalLayoutListener)delegate.getValue();
   }

   /**
    * Detaches only after setOnSoftKeyBoardChangeListener has been called; listener and lastHeight
    * are left as they are, so callbacks stop but the state remains.
    */
   public final void removeLayoutListener() {
      if (this.listener != null) {
         View view = this.decorView;
         if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver != null) {
               viewTreeObserver.removeOnGlobalLayoutListener(this.getOnGlobalLayoutListener());
            }
         }
      }

   }

   /**
    * Replaces any earlier change listener, so only the latest one is notified.
    */
   public final void setOnSoftKeyBoardChangeListener(SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
      Intrinsics.checkParameterIsNotNull(onSoftKeyBoardChangeListener, "onSoftKeyBoardChangeListener");
      this.listener = onSoftKeyBoardChangeListener;
   }

   static {
      // Builds the property metadata for the lazy onGlobalLayoutListener delegate and stores it at
      // index 0 of $$delegatedProperties.
      PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SoftKeyBoardListener.class), "onGlobalLayoutListener", "getOnGlobalLayoutListener()Landroid/view/ViewTreeObserver$OnGlobalLayoutListener;");
      Reflection.property1(reference);
      $$delegatedProperties = new KProperty[]{reference};
   }

   public interface OnSoftKeyBoardChangeListener {
      /**
       * Both callbacks receive the absolute change in visible height in pixels, always above 200.
       */
      void onKeyboardHidden(int height);

      void onKeyboardShown(int height);
   }
}
