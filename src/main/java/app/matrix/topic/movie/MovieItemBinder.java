/*
 * Binds a topic's movie entries to list rows that each show a rounded image, a title and a
 * subtitle, and reports clicks through one PublishSubject owned by the binder. onCreateViewHolder
 * inflates the row layout, onBindViewHolder fills the views and hides empty text, and callers
 * subscribe to getSubject() to receive the clicked Movie.
 */
package app.matrix.topic.movie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.theme.ColorUtils;
import app.topic.model.TopicMovieInfo;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;
import com.lorvodex.widgets.XYImageView;

import io.reactivex.subjects.PublishSubject;

import multiadapter.BaseItemBinder;

public final class MovieItemBinder extends BaseItemBinder<TopicMovieInfo.Movie, KotlinViewHolder> {

    /**
     * One subject for the whole binder, shared by every row it binds.
     */
    public PublishSubject<TopicMovieInfo.Movie> subject;

    public MovieItemBinder() {
        // Created in the constructor so getSubject() returns a usable subject before any row is
        // bound.
        PublishSubject<TopicMovieInfo.Movie> created = PublishSubject.create();
        this.subject = created;
    }

    public final PublishSubject<TopicMovieInfo.Movie> getSubject() {
        return this.subject;
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder kotlinViewHolder, TopicMovieInfo.Movie topicMovie) {
        XYImageView xYImageView = (XYImageView) kotlinViewHolder.getContainerView().findViewById(com.lorvodex.matrix.R.id.movieImageView);
        RoundingParams roundingParams = ((GenericDraweeHierarchy) xYImageView.getHierarchy()).getRoundingParams();
        // The hierarchy may have no rounding params; in that case the overlay color is skipped and
        // null is written back unchanged.
        if (roundingParams != null) {
            roundingParams.setOverlayColor(ColorUtils.getColor(com.lorvodex.matrix.R.color.xhsTheme_colorWhite));
        }
        // Writing the params back makes the hierarchy apply the changed overlay color.
        XYImageView xYImageView2 = (XYImageView) kotlinViewHolder.getContainerView().findViewById(com.lorvodex.matrix.R.id.movieImageView);
        ((GenericDraweeHierarchy) xYImageView2.getHierarchy()).setRoundingParams(roundingParams);
        ((XYImageView) kotlinViewHolder.getContainerView().findViewById(com.lorvodex.matrix.R.id.movieImageView)).setImageURI(topicMovie.getImage());
        TextView textView = (TextView) kotlinViewHolder.getContainerView().findViewById(com.lorvodex.matrix.R.id.movieDescTextView);
        textView.setText(topicMovie.getName());
        TextView textView2 = (TextView) kotlinViewHolder.getContainerView().findViewById(com.lorvodex.matrix.R.id.movieDescTextView);
        // An empty name hides the title view, for example "" gives a length of 0 and the view is
        // hidden.
        ViewUtils2.showIf(textView2, topicMovie.getName().length() > 0, null, 2, null);
        TextView textView3 = (TextView) kotlinViewHolder.getContainerView().findViewById(com.lorvodex.matrix.R.id.subTitleView);
        textView3.setText(topicMovie.getDesc());
        TextView textView4 = (TextView) kotlinViewHolder.getContainerView().findViewById(com.lorvodex.matrix.R.id.subTitleView);
        // The subtitle follows the same rule and is hidden when the description is empty.
        ViewUtils2.showIf(textView4, topicMovie.getDesc().length() > 0, null, 2, null);
        // Each click on the item emits the bound movie to the subject
        ViewClicks.throttleClicks(kotlinViewHolder.getContainerView(), 0L, 1, null).map(it -> topicMovie).subscribe(this.subject);
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The third argument is false so the inflated row is not attached to the parent here.
        View inflate = layoutInflater.inflate(com.lorvodex.matrix.R.layout.matrix_topic_movie_item, viewGroup, false);
        return new KotlinViewHolder(inflate);
    }
}
