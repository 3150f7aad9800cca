package com.lorvodex.redview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedViewUserNameViewTest {

    /** A reused one-line row given a new verified name before the old long one was cut to fit shows the new name. */
    @Test
    public void aNewNameIsNotOverwrittenByTheEarlierNamesFitting() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RedViewUserNameView name = new RedViewUserNameView(activity);
        name.setMaxLines(1);
        activity.setContentView(name, new ViewGroup.LayoutParams(60, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();

        name.setVerifiedText("A name far too long to fit in the row beside its verified icon", 1);
        name.setVerifiedText("Bo", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bo  ", name.getText().toString());
    }
}
