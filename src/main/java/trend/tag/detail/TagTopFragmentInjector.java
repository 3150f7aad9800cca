/*
 * Static setter that stores the fragment in TagTopController's public field. TagTopComponentImpl
 * calls it last during inject.
 */
package trend.tag.detail;

import com.lorvodex.foundation.framework.v2.XhsFragment;

import dagger.MembersInjector;

public final class TagTopFragmentInjector {
  public static void injectFragment(TagTopController instance, XhsFragment fragment) {
    instance.fragment = fragment;
  }
}
