package lib.ui.inflater.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lets an inflater that is not the activity's own build views as the activity does (AppCompat widgets for plain
 * tags); a tag the activity does not map is inflated by the inflater itself.
 */
public final class ActivityInflaterFactory implements LayoutInflater.Factory2 {
    private final AppCompatActivity activity;
    private final LayoutInflater inflater;

    public ActivityInflaterFactory(AppCompatActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return activity.getDelegate().createView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
