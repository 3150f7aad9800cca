package app.share.item;

import share.config.ShareOperateItem;

/**
 * One entry of the share panel: the action type it stands for (such as TYPE_SHARE_WECHAT), its icon (an image URL,
 * or "res:///" and a drawable id) and the name shown under it.
 */
public class ShareItemImpl extends ShareOperateItem {
    private final String type;
    private final String icon;
    private final String name;

    public ShareItemImpl(String type, String icon, String name) {
        this.type = type;
        this.icon = icon;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
