/*
 * Picks which React Native video package to register. VideoPackage is used when the experiment
 * check through BridgeRegistry returns true; otherwise, including when no delegate is set,
 * ReactVideoPackage is used.
 */
package app.rn.player;

import app.rn.bridge.BridgeRegistry;
import app.reactnative.video.VideoPackage;

import com.brentvatne.react.ReactVideoPackage;
import com.facebook.react.ReactPackage;

public final class PlayerFactory {

    public static final PlayerFactory instance = new PlayerFactory();

    public final ReactPackage create() {
        String experimentKey = "Android_rn_use_red_player";
        // The experiment is checked on every create call, so each call follows its current value.
        return BridgeRegistry.INSTANCE.isExperimentEnabled(experimentKey) ? new VideoPackage() : new ReactVideoPackage();
    }

    private PlayerFactory() {
    }
}
