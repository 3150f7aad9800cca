/*
 * Checks that Routers.build resolves a link to its registered activity and starts it from the
 * given activity. The extras given at build time and through the with* calls land on one intent,
 * and a request code makes it start for result. Robolectric's shadow activity records what was
 * started, and links that nothing registers start nothing.
 */
package com.lorvodex.android.xhscomm.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.lorvodex.matrix.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RoutersTest {

    @Test
    public void opensTheActivityRegisteredForTheLinkWithTheExtras() throws Exception {
        HomeActivity from = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Bundle page = new Bundle();
        page.putString("source", "react");
        // The bundle's "source" and the chained "tab" and "index" must all arrive as extras of the
        // one intent checked below.
        assertTrue(Routers.build("xhsdiscover://index", page).withString("tab", "store").withInt("index", 2).open(from));

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("xhsdiscover://index", started.getDataString());
        assertEquals("react", started.getStringExtra("source"));
        assertEquals("store", started.getStringExtra("tab"));
        assertEquals(2, started.getIntExtra("index", 0));

        // Passing a request code starts the page for result with that code.
        assertTrue(Routers.build("xhsdiscover://index").open(from, 8));
        ShadowActivity.IntentForResult forResult = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(8, forResult.requestCode);
    }

    @Test
    public void aLinkNothingRegistersOpensNothing() {
        HomeActivity from = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // open returns false for an unregistered link, and for an empty one too.
        assertFalse(Routers.build("xhsdiscover://no_such_page").withString("id", "1").open(from));
        assertFalse(Routers.build("").open(from));
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
