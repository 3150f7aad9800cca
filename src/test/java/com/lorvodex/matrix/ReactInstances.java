/*
 * Helpers for tests that need a React Native instance manager. started writes a temp bundle whose
 * only line is a comment naming it, then builds a manager on the Robolectric application. Its
 * loader loads that file and reports the file's path as the source URL, and each given package is
 * added. recording gives a Promise that appends every outcome to a caller's list, so a test can
 * check what a native module answered.
 */
package com.lorvodex.matrix;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JSBundleLoaderDelegate;
import com.facebook.react.bridge.Promise;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** React instances as the tests start them: a one-line bundle on disk and the given packages. */
public final class ReactInstances {
    private ReactInstances() {
    }

    /** An instance of the bundle [name] with the packages, its React context being created. */
    public static ReactInstanceManager started(String name, ReactPackage... packages) throws Exception {
        // createTempFile adds its own suffix to name, so bundles from repeated calls do not clash.
        final File bundle = File.createTempFile(name, ".bundle");
        // The content is a JavaScript line comment, so running the bundle does nothing.
        Files.write(bundle.toPath(), ("// " + name).getBytes(StandardCharsets.UTF_8));
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                .setApplication(RuntimeEnvironment.getApplication())
                .setJSBundleLoader(new JSBundleLoader() {
                    @Override
                    public String loadScript(JSBundleLoaderDelegate delegate) {
                        // The file path serves as both the file to load and its source URL, and
                        // the same path is returned.
                        delegate.loadScriptFromFile(bundle.getPath(), bundle.getPath(), false);
                        return bundle.getPath();
                    }
                });
        for (ReactPackage reactPackage : packages) {
            builder.addPackage(reactPackage);
        }
        return builder.build();
    }

    /** A promise that adds what it is resolved with, or the rejection, to [answers]. */
    public static Promise recording(final List<Object> answers) {
        // Each outcome appends exactly one entry, so answers.size() counts how often the promise
        // ended. resolve adds the value as given, null included. The throwable forms of reject add
        // only the throwable, dropping any code and message.
        return new Promise() {
            @Override
            public void resolve(Object value) {
                answers.add(value);
            }

            @Override
            public void reject(String code, String message) {
                // Joins code and message with one space: code "E1" and message "bad" give "E1
                // bad".
                answers.add(code + " " + message);
            }

            @Override
            public void reject(String code, Throwable throwable) {
                answers.add(throwable);
            }

            @Override
            public void reject(String code, String message, Throwable throwable) {
                answers.add(throwable);
            }

            @Override
            public void reject(Throwable throwable) {
                answers.add(throwable);
            }
        };
    }
}
