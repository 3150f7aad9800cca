/*
 * Builds share covers for notes and hey items and hands them to the matching share flow. Each
 * cover path shows a non-cancelable loading dialog and asks a cover view to load its images
 * through a ShareImageCallback. On success it dismisses the dialog, opens the share and reports
 * the channel to a ShareTracker. On failure it only dismisses the dialog after 500 ms.
 * prepareNoteShare fills in image URLs before calling shareNoteWithCover, whose failure path
 * reuses them.
 */
package app.share.action;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.ShareInfoDetail;
import com.lorvodex.entities.hey.HeyItem;
import com.lorvodex.entities.hey.HeyPunchInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.share.ShareViewListener;
import app.share.track.ShareTracker;
import app.utils.display.DensityUtils;
import app.widgets.ActivityDialog;

public final class GenerateCoverHelper {
    public static final GenerateCoverHelper INSTANCE = new GenerateCoverHelper();

    /**
     * The dialog is shown before loading starts and cannot be cancelled, so only the two callbacks
     * below ever close it.
     */
    public static final void generateNoteCover(final Activity activity, final NoteItemBean noteItemBean, final int mode, final String noteId, final int position, int infoType) {
        final ActivityDialog loadingDialog = ActivityDialog.create(activity);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        final ShareTracker tracker = new ShareTracker("share_note_generate_cover");
        new SnapshotView(activity, noteItemBean).loadInfo(infoType, new ShareImageCallback() {
            @Override
            public void onImagesReady(final List<String> list, final String imageId) {
                DensityUtils.post(new Runnable() {
                    public final void run() {
                        // Both checks guard a result that arrives later: if the activity is
                        // finishing or the dialog is no longer showing, the images are dropped and
                        // nothing is shared or tracked.
                        if (!activity.isFinishing()) {
                            Dialog dialog = loadingDialog;
                            if (dialog != null && dialog.isShowing()) {
                                loadingDialog.dismiss();
                                // The imageId from the loader becomes the cover's id, and mode,
                                // source note id and position are passed on unchanged from the
                                // caller's arguments.
                                NoteCoverShare noteCoverShare = new NoteCoverShare(imageId);
                                noteCoverShare.setMode(mode);
                                noteCoverShare.setSource(noteId);
                                noteCoverShare.setPosition(position);
                                noteCoverShare.shareNote(activity, noteItemBean, list);
                                ShareTracker.reportChannel$default(tracker, 0, 1, null);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFail() {
                // The failure path waits 500 ms before dismissing and shares nothing, so the user
                // only sees the loader close.
                DensityUtils.postDelayed(new Runnable() {
                    public final void run() {
                        if (!activity.isFinishing()) {
                            Dialog dialog = loadingDialog;
                            if (dialog != null && dialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                }, 500L);
            }
        });
    }

    /**
     * No dialog or tracker is used on this path, and the result goes straight to the caller's
     * ShareViewListener.
     */
    public final void shareNoteWithCover(final Activity activity, final NoteItemBean noteItemBean, final ShareViewListener shareViewListener) {
        HeyCoverLoader.LoadInfoDefaults.loadInfo(new SnapshotView(activity, noteItemBean), 0, new ShareImageCallback() {
            @Override
            public void onImagesReady(List<String> list, String imageId) {
                new NotePostShare(imageId).shareNotePost(activity, noteItemBean, list, shareViewListener);
            }

            @Override
            public void onFail() {
                // Falls back to the share info image as a one-item list with an empty image id. If
                // shareInfo or its image is null, nothing is shared and the listener is not called
                // from here.
                ShareInfoDetail shareInfoDetail = noteItemBean.shareInfo;
                String image = shareInfoDetail != null ? shareInfoDetail.getImage() : null;
                if (image != null) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(image);
                    new NotePostShare("").shareNotePost(activity, noteItemBean, list, shareViewListener);
                }
            }
        }, 1, null);
    }

    public static final void generateHeyCover(final Activity activity, final HeyItem heyItem) {
        // A missing punch, or a punch with a null or empty id, ends the call before any dialog is
        // shown, so nothing visible happens.
        if (heyItem.getPunch() != null) {
            HeyPunchInfo punch = heyItem.getPunch();
            CharSequence id = punch != null ? punch.getId() : null;
            if (id == null || id.length() == 0) {
                return;
            }
            final ActivityDialog loadingDialog = ActivityDialog.create(activity);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            final ShareTracker tracker = new ShareTracker("share_hey_generate_cover");
            new HeyClockinCoverView(activity, heyItem).loadInfo(0, new ShareImageCallback() {
                @Override
                public void onImagesReady(final List<String> list, final String imageId) {
                    DensityUtils.post(new Runnable() {
                        public final void run() {
                            if (!activity.isFinishing()) {
                                Dialog dialog = loadingDialog;
                                if (dialog != null && dialog.isShowing()) {
                                    loadingDialog.dismiss();
                                    HeyShare heyShare = new HeyShare();
                                    heyShare.setText(heyShare.getText());
                                    heyShare.shareHey(activity, heyItem, list);
                                    ShareTracker.reportChannel$default(tracker, 0, 1, null);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFail() {
                    DensityUtils.postDelayed(new Runnable() {
                        public final void run() {
                            if (!activity.isFinishing()) {
                                Dialog dialog = loadingDialog;
                                if (dialog != null && dialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        }
                    }, 500L);
                }
            });
        }
    }

    /**
     * Only the moment-cover snapshot type is handled. Both the hash comparison and the exact
     * string match must hold, and any other type is ignored.
     */
    public static final void onOperate(Activity activity, String operateType, NoteItemBean noteItemBean, int mode, String noteId, int position, int infoType) {
        if (operateType.hashCode() == 998059590 && operateType.equals("TYPE_MOMENT_COVER_SNAPSHOT")) {
            generateNoteCover(activity, noteItemBean, mode, noteId, position, infoType);
        }
    }

    public static final void prepareNoteShare(Activity activity, NoteItemBean noteItemBean, ShareViewListener shareViewListener) {
        // A null or finishing activity skips the whole share, including the URL rewriting below.
        if (activity != null && !activity.isFinishing()) {
            // Fall back to the local cover file when the first image has no URL yet.
            if (noteItemBean.getImagesList().size() > 0 && noteItemBean.getImagesList().get(0).getUrl().length() == 0) {
                noteItemBean.getImagesList().get(0).setUrl(Uri.fromFile(new File(noteItemBean.localCoverPath)).toString());
            }
            // The chosen URL is copied into shareInfo so that the failure path of
            // shareNoteWithCover can still share one image. For a note with no images, that URL is
            // an empty string.
            String url = noteItemBean.getImagesList().size() > 0 ? noteItemBean.getImagesList().get(0).getUrl() : "";
            ShareInfoDetail shareInfoDetail = noteItemBean.shareInfo;
            if (shareInfoDetail != null) {
                shareInfoDetail.setImage(url);
            }
            INSTANCE.shareNoteWithCover(activity, noteItemBean, shareViewListener);
        }
    }
}
