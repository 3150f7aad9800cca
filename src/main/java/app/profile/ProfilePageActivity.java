package app.profile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.account.AccountManager;
import app.core.matrix.base.utils.LoginGuard;

/**
 * Opens the profile page by deep link: xhsdiscover://other_user_page (extras, or query parameters, "uid" and
 * "nickname") for another user, xhsdiscover://my_user_page for the signed-in user (sign-in while nobody is).
 */
public class ProfilePageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String nickname = getIntent().getStringExtra("nickname");
        if (nickname == null && getIntent().getData() != null) {
            nickname = getIntent().getData().getQueryParameter("nickname");
        }
        if (nickname != null) {
            setTitle(nickname);
        }
        // Routers hands the user over as an extra; a link typed out carries it in its query.
        String userId = getIntent().getStringExtra(ProfilePageFragment.ARG_USER_ID);
        if (userId == null && getIntent().getData() != null) {
            userId = getIntent().getData().getQueryParameter(ProfilePageFragment.ARG_USER_ID);
        }
        if ((userId == null || userId.isEmpty()) && !AccountManager.isLoggedIn()) {
            // The signed-in user's page, with nobody signed in, leads to sign-in instead.
            LoginGuard.guard(this);
            finish();
            return;
        }
        if (savedInstanceState == null) {
            ProfilePageFragment page = ProfilePageFragment.newInstance(userId);
            // The source and the notes to pin first reach the page under the names it reads them by.
            for (String key : new String[] {"source", "pin_note_id", "pin_note_ids"}) {
                page.getArguments().putString(key, getIntent().getStringExtra(key));
            }
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, page)
                    .commit();
        }
    }
}
