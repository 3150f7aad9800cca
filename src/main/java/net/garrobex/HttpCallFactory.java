/*
 * Narrows OkHttp's Call.Factory to a local type shared by OkHttpCallFactory and HookedCallFactory.
 */
package net.garrobex;

import okhttp3.Call;

public interface HttpCallFactory extends Call.Factory {
}
