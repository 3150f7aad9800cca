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
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ProfilePageFragment.newInstance(userId))
                    .commit();
        }
    }
}
