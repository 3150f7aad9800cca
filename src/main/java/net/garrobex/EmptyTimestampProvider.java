/*
 * A Kotlin no-argument function whose invoke returns an empty string on every call, shared through
 * the INSTANCE field set in the static block.
 */
package net.garrobex;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared supplier of an empty string; the default timestamp provider.
 */
public final class EmptyTimestampProvider extends Lambda<String> implements Function0<String> {
   public static final EmptyTimestampProvider INSTANCE;

   @Override
   public final String invoke() {
      return "";
   }

   public EmptyTimestampProvider() {
      super(0);
   }

   static {
      EmptyTimestampProvider instance = new EmptyTimestampProvider();
      INSTANCE = instance;
   }
}
