/*
 * Subclasses OkHttp's EventListener without overrides, so every event callback keeps the inherited
 * empty behaviour.
 */
package net.garrobex;

import okhttp3.EventListener;

public class NetworkEventListener extends EventListener {
}
