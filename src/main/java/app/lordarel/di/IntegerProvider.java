/*
 * Dagger factory for the contact count from the module's getContactCount(); no null check is
 * needed because the value is a primitive int.
 */
package app.lordarel.di;

import dagger.internal.Factory;

public final class IntegerProvider implements Factory<Integer> {
    public final LordaRelBuilder.LordaRelModule module;

    public IntegerProvider(LordaRelBuilder.LordaRelModule lordaRelModule) {
        this.module = lordaRelModule;
    }

    public static IntegerProvider create(LordaRelBuilder.LordaRelModule lordaRelModule) {
        return new IntegerProvider(lordaRelModule);
    }

    public static int provideInt(LordaRelBuilder.LordaRelModule lordaRelModule) {
        return lordaRelModule.getContactCount();
    }

    @Override
    public Integer get() {
        // Boxed because Factory needs an object type; the component unboxes it again with
        // intValue().
        return Integer.valueOf(provideInt(this.module));
    }
}
