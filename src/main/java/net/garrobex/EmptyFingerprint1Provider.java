/*
 * Supplies an empty string as a Kotlin no-argument function, through one shared instance made when
 * the class is initialized.
 */
package net.garrobex;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared supplier of an empty string; the default fingerprint1 provider.
 */
public final class EmptyFingerprint1Provider extends Lambda<String> implements Function0<String> {
   public static final EmptyFingerprint1Provider INSTANCE;

   @Override
   public final String invoke() {
      return "";
   }

   public EmptyFingerprint1Provider() {
      // This passes arity 0 to the Lambda base, since Function0 takes no arguments.
      super(0);
   }

   static {
      EmptyFingerprint1Provider instance = new EmptyFingerprint1Provider();
      INSTANCE = instance;
   }
}
