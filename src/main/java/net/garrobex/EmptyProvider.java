package net.garrobex;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared supplier of an empty string; the default fingerprint1 provider.
 */
public final class EmptyProvider extends Lambda<String> implements Function0<String> {
   public static final EmptyProvider INSTANCE;

   @Override
   public final String invoke() {
      return "";
   }

   public EmptyProvider() {
      super(0);
   }

   static {
      EmptyProvider instance = new EmptyProvider();
      INSTANCE = instance;
   }
}
