/*
 * Builds the ordered lists of share-channel items shown in share panels. Each scene getter reads
 * its own channel list from ConfigManager's shareConfig. When that list is non-empty, the getter
 * maps it through convertConfigs into remote items. When it is empty, the getter falls back to one
 * of the built-in lists from getDefaultItems, getItemsWithDownload, getItemsWithFriendFirst or
 * getFallbackItems. Config is read again on every call, and every call returns a newly built list.
 */
package com.app.sharesdk.ui

import app.config.ConfigManager
import config.entities.ConfigBean.ShareChannel
import app.share.item.ShareItemFactory as ShareItemCreator
import share.config.ShareOperateItem

object ShareItemFactory {

    /**
     * 分享列表策略，直接去配置中取得对应预设值，然后转换为ShareOperateItem
     *
     * @return ShareOperateItem list
     */

    //默认分享列表
    fun getDefaultItems(): List<ShareOperateItem> {
        // A non-empty default config replaces the built-in list entirely, so none of the five
        // hard-coded types appear unless the config lists them.
        val defaultChannels =
            ConfigManager.getConfig().shareConfig.defaultConfig
        return if (defaultChannels.isNotEmpty()) {
            convertConfigs(defaultChannels)
        } else {
            val items = ArrayList<ShareOperateItem>()
            items.add(ShareItemCreator.createShareItem("TYPE_SHARE_WECHAT"))
            items.add(ShareItemCreator.createShareItem("TYPE_SHARE_WECHAT_FRIEND_CIRCLE"))
            items.add(ShareItemCreator.createShareItem("TYPE_SHARE_QQ"))
            items.add(ShareItemCreator.createShareItem("TYPE_SHARE_QZONE"))
            items.add(ShareItemCreator.createShareItem("TYPE_SHARE_WEIBO"))
            items
        }
    }

    // 默认分享列表 带好友
    fun getDefaultItemsWithFriend(): List<ShareOperateItem> {
        // The friend item is added only in the built-in branch, unlike getItemsWithFriendFirst. A
        // non-empty default config is returned as converted, with no friend entry.
        val defaultChannels =
            ConfigManager.getConfig().shareConfig.defaultConfig
        return if (defaultChannels.isNotEmpty()) {
            convertConfigs(defaultChannels)
        } else {
            val items = ArrayList<ShareOperateItem>()
            // Inserting at index 0 of an empty list is the same as appending, so the friend item
            // ends up first of six.
            items.add(0, ShareItemCreator.createShareItem("TYPE_FRIEND"))
            items.add(ShareItemCreator.createShareItem("TYPE_SHARE_WECHAT"))
            items.add(ShareItemCreator.createShareItem("TYPE_SHARE_WECHAT_FRIEND_CIRCLE"))
            items.add(ShareItemCreator.createShareItem("TYPE_SHARE_QQ"))
            items.add(ShareItemCreator.createShareItem("TYPE_SHARE_QZONE"))
            items.add(ShareItemCreator.createShareItem("TYPE_SHARE_WEIBO"))
            items
        }
    }

    // 仅有好友列表的分享
    fun getFriendOnlyItems(): List<ShareOperateItem> {
        // Does not consult config; always a single friend item.
        val items = ArrayList<ShareOperateItem>()
        items.add(ShareItemCreator.createShareItem("TYPE_FRIEND"))
        return items
    }

    // 默认分享列表 带保存
    fun getItemsWithDownload(): List<ShareOperateItem> {
        // The cast holds because both branches of getDefaultItems build an ArrayList. The list is
        // new on each call, so appending changes no shared state. The download item always comes
        // last, after the configured or built-in channels.
        val items = getDefaultItems() as ArrayList<ShareOperateItem>
        items.add(ShareItemCreator.createShareItem("TYPE_DOWNLOAD"))
        return items
    }

    // 默认分享列表 带好友
    fun getItemsWithFriendFirst(): List<ShareOperateItem> {
        // Friend is put at index 0 whether the channels came from config or the built-in list. For
        // example, five built-in items become six with friend first.
        val items = getDefaultItems() as ArrayList<ShareOperateItem>
        items.add(0, ShareItemCreator.createShareItem("TYPE_FRIEND"))
        return items
    }

    //兜底的分享列表 三个默认选项
    fun getFallbackItems(): List<ShareOperateItem> {
        // Three-item list used when the hey config is empty.
        val items = ArrayList<ShareOperateItem>()
        items.add(ShareItemCreator.createShareItem("TYPE_SHARE_WECHAT"))
        items.add(ShareItemCreator.createShareItem("TYPE_SHARE_WECHAT_FRIEND_CIRCLE"))
        items.add(ShareItemCreator.createShareItem("TYPE_SHARE_QQ"))
        return items
    }

    /**
     * The scene getters below share one rule: a non-empty scene config wins; otherwise a built-in
     * list is used. Note, live and user scenes fall back to the friend-first list.
     */
    fun getNoteItems(): List<ShareOperateItem> {
        val noteChannels = ConfigManager.getConfig().shareConfig.noteConfig
        return if (noteChannels.isEmpty()) {
            getItemsWithFriendFirst()
        } else {
            convertConfigs(noteChannels)
        }
    }

    /**
     * Reads the same screenshotConfig with the same fallback as getScreenshotItems, so both return
     * equal lists.
     */
    fun getScreenshotItemsV2(): List<ShareOperateItem> {
        val channels = ConfigManager.getConfig().shareConfig.screenshotConfig
        return if (channels.isEmpty()) {
            getDefaultItems()
        } else {
            convertConfigs(channels)
        }
    }

    /**
     * Shares noteCoverConfig and its download fallback with getCoverItems, so the two give the
     * same result.
     */
    fun getNoteCoverItems(): List<ShareOperateItem> {
        val noteCoverChannels = ConfigManager.getConfig().shareConfig.noteCoverConfig
        return if (noteCoverChannels.isEmpty()) {
            getItemsWithDownload()
        } else {
            convertConfigs(noteCoverChannels)
        }
    }

    fun getNoteImageItems(): List<ShareOperateItem> {
        val noteImageChannels = ConfigManager.getConfig().shareConfig.noteImageConfig
        return if (noteImageChannels.isEmpty()) {
            getDefaultItems()
        } else {
            convertConfigs(noteImageChannels)
        }
    }

    fun getTopicItems(): List<ShareOperateItem> {
        val topicChannels = ConfigManager.getConfig().shareConfig.topicConfig
        return if (topicChannels.isEmpty()) {
            getDefaultItems()
        } else {
            convertConfigs(topicChannels)
        }
    }

    fun getBoardItems(): List<ShareOperateItem> {
        val boardChannels = ConfigManager.getConfig().shareConfig.boardConfig
        return if (boardChannels.isEmpty()) {
            getDefaultItems()
        } else {
            convertConfigs(boardChannels)
        }
    }

    fun getCoverItems(): List<ShareOperateItem> {
        val noteCoverChannels = ConfigManager.getConfig().shareConfig.noteCoverConfig
        return if (noteCoverChannels.isEmpty()) {
            getItemsWithDownload()
        } else {
            convertConfigs(noteCoverChannels)
        }
    }

    /**
     * Falls back to the shorter three-item list rather than the five-item default.
     */
    fun getHeyItems(): List<ShareOperateItem> {
        val heyChannels = ConfigManager.getConfig().shareConfig.heyConfig
        return if (heyChannels.isEmpty()) {
            getFallbackItems()
        } else {
            convertConfigs(heyChannels)
        }
    }

    fun getScreenshotItems(): List<ShareOperateItem> {
        val channels = ConfigManager.getConfig().shareConfig.screenshotConfig
        return if (channels.isEmpty()) {
            getDefaultItems()
        } else {
            convertConfigs(channels)
        }
    }

    /**
     * When the default config is empty, this delegates to getDefaultItems, which then builds the
     * built-in list. When non-empty, both paths convert the same config, so the result always
     * matches getDefaultItems.
     */
    fun getDefaultItemsOrFallback(): List<ShareOperateItem> {
        val defaultChannels =
            ConfigManager.getConfig().shareConfig.defaultConfig
        return if (defaultChannels.isEmpty()) {
            getDefaultItems()
        } else {
            convertConfigs(defaultChannels)
        }
    }

    /**
     * 直播分享
     */
    fun getLiveItems(): List<ShareOperateItem> {
        val channels = ConfigManager.getConfig().shareConfig.liveConfig
        return if (channels.isEmpty()) {
            getItemsWithFriendFirst()
        } else {
            convertConfigs(channels)
        }
    }

    /**
     * 用户分享
     */
    fun getUserItems(): List<ShareOperateItem> {
        val channels = ConfigManager.getConfig().shareConfig.userConfig
        return if (channels.isEmpty()) {
            getItemsWithFriendFirst()
        } else {
            convertConfigs(channels)
        }
    }

    /**
     * Keeps config order and count: each ShareChannel yields one remote item from its type, name
     * and icon. Duplicates are kept, and an empty input gives an empty list.
     */
    fun convertConfigs(configs: List<ShareChannel>): ArrayList<ShareOperateItem> {
        val items = ArrayList<ShareOperateItem>()
        configs.forEach {
            items.add(ShareItemCreator.createRemoteItem(it.type, it.name, it.icon))
        }
        return items
    }

}
