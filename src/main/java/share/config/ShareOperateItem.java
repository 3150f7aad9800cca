/*
 * Empty base type for the operate items that ShareOperateFilter returns.
 */
package share.config;

public class ShareOperateItem {
}
