/*
 * Stores lists of PreRequest rules as Gson JSON strings in a private SharedPreferences file, one
 * list per key. The preferences are opened once in the static initializer from the Application
 * held by RnBootstrap, so that Application must be set before this class is first touched;
 * otherwise class initialization fails and every later use of the class fails too.
 */
package app.zalsavan;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.rn.bridge.RnBootstrap;
import app.preload.config.PreRequest;

import kotlin.collections.CollectionsKt;

public final class BundleRuleStorage {

    private static final SharedPreferences preferences;

    public static final BundleRuleStorage INSTANCE = new BundleRuleStorage();

    private BundleRuleStorage() {
    }

    /**
     * Serializes the list and writes it with apply, which queues the disk write; any exception is
     * printed and dropped, so the caller gets no failure signal.
     */
    public final void saveBundleRules(List<PreRequest> list, String key) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            Gson gson = new Gson();
            String str = gson.toJson(list);
            editor.putString(key, str);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored list, or Kotlin's read-only empty list when the key is missing, the JSON
     * parses to null, or parsing throws; callers must not add to the result.
     */
    public final List<PreRequest> getBundleRules(String key) {
        try {
            Gson gson = new Gson();
            String json = preferences.getString(key, null);
            if (json != null) {
                // The anonymous TypeToken subclass keeps the ArrayList<PreRequest> element type
                // that erasure would otherwise lose.
                Type type = new TypeToken<ArrayList<PreRequest>>() {
                }.getType();
                List<PreRequest> rules = gson.fromJson(json, type);
                if (rules != null) {
                    return rules;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return CollectionsKt.emptyList();
    }

    static {
        try {
            Application app = RnBootstrap.INSTANCE.getApplication();
            if (app != null) {
                SharedPreferences sharedPreferences = app.getSharedPreferences("web_rn_resouce_rule", Context.MODE_PRIVATE);
                preferences = sharedPreferences;
            } else {
                throw new Exception("请先调用 XhsReactApplication.onCreate(application,reactConfig,isDebug)");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception unchanged from the static initializer.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
