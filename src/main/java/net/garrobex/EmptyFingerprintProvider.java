/*
 * Supplies one shared Function0 that returns the empty string, the default for the
 * device_fingerprint key in DefaultArgumentsLoader; the static initializer creates the instance
 * once.
 */
package net.garrobex;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyFingerprintProvider extends Lambda<String> implements Function0<String> {
   public static final EmptyFingerprintProvider INSTANCE;

   @Override
   public final String invoke() {
      return "";
   }

   public EmptyFingerprintProvider() {
      super(0);
   }

   static {
      EmptyFingerprintProvider instance = new EmptyFingerprintProvider();
      INSTANCE = instance;
   }
}
