package lib.net.core.quic.api;

import java.util.List;

/** Receives the results of one probe batch, one per URL in the order probed. */
public interface QuicCallback {
    void print(List<QuicStats> stats);
}
