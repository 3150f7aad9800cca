/*
 * Shows a grid of downloadable dynamic stickers, one DynamicStickerBeanV2 per row, each row
 * holding an image and a progress bar. Binding asks localPathChecker about either the sticker's
 * original URL or its GIF URL, as DynamicStickerConfig.useOriginalUrl() picks. A ready file is
 * shown and its cached path recorded; anything else shows the spinner and hands the bean plus a
 * DownloadCallback to downloadStarter. When that download finishes, the callback records the path
 * and rebinds the row, so the check runs again. A tap counts only on rows whose bean has a
 * non-empty local path; it invokes the click callback and reports the pick to StickerTracker with
 * noteType and source.
 */
package com.lorvodex.tags.library.sticker.selectview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.entity.DynamicStickerBeanV2;
import com.lorvodex.widgets.XYImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.audio.download.DownloadListener;
import res.cache.ResourceCacheManager;
import shared.core.tags.library.config.DynamicStickerConfig;
import app.capa.tags.sticker.view.StickerTracker;
import app.utils.view.ViewUtils2;

import tracker.model.NoteType;

public final class DynamicStickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    public final android.content.Context context;
    
    /**
     * The caller's list itself is kept, not a copy, and DownloadCallback writes local paths into
     * its beans by index.
     */
    public final java.util.List<DynamicStickerBeanV2> dataList;
    
    @org.jetbrains.annotations.Nullable()
    public kotlin.jvm.functions.Function1<? super java.lang.Integer, kotlin.Unit> itemClickCallback;
    
    @org.jetbrains.annotations.NotNull()
    public tracker.model.NoteType noteType;
    
    /**
     * Gets the bean to download and a listener whose onFinished stores the path and schedules the
     * rebind. While this is null, startDownload does nothing and the row keeps its spinner.
     */
    @org.jetbrains.annotations.Nullable()
    public kotlin.jvm.functions.Function2<? super com.lorvodex.tags.library.entity.DynamicStickerBeanV2, ? super app.audio.download.DownloadListener, kotlin.Unit> downloadStarter;
    
    /**
     * Maps a sticker URL to a state code, and only 0 counts as ready. A null checker or a null
     * result leaves the state at -1, which starts a download.
     */
    @org.jetbrains.annotations.Nullable()
    public kotlin.jvm.functions.Function1<? super java.lang.String, java.lang.Integer> localPathChecker;
    
    /**
     * Reported with every selection; the constructor sets it to "giphy_recommend".
     */
    @org.jetbrains.annotations.NotNull()
    public java.lang.String source;
    
    public final void setOnItemClickListener(@org.jetbrains.annotations.Nullable()
    kotlin.jvm.functions.Function1<? super java.lang.Integer, kotlin.Unit> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }
    
    @SuppressWarnings("unchecked")
    @org.jetbrains.annotations.Nullable()
    public final kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> getOnItemClickListener() {
        return (Function1<Integer, Unit>) itemClickCallback;
    }
    
    public final void setNoteType(@org.jetbrains.annotations.NotNull()
    tracker.model.NoteType noteType) {
        this.noteType = noteType;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final tracker.model.NoteType getNoteType() {
        return noteType;
    }
    
    public final void setDownloadStarter(@org.jetbrains.annotations.Nullable()
    kotlin.jvm.functions.Function2<? super com.lorvodex.tags.library.entity.DynamicStickerBeanV2, ? super app.audio.download.DownloadListener, kotlin.Unit> downloadStarter) {
        this.downloadStarter = downloadStarter;
    }
    
    public final void setLocalPathChecker(@org.jetbrains.annotations.Nullable()
    kotlin.jvm.functions.Function1<? super java.lang.String, java.lang.Integer> localPathChecker) {
        this.localPathChecker = localPathChecker;
    }
    
    /**
     * Each call builds a new DownloadCallback bound to this position. Rebinding a row that is
     * still not ready therefore starts another download through the starter.
     */
    public final void startDownload(int position) {
        DynamicStickerBeanV2 sticker = dataList.get(position);
        Function2<? super DynamicStickerBeanV2, ? super DownloadListener, Unit> starter = downloadStarter;
        if (starter != null) {
            starter.invoke(sticker, new DownloadCallback(this, position));
        }
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getSource() {
        return source;
    }
    
    public final void setSource(@org.jetbrains.annotations.NotNull()
    java.lang.String source) {
        this.source = source;
    }
    
    @java.lang.Override()
    public int getItemCount() {
        return dataList.size();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public RecyclerView.ViewHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull()
    android.view.ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tag_layout_sticker_panel_rv_item, parent, false);
        final StickerViewHolder holder = new StickerViewHolder(view);
        holder.getImageView().setOnClickListener(new View.OnClickListener() {
            @java.lang.Override()
            public final void onClick(View clickedView) {
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) for a holder with no
                // position, and the list may have shrunk since binding; both cases ignore the tap.
                if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() > dataList.size() - 1) {
                    return;
                }
                // The position is read from the holder at click time, not fixed at bind time, so
                // it follows rows that moved after binding.
                CharSequence localPath = dataList.get(holder.getAdapterPosition()).getLocalPath();
                // only stickers with a local file can be picked
                if (localPath != null && localPath.length() != 0) {
                    Function1<Integer, Unit> listener = getOnItemClickListener();
                    if (listener != null) {
                        listener.invoke(holder.getAdapterPosition());
                    }
                    String originalUrl;
                    // The reported URL follows the same config switch as binding, so the tracked
                    // URL is the one whose file was shown.
                    if (DynamicStickerConfig.INSTANCE.useOriginalUrl()) {
                        originalUrl = dataList.get(holder.getAdapterPosition()).getOriginalUrl();
                    } else {
                        originalUrl = dataList.get(holder.getAdapterPosition()).getOriginalGifUrl();
                    }
                    StickerTracker.instance.reportStickerSelect(getNoteType(),
                            dataList.get(holder.getAdapterPosition()).getId(), originalUrl,
                            holder.getAdapterPosition(), "", getSource());
                }
            }
        });
        return holder;
    }
    
    @java.lang.Override()
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull()
    RecyclerView.ViewHolder holder, int position) {
        // A position past the list end returns without touching the views, so a recycled holder
        // keeps whatever it showed last.
        if (position > dataList.size() - 1) {
            return;
        }
        // 0 means the file is ready, anything else starts a download
        int localState = -1;
        // The two branches differ only in which URL is checked; the same switch decides below
        // which URL is loaded.
        if (DynamicStickerConfig.INSTANCE.useOriginalUrl()) {
            Function1<? super String, Integer> checker = localPathChecker;
            if (checker != null) {
                Integer result = checker.invoke(dataList.get(position).getOriginalUrl());
                if (result != null) {
                    localState = result;
                }
            }
        } else {
            Function1<? super String, Integer> checker = localPathChecker;
            if (checker != null) {
                Integer result = checker.invoke(dataList.get(position).getOriginalGifUrl());
                if (result != null) {
                    localState = result;
                }
            }
        }
        StickerViewHolder stickerHolder = (StickerViewHolder) holder;
        // Ready: the image loads from the URL that was checked. localPath is set from
        // ResourceCacheManager's cached file, so taps on this row pass the non-empty path check.
        if (localState == 0) {
            ViewUtils2.show(stickerHolder.getImageView());
            ViewUtils2.hide(stickerHolder.getProgressBar());
            if (DynamicStickerConfig.INSTANCE.useOriginalUrl()) {
                stickerHolder.getImageView().setImageURI(dataList.get(position).getOriginalUrl());
                dataList.get(position).setLocalPath(ResourceCacheManager.INSTANCE.findCachedFile(dataList.get(position).getOriginalUrl()));
                // Returning here keeps the GIF URL branch from overwriting the image and path just
                // set.
                return;
            }
            stickerHolder.getImageView().setImageURI(dataList.get(position).getOriginalGifUrl());
            dataList.get(position).setLocalPath(ResourceCacheManager.INSTANCE.findCachedFile(dataList.get(position).getOriginalGifUrl()));
            return;
        }
        // Not ready: the spinner replaces the image and a download starts. When it finishes, this
        // row is rebound and the check runs again.
        ViewUtils2.show(stickerHolder.getProgressBar());
        ViewUtils2.hide(stickerHolder.getImageView());
        startDownload(position);
    }
    
    public DynamicStickerAdapter(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    java.util.List<DynamicStickerBeanV2> dataList) {
        super();
        this.context = context;
        this.dataList = dataList;
        // Defaults used until setNoteType and setSource are called; both go to StickerTracker on
        // selection.
        noteType = NoteType.short_note;
        source = "giphy_recommend";
    }
    
    /**
     * Looks up the image and progress bar once per inflated row, so binding and click handling
     * reuse them.
     */
    public static final class StickerViewHolder extends RecyclerView.ViewHolder {
        
        @org.jetbrains.annotations.NotNull()
        public final com.lorvodex.widgets.XYImageView imageView;
        @org.jetbrains.annotations.NotNull()
        public final android.widget.ProgressBar progressBar;
        
        @org.jetbrains.annotations.NotNull()
        public final com.lorvodex.widgets.XYImageView getImageView() {
            return imageView;
        }
        
        @org.jetbrains.annotations.NotNull()
        public final android.widget.ProgressBar getProgressBar() {
            return progressBar;
        }
        
        public StickerViewHolder(@org.jetbrains.annotations.NotNull()
        android.view.View itemView) {
            super(itemView);
            imageView = (XYImageView) itemView.findViewById(R.id.dynamicStickerItem);
            progressBar = (ProgressBar) itemView.findViewById(R.id.loadingProgress);
        }
    }
}
