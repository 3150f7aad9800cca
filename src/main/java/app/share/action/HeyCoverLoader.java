/*
 * Declares the cover-loading entry point. LoadInfoDefaults applies default arguments to it by
 * resolving a mask bit into an index before delegating.
 */
package app.share.action;

public interface HeyCoverLoader {
	void loadInfo(int index, ShareImageCallback callback);
	
	final class LoadInfoDefaults {
		// bit 0 of defaultsMask selects the default index
		public static void loadInfo(HeyCoverLoader loader, int index,
				ShareImageCallback callback, int defaultsMask, Object handler) {
			// A non-null handler is rejected with UnsupportedOperationException.
			if (handler == null) {
				if ((defaultsMask & 1) != 0) {
					index = 0;
				}
				loader.loadInfo(index, callback);
				return;
			}
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadInfo");
		}
	}
}
