/* Stand-in for the crash-report SDK's service (not served): called members only. The app registers no crash
 * reporter, so ServiceRegistry finds none and React pages are told there are no crash files. */
package crash.sdk.core.api.service;

import java.util.Map;

/** The crash reports kept on the device, by name to file path. */
public interface CrashFileProvider {
    Map<String, String> getCrashFiles();
}
