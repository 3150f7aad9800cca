package host.bridge.api.rn.service;

/** The signed-in account as the host app hands it to React Native pages. */
public class AccountInfo {
}
