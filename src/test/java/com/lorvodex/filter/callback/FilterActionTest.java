package com.lorvodex.filter.callback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.lorvodex.entities.XhsFilterModel;
import com.lorvodex.matrix.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterActionTest {

    @Test
    public void aCollectedFilterOpensTheFilterPageForTheCameraAndAnyOtherOpensItByName() {
        Activity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The class named here need not exist: the package manager records only the name, and the
        // final assertion compares it with the started component.
        ComponentName page = new ComponentName(screen, HomeActivity.class.getName() + "Filter");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(page);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("xhsdiscover");
        filter.addDataAuthority("post_filter", null);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(page, filter);
        XhsFilterModel model = new XhsFilterModel();
        model.setId("f42");
        model.setChinaName("Film");
        FilterAction action = FilterAction.FACTORY.createFilterAction(screen);

        // A collected pick with position 3 opens a link carrying the filter id and the source,
        // album and take_photo parameters, plus position 3 as an extra.
        action.onFilterSelected(model, true, 3);
        Intent collected = shadowOf(screen).getNextStartedActivity();
        Uri link = collected.getData();
        assertEquals("post_filter", link.getAuthority());
        assertEquals("f42", link.getQueryParameter("filter"));
        assertEquals("leica", link.getQueryParameter("source"));
        assertEquals("true", link.getQueryParameter("album"));
        assertEquals("true", link.getQueryParameter("take_photo"));
        assertEquals(3, collected.getIntExtra("position", -1));

        // A non-collected pick opens a link carrying only filter=f42, passes the Chinese name as
        // filter_name, and resolves to the registered page.
        action.onFilterSelected(model, false, 1);
        Intent other = shadowOf(screen).getNextStartedActivity();
        assertEquals("xhsdiscover://post_filter?filter=f42", other.getDataString());
        assertEquals("Film", other.getStringExtra("filter_name"));
        assertEquals(page.getClassName(), other.getComponent().getClassName());
    }
}
