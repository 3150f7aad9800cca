/*
 * Keeps a process-wide registry of RetrofitServiceFactory instances keyed by name, and builds
 * service interfaces from them. Callers register a factory under a key through
 * Companion.registerClient, then ask for a service either by key or by the default "main" key.
 * Lookups read the shared static map and throw IllegalStateException when the key has no factory,
 * so registration must come before the first lookup. A static enabled flag sits beside the map and
 * is set and read through forwarding accessors on both the outer class and Companion.
 */
package app.network.retrofit;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import net.garrobex.RetrofitServiceFactory;
import kotlin.jvm.internal.DefaultConstructorMarker;

// 网络请求的工具类
public final class RetrofitManager {
    public static boolean enabled;
    /**
     * Created in the static block below; keys are client names such as "main" and "edith".
     */
    public static final HashMap<String, RetrofitServiceFactory> clients;
    public static final Companion companion = new Companion(null);

    /**
     * Shortcut for the "main" client; throws IllegalStateException if no factory is registered
     * under that key.
     */
    public static final <T> T getService(@NotNull Class<T> service) throws IllegalStateException {
        return companion.getService(service);
    }

    public static final void setEnabled(boolean enabled){
        RetrofitManager.enabled = enabled;
    }

    public static final boolean isEnabled(){
        return enabled;
    }

    public static final HashMap getClients(){
        return clients;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final <T> T getService(@NotNull Class<T> service) throws IllegalStateException {
            return this.getServiceByKey("main", service);
        }

        public final <T> T getServiceByKey(@NotNull String retrofitClientKey, @NotNull Class<T> service) throws IllegalStateException {
            return getClient(retrofitClientKey).create(service);
        }

        public final RetrofitServiceFactory getClient(@NotNull String retrofitClientKey) throws IllegalStateException {
            // A missing key and a key mapped to null both reach the exception branch, because
            // HashMap.get returns null in either case.
            Object client = getClients().get(retrofitClientKey);
            if (client != null) {
                return (RetrofitServiceFactory)client;
            } else {
                throw new IllegalStateException(retrofitClientKey + " retrofitClient is absent.");
            }
        }

        // 注册client
        public final void registerClient(@NotNull String retrofitClientKey, @NotNull RetrofitServiceFactory retrofit) {
            // A factory already stored under the same key is replaced, so later lookups for that
            // key use the new one.
            getClients().put(retrofitClientKey, retrofit);
        }

        public final void setEnabled(boolean enabled) {
            RetrofitManager.setEnabled(enabled);
        }

        // 使用 edith client 创建 service
        public final <T> T getEdithService(@NotNull Class<T> service) throws IllegalStateException {
            return this.getClient("edith").create(service);
        }

        // 是否已注册 main client
        public final boolean hasMainClient() {
            // True exactly when getService would find a factory instead of throwing.
            if (getClients().get("main") != null) {
                return true;
            } else {
                return false;
            }
        }

        public final boolean isEnabled() {
            return RetrofitManager.isEnabled();
        }
    }

    static {
        clients = new HashMap<>();
    }

}
