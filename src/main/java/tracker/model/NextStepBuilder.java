package tracker.model;

import track.proto.event.model.NnsType;

/**
 * Fills a NextStep; each setter overwrites the earlier value and returns this builder.
 */
public final class NextStepBuilder {
    NnsType nnsType;

    public NextStepBuilder setNnsType(NnsType value) {
        this.nnsType = value;
        return this;
    }

    public NextStep build() {
        return new NextStep(this);
    }
}
