/*
 * Loads sticker data for a sticker panel view and downloads dynamic stickers. loadImageStickers
 * asks StickerRepository for a StickerConfig and flattens each category into a StickerItem list
 * with parseGroups. An empty emoji category gets the local emoji list instead, and the groups and
 * names go to the view; when nothing was built or the request failed, the view is asked to
 * refresh. Downloads go through ResourceDownloader, with a StickerDownloadListener wrapping the
 * caller's listener. checkUrlType reports whether a URL is cached, being downloaded, or neither.
 */
package app.capa.tags.sticker;

import android.content.Context;

import lib.core.sticker.model.StickerItem;
import app.audio.download.DownloadListener;
import app.audio.download.FileDownloadManager;
import res.cache.ResourceCacheManager;
import res.cache.ResourceDownloader;
import sticker.catalog.ChildCategory;
import sticker.catalog.Sticker;
import sticker.catalog.StickerCategory;
import sticker.catalog.StickerConfig;
import sticker.source.StickerRepository;
import sticker.source.StickerSourceType;
import app.tags.featureswitch.FeatureSwitches;
import app.input.TagLog;
import app.capa.tags.sticker.view.StickerCallback;
import app.capa.tags.sticker.view.StickerEventListener;
import app.tags.sticker.data.EmojiResources;
import app.tags.sticker.data.LocationCache;
import app.utils.StringUtils;

import com.lorvodex.resource_library.bean.ImageExtraInfo;
import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.entity.DynamicStickerBeanV2;
import com.lorvodex.tags.library.sticker.model.StickerModelParser;
import com.lorvodex.tags.library.sticker.selectview.bean.StickerCategoryLineModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StickerPresenter implements StickerEventListener {

    /**
     * Log tag for the messages loadImageStickers writes.
     */
    public String tag;

    /**
     * Turns catalog Sticker entries into StickerItem; parseGroups drops any null result.
     */
    public StickerModelParser modelParser;

    public final StickerCallback view;

    /**
     * Returns 0 for an empty URL or one with a non-empty cached file, 1 while FileDownloadManager
     * is downloading it, and -1 otherwise. Example: a URL that is not cached and not downloading
     * gives -1.
     */
    public final int checkUrlType(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        if (url.length() == 0) {
            return 0;
        } else {
            CharSequence it = ResourceCacheManager.INSTANCE.findCachedFile(url);
            boolean isNullOrEmpty = it == null || it.length() == 0;
            if (!isNullOrEmpty) {
                return 0;
            } else {
                return FileDownloadManager.getInstance().isDownloading(url) ? 1 : -1;
            }
        }
    }

    /**
     * Builds emoji models from local resources as a fallback group, in a new list on every call.
     */
    public final LinkedList<StickerItem> loadStickers(Context context) {
        EmojiResources emojiResources = new EmojiResources(context);
        LinkedList<StickerItem> list = new LinkedList<>(emojiResources.buildEmojiModels());
        return list;
    }

    /**
     * With child categories, items are gathered child by child, with a StickerCategoryLineModel
     * divider between consecutive children and none after the last. Without them, the category's
     * own stickers are parsed with an empty child name. Example: three children give child 0's
     * items, divider, child 1's items, divider, child 2's items.
     */
    public final LinkedList<StickerItem> parseGroups(StickerCategory category) {
        LinkedList pages = new LinkedList();
        Collection childCategories = category.getChildCategories();
        if (childCategories != null && !childCategories.isEmpty()) {
            List children = category.getChildCategories();
            if (children != null) {
                int lastIndex = children.size() - 1;
                if (lastIndex >= 0) {
                    int i = 0;

                    while (true) {
                        ChildCategory child = (ChildCategory) children.get(i);
                        Iterable stickers = child.getStickers();
                        if (stickers != null) {
                            for (Sticker sticker : (Iterable<Sticker>) stickers) {
                                StickerItem item = modelParser.parse(sticker,
                                        category.getName(), child.getName());
                                if (item != null) {
                                    pages.add(item);
                                }
                            }
                        }

                        // The child count is read again on each pass to decide on the divider,
                        // while the loop ends at the last index taken before the loop.
                        List currentChildren = category.getChildCategories();
                        int size;
                        if (currentChildren != null) {
                            size = currentChildren.size();
                        } else {
                            size = 0;
                        }

                        if (i < size - 1) {
                            pages.add(new StickerCategoryLineModel());
                        }

                        // Returns from inside the loop once the last child has been handled.
                        if (i == lastIndex) {
                            return pages;
                        }

                        ++i;
                    }
                }
            }
        } else {
            Iterable stickers = category.getStickers();
            if (stickers != null) {
                for (Sticker sticker : (Iterable<Sticker>) stickers) {
                    StickerItem item = this.modelParser.parse(sticker, category.getName(), "");

                    if (item != null) {
                        pages.add(item);
                    }
                }
            }
        }

        return pages;
    }

    public final StickerCallback getView() {
        return this.view;
    }

    // 下载动态贴纸
    public final void loadDynamicSticker(DynamicStickerBeanV2 beanV2, DownloadListener listener) {
        Intrinsics.checkParameterIsNotNull(beanV2, "beanV2");
        DownloadListener iListener = listener;

        // 是否支持WEBP
        if (FeatureSwitches.INSTANCE.getCapaStickerWebp()) {
            // Uses the original URL when the webp switch is on and the GIF URL otherwise, passing
            // an empty file name in both cases.
            this.downloadSticker(beanV2.getOriginalUrl(), "", iListener);
        } else {
            this.downloadSticker(beanV2.getOriginalGifUrl(), "", iListener);
        }
    }

    public final void downloadSticker(String url, String file, DownloadListener listener) {
        // The downloader gets the view's context, and the caller's listener, which may be null, is
        // wrapped so that cache-layer events arrive as DownloadListener calls.
        ResourceDownloader resourceDownloader = new ResourceDownloader(this.getView().getContext(), url, file);
        // The cache is used, as the Kotlin default has it.
        resourceDownloader.download(new StickerDownloadListener(listener), true);
    }

    /**
     * Results arrive through the two subscribe callbacks, on whatever thread the returned stream
     * emits on.
     */
    public void loadImageStickers(final List<ImageExtraInfo> imageInfoList, int limit) {
        Intrinsics.checkParameterIsNotNull(imageInfoList, "imageInfoList");
        StickerSourceType parentType = StickerSourceType.CAPA;
        StickerRepository.instance.fetchStickers(parentType, imageInfoList, limit).subscribe(
                new Consumer<StickerConfig>() {
                    @Override
                    public final void accept(StickerConfig it) {
                        // realGroups and stickerNames are filled in step, so the name at index i
                        // belongs to the group at index i.
                        List realGroups = new LinkedList();
                        List stickerNames = new ArrayList();

                        Iterable categories = it.getCategories();
                        if (categories != null) {
                            for (StickerCategory category : (Iterable<StickerCategory>) categories) {
                                Collection groups = StickerPresenter.this.parseGroups(category);
                                if (!groups.isEmpty()) {
                                    realGroups.add(groups);
                                    stickerNames.add(category.getName());
                                } else {
                                    // An empty category is kept only when its name equals the
                                    // localized tags_emoji string, and it then gets the local
                                    // emoji list. Any other empty category is skipped together
                                    // with its name.
                                    String categoryName = category.getName();

                                    if (Intrinsics.areEqual(categoryName,
                                            StringUtils.getString(R.string.tags_emoji))) {
                                        LinkedList recentUse = StickerPresenter.this.loadStickers(StickerPresenter.this.getView().getContext());
                                        realGroups.add(recentUse);
                                        stickerNames.add(category.getName());
                                    }
                                }
                            }
                        }

                        if (!realGroups.isEmpty()) {
                            // Locations are cached only when at least one group was built.
                            LocationCache.INSTANCE.cacheLocations(imageInfoList, it.getLocationMap());
                            StickerPresenter.this.getView().updateStickers(realGroups, stickerNames);
                        } else {
                            StickerPresenter.this.getView().refresh();
                            TagLog.logInfoIfEnabled(StickerPresenter.this.tag, "data is empty");
                        }

                    }
                },
                new Consumer<Throwable>() {
                    // On failure the view refreshes and the throwable's message is logged under
                    // tag.
                    public final void accept(Throwable it) {
                        StickerPresenter.this.getView().refresh();
                        TagLog.logInfoIfEnabled(StickerPresenter.this.tag, it.getMessage());
                    }
                });
    }

    /**
     * Sets the log tag and creates a new parser; view must be non-null.
     */
    public StickerPresenter(StickerCallback view) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        this.view = view;
        String tag = "StickerPresenterImpl";
        this.tag = tag;
        this.modelParser = new StickerModelParser();
    }

    static {
        new PresenterDefaults(null);
    }

    public static final class PresenterDefaults {

        public PresenterDefaults() {
        }

        public PresenterDefaults(DefaultConstructorMarker marker) {
            this();
        }

    }
}
