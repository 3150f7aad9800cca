package app.timely.stats;

import java.util.List;

import app.timely.stats.entity.TimelyRecRecordEntity;

import l.q.b.e.h_2;

/**
 * Empty on purpose: its generic superclass carries the list type used for serialization.
 */
public final class NoteListTypeToken extends h_2<List<? extends TimelyRecRecordEntity>> {
}
