/*
 * Record with a name and start and end times, each readable through a getter; the fields are
 * public and have no setters.
 */
package app.tracking.model;

import app.tracking.base.BaseRecord;

public class TrackRecord  extends BaseRecord {

    public long endTime;
    public String name;
    public long startTime;

    public long getEndTime() {
        return this.endTime;
    }

    public String getName() {
        return this.name;
    }

    public long getStartTime() {
        return this.startTime;
    }
}
