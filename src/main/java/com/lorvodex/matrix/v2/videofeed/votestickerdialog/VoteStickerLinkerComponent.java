package com.lorvodex.matrix.v2.videofeed.votestickerdialog;

import app.videofeed.votestats.VoteStatisticsDialogBuilder;

// Parent component handed to the dialog builder; it adds nothing of its own
public final class VoteStickerLinkerComponent implements VoteStatisticsDialogBuilder.Dependency {
}
