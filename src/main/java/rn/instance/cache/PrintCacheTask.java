/*
 * Logs a snapshot of the instance cache. A header gives the list size and the instance counter.
 * Each type follows with its entry count, then one line per entry giving the type, lastUsed time,
 * creation time and useCount. Entries are grouped by type in order of first appearance, and
 * timestamps use the shared per-thread formatter. InstanceCacheManager submits this task after
 * adds and counter changes.
 */
package rn.instance.cache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import base.async.executor.task.BaseTask;
import app.log.LogBuilder;
import app.log.LogCategory;

import kotlin.Unit;

public final class PrintCacheTask extends BaseTask {

    public void execute() {
        StringBuilder message = new StringBuilder();
        message.append("\ncacheSize:");
        // The size is read separately from the later iteration, so a concurrent change can make
        // the header and the listing disagree.
        message.append(InstanceCacheManager.entriesOf(InstanceCacheManager.INSTANCE).size())
                .append(" totalSize:")
                .append(InstanceCacheManager.totalSizeOf(InstanceCacheManager.INSTANCE).get())
                .append(" \n");
        Iterable<CacheEntry> cache = InstanceCacheManager.entriesOf(InstanceCacheManager.INSTANCE);
        // LinkedHashMap keeps types in the order they first appear: entries A, B, A give group A
        // with two entries, then group B with one.
        Map groupByType = new LinkedHashMap();
        Iterator cacheIterator = cache.iterator();

        while (cacheIterator.hasNext()) {
            Object element = cacheIterator.next();
            CacheEntry key = (CacheEntry) element;
            Object value = groupByType.get(key.getType());
            Object group = value;
            if (value == null) {
                ArrayList newGroup = new ArrayList();
                groupByType.put(key.getType(), newGroup);
                group = newGroup;
            }

            ((List) group).add(element);
        }

        Collection results = new ArrayList(groupByType.size());
        Iterator groupIterator = groupByType.entrySet().iterator();

        while (groupIterator.hasNext()) {
            Map.Entry it = (Map.Entry) groupIterator.next();
            // Each group header reads like "A,size:2" and precedes that group's entry lines.
            message.append(it.getKey()).append(",size:").append(((List) it.getValue()).size()).append('\n');
            Iterator entryIterator = ((Iterable) it.getValue()).iterator();

            while (entryIterator.hasNext()) {
                CacheEntry cacheEntry = (CacheEntry) entryIterator.next();
                // The first time printed is lastUsed and the second is the creation time, each
                // formatted as year-month-day hours:minutes:seconds.
                SimpleDateFormat lastUsedFormat = InstanceCacheManager.dateFormatOf(InstanceCacheManager.INSTANCE).get();
                String lastUsedText = lastUsedFormat != null ? lastUsedFormat.format(cacheEntry.getLastUsed()) : null;
                SimpleDateFormat createdFormat = InstanceCacheManager.dateFormatOf(InstanceCacheManager.INSTANCE).get();
                String createdText = createdFormat != null ? createdFormat.format(cacheEntry.getCreated()) : null;
                message.append("\t name:").append(cacheEntry.getType())
                        .append(",入队时间:").append(lastUsedText)
                        .append(",创建时间:").append(createdText)
                        .append(",使用次数").append(cacheEntry.getUseCount())
                        .append(" \n");
            }

            results.add(Unit.INSTANCE);
        }


        LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
        logBuilder.setTag("ReactInstanceCacheManager");

        logBuilder.setMessage(message.toString());
        logBuilder.log();
    }

    public PrintCacheTask(String name) {
        super(name, null, 2, null);
    }


}
