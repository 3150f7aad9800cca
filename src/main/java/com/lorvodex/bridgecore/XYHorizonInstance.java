package com.lorvodex.bridgecore;

import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.modules.horizon.subscriber.HorizonSubscriber;

/**
 * A bridge instance: the native functions that web and React Native pages call by name. A plugin registers its
 * functions in horizonSubscriberRegister, which addSubscriber runs. Activity results reach every live instance
 * through the Companion.
 */
public class XYHorizonInstance {
    public static final Companion Companion = new Companion();

    private final HorizonSubscriber horizonSubscriber = new HorizonSubscriber();

    public XYHorizonInstance() {
        Companion.track(this);
    }

    public HorizonSubscriber getHorizonSubscriber() {
        return horizonSubscriber;
    }

    /** Registers this instance's functions with its subscriber; the plain instance has none. */
    public void horizonSubscriberRegister() {
    }

    public final void addSubscriber() {
        horizonSubscriberRegister();
    }

    /** Drops the functions addSubscriber registered, once the page that held this instance is gone. */
    public final void removeSubscriber() {
        horizonSubscriber.clear();
    }

    /** Told the result of an activity that a page started; the plain instance started none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Hands activity results to the bridge instances still alive. */
    public static final class Companion {
        private final List<WeakReference<XYHorizonInstance>> instances = new ArrayList<>();

        synchronized void track(XYHorizonInstance instance) {
            instances.add(new WeakReference<>(instance));
        }

        public void handleActivityResult(int requestCode, int resultCode, Intent data) {
            List<XYHorizonInstance> alive = new ArrayList<>();
            synchronized (this) {
                for (Iterator<WeakReference<XYHorizonInstance>> it = instances.iterator(); it.hasNext(); ) {
                    XYHorizonInstance instance = it.next().get();
                    if (instance == null) {
                        it.remove();
                    } else {
                        alive.add(instance);
                    }
                }
            }
            for (XYHorizonInstance instance : alive) {
                instance.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
