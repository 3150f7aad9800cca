package com.lorvodex.entities;

import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/** The hash tags (topics, places, users, ...) that a note's text carries. */
public class HashTagListBean {

    /** One tag. Two tags are equal when their name and type are. */
    public static class HashTag {

        private static final Gson GSON = new Gson();

        public String id = "";
        public String type = "";
        public String name = "";
        public String image = "";
        public String link = "";
        public String subtitle = "";
        @SerializedName("lottie_icon")
        public String lottieIcon = "";
        @SerializedName("record_count")
        public int recordCount;
        @SerializedName("record_unit")
        public String recordUnit;
        @SerializedName("record_emoji")
        public String recordEmoji;

        public void setHashTagInfo(String name, String type) {
            this.name = name == null ? "" : name;
            this.type = type == null ? "" : type;
        }

        public boolean isEmpty() {
            return TextUtils.isEmpty(name);
        }

        /** The type as the tag text shows it between brackets. */
        public String getChineseType() {
            return type;
        }

        /** Writes the tag as one string, which {@link #parseHashTag} reads back. */
        public String formate() {
            return GSON.toJson(this);
        }

        /** Fills {@code target} from a string that {@link #formate()} wrote; other text leaves it as it is. */
        public static void parseHashTag(HashTag target, String source) {
            if (target == null || TextUtils.isEmpty(source)) {
                return;
            }
            HashTag parsed;
            try {
                parsed = GSON.fromJson(source, HashTag.class);
            } catch (JsonSyntaxException e) {
                return;
            }
            if (parsed == null) {
                return;
            }
            target.id = parsed.id;
            target.type = parsed.type;
            target.name = parsed.name;
            target.image = parsed.image;
            target.link = parsed.link;
            target.subtitle = parsed.subtitle;
            target.lottieIcon = parsed.lottieIcon;
            target.recordCount = parsed.recordCount;
            target.recordUnit = parsed.recordUnit;
            target.recordEmoji = parsed.recordEmoji;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof HashTag)) {
                return false;
            }
            HashTag other = (HashTag) o;
            return Objects.equals(name, other.name) && Objects.equals(type, other.type);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, type);
        }
    }
}
