package app.share.item;

import share.config.ShareOperateItem;

/**
 * The share panel's entry for sending the content to a chat in the app; the panel shows it as the row of recent
 * chats rather than as an icon.
 */
public class RedChatItem extends ShareOperateItem {
}
