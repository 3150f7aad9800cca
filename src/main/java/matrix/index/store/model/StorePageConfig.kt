/*
 * Mutable pairing of a page's screen setting with its extra info.
 */
package matrix.index.store.model

import app.feed.banner.ExtraInfo
import app.feed.banner.ScreenSetting

data class StorePageConfig(
  var screenSetting: ScreenSetting,
  var extraInfo: ExtraInfo
)
