/*
 * Zero-argument function returning KeyValueStore.getInstance(); the controller passes the single
 * INSTANCE to a lazy delegate, so the store is fetched only on the first getKv call.
 */
package store.bubble.dagger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.storage.KeyValueStore;

public final class DialogKvFactory extends Lambda<KeyValueStore> implements Function0<KeyValueStore> {
    public static final DialogKvFactory INSTANCE = new DialogKvFactory();

    public DialogKvFactory() {
        super(0);
    }

    @Override
    public final KeyValueStore invoke() {
        return KeyValueStore.getInstance();
    }
}
