/*
 * Binds a note's cover into a gif-capable image view sized for a two-column grid and reports how
 * long the cover took to load. bind runs the base binding, calls reduceImagesAndTags on the note,
 * then calls bindCover. bindCover chooses whether to use an animated source, computes the column
 * width and the height from the note's ratio, and then loads the image. It also attaches a
 * listener that sends a timing event for each load.
 */
package explore.note.cards;

import com.lorvodex.entities.ImageBean;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.redview.R;
import com.lorvodex.redview.widgets.XYGifView;

import app.explore.config.ExploreGifConfig;
import app.image.fresco.ImageRatioUtilsKt;
import app.net.conn.NetworkConnManager;
import app.tracker.event.TraceType;
import app.tracker.event.TrackerEvent;
import app.utils.display.DensityUtils;

import feed.component.CompositeComponent;
import feed.component.ComponentsViewHolder;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;

public final class NoteCoverDelegate extends CompositeComponent<NoteItemBean, ComponentsViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.red_view_new_explore_note_item_cover_v2;
    }

    @Override
    public int getParentId() {
        return R.id.content;
    }

    @Override
    public void bind(ComponentsViewHolder holder, final NoteItemBean item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        super.bind(holder, item);
        // This runs before bindCover, which reads the image list, so the cover uses the list as
        // this call leaves it.
        item.reduceImagesAndTags();
        bindCover(holder, item);
    }

    public final void bindCover(ComponentsViewHolder holder, final NoteItemBean item) {
        float ratio = ImageRatioUtilsKt.getNewImageRatioOfNote(item);
        final boolean useGif;
        // Animation is always allowed on Wi-Fi. On other networks it depends on the gif config
        // flag. useGif also picks the tracking event name.
        if (NetworkConnManager.instance.isWifi()) {
            useGif = true;
        } else {
            useGif = ExploreGifConfig.INSTANCE.isGifVideoNoteEnabled();

        }
        final String image = item.getImage();
        ImageBean firstImage;
        // The animated URL is the first image's url_anim. It is an empty string when animation is
        // off, the image list is empty, or that image has no animated URL.
        String firstImageGif = useGif ? ((firstImage = CollectionsKt.firstOrNull(item.getImagesList())) == null || (firstImageGif = firstImage.getUrl_anim()) == null) ? "" : firstImageGif : "";
        // Two columns with 18dp of total spacing
        int calculateImageHeight = DensityUtils.dp2px((float) ((DensityUtils.px2dp((float) DensityUtils.getScreenWidth()) - 18) / 2.0f));
        // The ratio is width over height, so a ratio of 0.75 gives 513 / 0.75 = 684px.
        int imageHeight = (int) (((float) calculateImageHeight) / ratio);
        ((XYGifView) holder.getView(R.id.iv_image)).setAspectRatio(ratio);
        ((XYGifView) holder.getView(R.id.iv_image)).loadImagesSized(item.getImage(), firstImageGif, calculateImageHeight, imageHeight, ratio);
        ((XYGifView) holder.getView(R.id.iv_image)).setOnLoadedListener(new XYGifView.OnLoadedListener() {

            @Override
            public boolean isFinished() {
                return true;
            }

            @Override
            public void onTick(long duration) {
                // The name follows useGif, not what actually loaded, so a Wi-Fi note without
                // url_anim is still tracked as a gif load.
                String name = useGif ? "android_matrix_explore_gif_load_cost_time" : "android_matrix_explore_pic_load_cost_time";
                TrackerEvent trackerEvent = new TrackerEvent();
                trackerEvent.setTraceType(TraceType.CUSTOM_EVENT_TRACE);
                TrackerEvent.EventExtra eventExtra = new TrackerEvent.EventExtra();
                eventExtra.setDuration(duration);
                eventExtra.setName(name);
                // "host" holds the static image URL captured at bind time, and "time" repeats the
                // duration.
                eventExtra.setParams(MapsKt.mapOf(new Pair[]{TuplesKt.to("host", image), TuplesKt.to("time", Long.valueOf(duration))}));
                trackerEvent.setExtras(eventExtra);
                trackerEvent.track();
            }
        });
    }
}
