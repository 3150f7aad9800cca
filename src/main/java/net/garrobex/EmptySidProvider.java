/*
 * Supplies one shared Function0 that returns the empty string, which DefaultArgumentsLoader uses
 * as its default value for the sid key.
 */
package net.garrobex;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptySidProvider extends Lambda<String> implements Function0<String> {
   public static final EmptySidProvider INSTANCE;

   @Override
   public final String invoke() {
      return "";
   }

   public EmptySidProvider() {
      super(0);
   }

   static {
      EmptySidProvider instance = new EmptySidProvider();
      INSTANCE = instance;
   }
}
