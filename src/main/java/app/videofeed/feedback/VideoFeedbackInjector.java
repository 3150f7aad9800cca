/*
 * Static setters that write the controller's public fields, one for each dependency, used by
 * DaggerFeedbackComponent while it injects a controller. Each setter stores its argument as given
 * with no null check, so the null rules live in the component, and a later call overwrites the
 * earlier value.
 */
package app.videofeed.feedback;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvodex.matrix.v2.videofeed.videofeedback.item.VideoFeedbackListItemBinder;
import com.lorvodex.matrix.v2.videofeed.videofeedback.item.VideoFeedbackTitleItemBinder;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;


import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class VideoFeedbackInjector {
  public static void setAdapter(VideoFeedbackController paramVideoFeedbackController, MultiTypeAdapter paramMultiTypeAdapter) {
    paramVideoFeedbackController.adapter = paramMultiTypeAdapter;
  }
  
  public static void setActivity(VideoFeedbackController paramVideoFeedbackController, AppCompatActivity paramAppCompatActivity) {
    paramVideoFeedbackController.activity = paramAppCompatActivity;
  }
  
  /**
   * The controller pushes Unit into this subject after each successful send.
   */
  public static void setCallBackSubject(VideoFeedbackController paramVideoFeedbackController, PublishSubject<Unit> paramPublishSubject) {
    paramVideoFeedbackController.callBackSubject = paramPublishSubject;
  }
  
  /**
   * The stored dialog is the one the controller dismisses on a close click and after each send
   * attempt.
   */
  public static void setDialog(VideoFeedbackController paramVideoFeedbackController, Dialog paramDialog) {
    paramVideoFeedbackController.dialog = paramDialog;
  }
  
  /**
   * setupBinders registers this binder for FeedbackItem rows and subscribes to its click and text
   * streams, so it has to be set before attach.
   */
  public static void setListItemBinder(VideoFeedbackController paramVideoFeedbackController, VideoFeedbackListItemBinder paramVideoFeedbackListItemBinder) {
    paramVideoFeedbackController.listItemBinder = paramVideoFeedbackListItemBinder;
  }
  
  public static void setRepository(VideoFeedbackController paramVideoFeedbackController, VideoFeedbackModel paramVideoFeedbackModel) {
    // The model is stored as given. Its own data list, request data and service come only from
    // inject(model).
    paramVideoFeedbackController.repository = paramVideoFeedbackModel;
  }
  
  public static void setTitleItemBinder(VideoFeedbackController paramVideoFeedbackController, VideoFeedbackTitleItemBinder paramVideoFeedbackTitleItemBinder) {
    paramVideoFeedbackController.titleBinder = paramVideoFeedbackTitleItemBinder;
  }
}
