package matrix.nns.feed.event

/** A tap on a video note's goods, topic or lottery strip; its listeners only need to know that one happened. */
class NnsClickEvent
