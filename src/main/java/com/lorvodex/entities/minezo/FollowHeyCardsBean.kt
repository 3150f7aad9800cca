package com.lorvodex.entities.minezo

/** The row of followed users' stories at the top of the follow feed; the feed's diff keeps one such row in place. */
class FollowHeyCardsBean
