/*
 * Supplies one shared Function0 that returns the string "0", the default identifier flag value in
 * DefaultArgumentsLoader.
 */
package net.garrobex;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ZeroProvider extends Lambda<String> implements Function0<String> {
   public static final ZeroProvider INSTANCE;

   @Override
   public final String invoke() {
      return "0";
   }

   public ZeroProvider() {
      super(0);
   }

   static {
      ZeroProvider instance = new ZeroProvider();
      INSTANCE = instance;
   }
}
