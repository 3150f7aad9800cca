/*
 * Defines the actions the danmaku component publishes on its output subject. Finished is used
 * through its shared INSTANCE once the last page has loaded, Clicked reports a danmaku the user
 * tapped, and Dispatched reports one the engine showed. Both carriers hold a danmaku that is
 * checked as non-null when they are built.
 */
package app.videofeed.danmaku.component;

import kotlin.jvm.internal.Intrinsics;

public abstract class DanmakuAction {

    public DanmakuAction() {
    }

    public static final class Finished extends DanmakuAction {
        public static final Finished INSTANCE = new Finished();

        public Finished() {
            super();
        }
    }

    public static final class Clicked extends DanmakuAction {
        public final master.flame.danmaku.danmaku.model.BaseDanmaku danmaku;

        public final master.flame.danmaku.danmaku.model.BaseDanmaku getDanmaku() {
            return this.danmaku;
        }

        public Clicked(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {
            super();
            // A null danmaku throws here instead of being stored, so getDanmaku never returns
            // null.
            Intrinsics.checkParameterIsNotNull(danmaku, "danmaku");
            this.danmaku = danmaku;
        }
    }

    public static final class Dispatched extends DanmakuAction {
        public final master.flame.danmaku.danmaku.model.BaseDanmaku danmaku;

        public final master.flame.danmaku.danmaku.model.BaseDanmaku getDanmaku() {
            return this.danmaku;
        }

        public Dispatched(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {
            super();
            Intrinsics.checkParameterIsNotNull(danmaku, "danmaku");
            this.danmaku = danmaku;
        }
    }
}
