package net.garrobex;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared supplier of an empty string; the default sid provider.
 */
public final class DefaultProvider extends Lambda<String> implements Function0<String> {
   public static final DefaultProvider INSTANCE;

   @Override
   public final String invoke() {
      return "";
   }

   public DefaultProvider() {
      super(0);
   }

   static {
      DefaultProvider instance = new DefaultProvider();
      INSTANCE = instance;
   }
}
