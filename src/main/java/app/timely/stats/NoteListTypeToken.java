package app.timely.stats;

import java.util.List;

import app.timely.stats.entity.TimelyRecRecordEntity;

import com.google.common.reflect.TypeToken;

/**
 * Empty on purpose: its generic superclass carries the list type used for serialization.
 */
public final class NoteListTypeToken extends TypeToken<List<? extends TimelyRecRecordEntity>> {
}
