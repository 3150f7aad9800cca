/*
 * Defines the commands that DanmakuController reads from its input subject. Visibility, reset and
 * release signals are shared singletons. Separate carriers hold text to send, a play state and a
 * seek position. The controller matches them by type and turns each into presenter calls; SendText
 * also becomes a repository request.
 */
package app.videofeed.danmaku.component;

import kotlin.jvm.internal.Intrinsics;

public abstract class DanmakuEvent {

    public DanmakuEvent() {
    }
    
    public static final class Hide extends DanmakuEvent {
        public static final DanmakuEvent.Hide INSTANCE = new DanmakuEvent.Hide();
        
        public Hide() {
            super();
        }
    }
    
    public static final class Show extends DanmakuEvent {
        public static final DanmakuEvent.Show INSTANCE = new DanmakuEvent.Show();
        
        public Show() {
            super();
        }
    }
    
    public static final class SendText extends DanmakuEvent {
        /**
         * Checked as non-null in the constructor, then passed unchanged both to
         * presenter.sendDanmaku and to the repository.
         */
        public final String content;
        
        public final String getContent() {
            return this.content;
        }
        
        public SendText(String content) {
            super();
            Intrinsics.checkParameterIsNotNull(content, "content");
            this.content = content;
        }
    }
    
    public static final class Reset extends DanmakuEvent {
        public static final DanmakuEvent.Reset INSTANCE = new DanmakuEvent.Reset();
        
        public Reset() {
            super();
        }
    }

    
    public static final class PlayState extends DanmakuEvent {
        /**
         * No constructor takes a value and the field is not final, so playing stays false unless
         * it is assigned after construction.
         */
        public boolean playing;
        
        public final boolean isPlaying() {
            return this.playing;
        }
        
        public PlayState() {
            super();
        }
    }
    
    public static final class Seek extends DanmakuEvent {
        /**
         * Passed as is to presenter.seekTo, which ignores it until the view is prepared.
         */
        public final long position;
        
        public final long getPosition() {
            return this.position;
        }
        
        public Seek(long position) {
            super();
            this.position = position;
        }
    }
    
    public static final class Release extends DanmakuEvent {
        public static final DanmakuEvent.Release INSTANCE = new DanmakuEvent.Release();
        
        public Release() {
            super();
        }
    }
}
