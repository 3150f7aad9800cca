/*
 * Gives the app the contacts permission and a provider that answers the contacts authority with
 * three name and number rows. It then opens the phone friends page through its router link. The
 * test waits for the search row and the found users to appear, and checks the contacts upload and
 * one listed user. It then types a name and waits for the narrowed list and for the request that
 * carries the keyword.
 */
package com.lorvodex.matrix.v2.profile.phonefriendv2;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.profile.view.ClearableEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.social.upload.SocialInfoUploadManagerV2;
import standin.StandInServer;

/**
 * The phone-contacts page, opened by its link with the contacts permission given: it sends the phone's contacts to
 * the stand-in, lists the users found among them under the search row, and a search narrows the list by name.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneFriendsActivityTest {

    /** The phone's address book: two numbers of users and one of someone who is not. */
    public static final class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // MatrixCursor.addRow throws unless a row has as many values as the projection has
            // columns, so only a query for two columns gets rows here. The same three rows come
            // back for any uri, selection or sort order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"Mao", "138-0000-0002"});
            cursor.addRow(new Object[] {"Harbour friend", "138 0000 0003"});
            cursor.addRow(new Object[] {"Plumber", "139 1111 2222"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void sendsTheContactsListsTheFriendsFoundAndSearchesThem() throws Exception {
        StandInServer server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.android.contacts";
        // Registering the provider under this authority sends content resolver queries for
        // contacts to AddressBook during the test.
        Robolectric.buildContentProvider(AddressBook.class).create(info);

        // Resolving the link checks that the router maps it to an Intent; a null here would mean
        // the link does not open the page.
        Intent intent = Routers.build("xhsdiscover://phone_friends").resolve(app);
        assertNotNull(intent);
        PhoneFriendsActivity activity = Robolectric.buildActivity(PhoneFriendsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.phone_friend_recyclerView);
        // At least three children are needed: the search row, which the code below reads at index
        // 0, and at least two users. The upload and lookup finish after the page opens, so the
        // main looper runs until those rows are shown.
        waitFor(() -> list.getChildCount() >= 3);
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/social_info/contacts")));
        assertTrue(hasText(list, "Mao Xin"));

        // Typing into the search row's edit text is what starts the search; there is no separate
        // submit step.
        ClearableEditText search = list.getChildAt(0).findViewById(R.id.et_search);
        search.getEditText().setText("Mao");
        // After the search, two children remain: the search row, still at index 0, and a single
        // match at index 1.
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(server.received().stream().anyMatch(r -> r.contains("keyword=Mao")));
        assertTrue(hasText(list.getChildAt(1), "Mao Xin"));
        // The stand-in is shared by the whole suite: the contacts it knows are left empty, as they were.
        SocialInfoUploadManagerV2.INSTANCE.upload(app, Collections.emptyList()).blockingFirst();
    }

    /**
     * Walks the view tree depth first and returns true at the first TextView whose text equals the
     * given string exactly; any other view, or an empty group, gives false. For a RecyclerView,
     * only its attached children are visited, so rows that are not laid out are never found.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
