package com.lorvodex.capacore.base;

import android.os.SystemClock;

import androidx.fragment.app.Fragment;

/**
 * A fragment that keeps how long it has been shown: the time from each resume to the next pause
 * adds up in stayTime (milliseconds).
 */
public class StayTimeFragment extends Fragment {
    private long resumedAt;
    private long stayTime;

    @Override
    public void onResume() {
        super.onResume();
        resumedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (resumedAt > 0) {
            stayTime += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = 0;
        }
    }

    public long getStayTime() {
        return stayTime;
    }
}
