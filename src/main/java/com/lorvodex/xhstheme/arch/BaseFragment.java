package com.lorvodex.xhstheme.arch;

import androidx.fragment.app.Fragment;

/**
 * The app's Fragment base, the Fragment counterpart of {@link BaseActivity}; its subclasses build
 * their views themselves.
 */
public class BaseFragment extends Fragment {
}
