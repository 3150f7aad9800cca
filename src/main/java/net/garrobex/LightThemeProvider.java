/*
 * Supplies one shared Function0 that returns the string "light", which DefaultArgumentsLoader uses
 * as its default value for the uis key.
 */
package net.garrobex;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LightThemeProvider extends Lambda<String> implements Function0<String> {
   public static final LightThemeProvider INSTANCE;

   @Override
   public final String invoke() {
      return "light";
   }

   public LightThemeProvider() {
      super(0);
   }

   static {
      LightThemeProvider instance = new LightThemeProvider();
      INSTANCE = instance;
   }
}
