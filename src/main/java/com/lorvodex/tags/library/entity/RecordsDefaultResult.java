/*
 * Gson target for a response holding history and suggested TagsRecordItem lists plus a list of
 * unit strings, mapped from the JSON keys history, suggest and units.
 */
package com.lorvodex.tags.library.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecordsDefaultResult
{
    @SerializedName("history")
    public List<TagsRecordItem> historyRecords;
    @SerializedName("suggest")
    public final List<TagsRecordItem> suggestRecords;
    @SerializedName("units")
    public List<String> units;

    public final List<TagsRecordItem> getHistoryRecords()
    {
        return this.historyRecords;
    }

    public final List<TagsRecordItem> getSuggestRecords()
    {
        return this.suggestRecords;
    }

    public final List<String> getUnits()
    {
        return this.units;
    }

    public final void setHistoryRecords(List<TagsRecordItem> historyRecords)
    {
        Intrinsics.checkParameterIsNotNull(historyRecords, "<set-?>");
        this.historyRecords = historyRecords;
    }

    public final void setUnits(List<String> units)
    {
        Intrinsics.checkParameterIsNotNull(units, "<set-?>");
        this.units = units;
    }

    public RecordsDefaultResult()
    {
        // All three lists start as Kotlin's shared read-only empty list, so a new instance returns
        // empty lists rather than null. Callers must replace a list through its setter rather than
        // add to it, and suggestRecords has no setter.
        this.units = CollectionsKt.emptyList();
        this.historyRecords = CollectionsKt.emptyList();
        this.suggestRecords = CollectionsKt.emptyList();
    }
}
