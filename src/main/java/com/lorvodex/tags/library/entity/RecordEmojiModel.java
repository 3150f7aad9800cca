/*
 * Flattens emoji categories into one list for a sectioned view, in which each RecordEmojiModel is
 * either a section title or a single emoji. Companion.getEmojiModelList builds that list. getType
 * tells the two kinds apart by whether emoji is set, so no separate type field is stored.
 */
package com.lorvodex.tags.library.entity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecordEmojiModel
{
    public static final Companion Companion = new Companion();
    public static final int RECORD_EMOJI_TYPE = 0;
    public static final int RECORD_TYPE_TITLE_TYPE = 1;

    public static final class Companion
    {
        /**
         * adapt emoji list has sectionheader
         */
        public final List<RecordEmojiModel> getEmojiModelList(List<EmojiTypeModel> emojiTypeModel)
        {
            Intrinsics.checkParameterIsNotNull(emojiTypeModel, "emojiTypeModel");
            ArrayList res = new ArrayList();
            int i = 0;
            for (Object item : (Iterable) emojiTypeModel)
            {
                // The counter is used only to throw through Kotlin's throwIndexOverflow once it
                // wraps negative, which happens after more than Integer.MAX_VALUE categories.
                final int index = i++;
                if (index < 0)
                {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                EmojiTypeModel emojiType = (EmojiTypeModel)item;
                // Each category adds its header first, even when it has no emojis. For example,
                // [A:{x,y}, B:{z}] gives A header, x, y, B header, z, which is five items. An
                // empty input list gives an empty result.
                RecordEmojiModel sectionheader = new RecordEmojiModel();
                sectionheader.setTypeTitle(emojiType.getCategory());
                res.add(sectionheader);
                for (String emoji : emojiType.getEmojis())
                {
                    RecordEmojiModel model = new RecordEmojiModel();
                    model.setEmoji(emoji);
                    res.add(model);
                }
            }
            return res;
        }
    }

    public String emoji;
    public String typeTitle;

    public final String getEmoji()
    {
        return emoji;
    }

    public final int getType()
    {
        CharSequence emoji = this.emoji;
        // Both null and "" count as a title row, so a model given an empty emoji reports
        // RECORD_TYPE_TITLE_TYPE.
        if ((emoji == null) || (emoji.length() == 0))
        {
            return RECORD_TYPE_TITLE_TYPE;
        }
        return RECORD_EMOJI_TYPE;
    }

    public final String getTypeTitle()
    {
        return this.typeTitle;
    }

    public final void setEmoji(String emoji)
    {
        this.emoji = emoji;
    }

    public final void setTypeTitle(String typeTitle)
    {
        this.typeTitle = typeTitle;
    }

}
