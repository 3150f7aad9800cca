package track.proto.event.model;

/**
 * The kind of a note's next step (filter, music, props, template, segment, bridge card, leads, lottery, activity).
 * Each constant is written to the wire as its ordinal.
 */
public enum NnsType {
    DEFAULT_NNS_TYPE,
    NNS_TYPE_FILTER,
    NNS_TYPE_MUSIC,
    NNS_TYPE_PROPS,
    NNS_TYPE_TEMPLATE,
    NNS_TYPE_SEGMENT,
    NNS_TYPE_BRIDGE,
    NNS_TYPE_LEADS,
    NNS_TYPE_LOTTERY,
    NNS_TYPE_ACTIVITY,
    UNRECOGNIZED
}
