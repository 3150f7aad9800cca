/*
 * Allows a null URL or any URL for which ReactBundleManager.isEnabled returns false.
 */
package hybrid.settings;

import app.zalsavan.ReactBundleManager;

public final class UrlChecker {

	public static final UrlChecker instance = new UrlChecker();

	public final boolean isAllowed(String url) {
		return url == null || !ReactBundleManager.INSTANCE.isEnabled(url);
	}
}
