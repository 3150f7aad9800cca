/*
 * A single shared zero-argument function object; FontLoader hands it to LazyKt.lazy, so this
 * lookup runs once, on first cache-path access.
 */
package app.rn.bridge.utils;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.storage.FileUtils;

/**
 * Supplies the resource cache path: external "reactrescache" when available, otherwise the
 * internal one.
 */
public final class ResCachePathProvider extends Lambda<String> implements Function0<String> {
    public static final ResCachePathProvider INSTANCE = new ResCachePathProvider();

    public ResCachePathProvider() {
        // Arity 0 matches Function0's parameterless invoke.
        super(0);
    }

    @Override
    public final String invoke() {
        String absolutePath;
        File externalFile = FileUtils.getExternalFile("reactrescache");
        // A null external file or a null path from it both fall back to the internal directory of
        // the same name.
        if (externalFile == null || (absolutePath = externalFile.getAbsolutePath()) == null) {
            absolutePath = FileUtils.getInternalFile("reactrescache").getAbsolutePath();
        }
        return absolutePath;
    }
}
