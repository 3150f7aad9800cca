/*
 * Reads the integer config value capa_score_andr and turns it into a boolean, true only when it
 * equals 1. FeatureSwitches calls it through a lazy delegate for getTagsCapaScore.
 */
package app.tags.featureswitch;

import app.config.ConfigHolder;
import app.config.ConfigStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class TagsCapaScoreReader extends Lambda<Boolean> implements Function0<Boolean> {

    public static final TagsCapaScoreReader INSTANCE = new TagsCapaScoreReader();

    public TagsCapaScoreReader() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        return readTagsCapaScoreFlag();
    }

    public final boolean readTagsCapaScoreFlag() {
        int flag = ((Number) ((ConfigStore) ConfigHolder.getConfig()).getValue("capa_score_andr",
                Reflection.getOrCreateKotlinClass(Integer.TYPE))).intValue();
        boolean enabled = false;
        if (flag == 1) {
            enabled = true;
        }

        return enabled;
    }
}
