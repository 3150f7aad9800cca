/*
 * Value event holding the time a seek stopped at. Equality and hash depend only on stopTime, so
 * two events with the same time are interchangeable, and toString prints it as
 * VideoSeekBarEvent(stopTime=...).
 */
package app.videoprogress.event;

import app.utils.HashUtils;

public final class SeekBarEvent {
    public final long stopTime;

    public SeekBarEvent(long stopTime) {
        this.stopTime = stopTime;
    }

    public final long getStopTime() {
        return this.stopTime;
    }


    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once, while null or any other type fails the instanceof
        // check and gives false.
        if (this != other) {
            if ((other instanceof SeekBarEvent)) {
                SeekBarEvent event;
                event = (SeekBarEvent) other;
                return (this.stopTime == event.stopTime);
            }
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        // Hashes only stopTime, matching equals.
        return HashUtils.hash(this.stopTime);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("VideoSeekBarEvent(stopTime=");
        builder.append(this.stopTime);
        builder.append(")");
        return builder.toString();
    }

}
