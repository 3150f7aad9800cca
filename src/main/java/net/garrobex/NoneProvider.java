package net.garrobex;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared supplier of an empty string; the default timestamp provider.
 */
public final class NoneProvider extends Lambda<String> implements Function0<String> {
   public static final NoneProvider INSTANCE;

   @Override
   public final String invoke() {
      return "";
   }

   public NoneProvider() {
      super(0);
   }

   static {
      NoneProvider instance = new NoneProvider();
      INSTANCE = instance;
   }
}
