/*
 * Scores signal level from a CountSource. Its error count selects a level table for non-Wi-Fi
 * connections, and its success count is the level looked up. On Wi-Fi, levels 0 to 4 map to 0, 20,
 * 50, 70 and 100. Otherwise error counts 5, 6 and 7 select tables for levels 0–4, 0–5 and 0–6, and
 * the top level of each scores 100. It passes itself to the probe's dispatch and calls its
 * ChangeListener when the level read during a network change differs from the last one recorded.
 */
package telravel.evaluate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.net.conn.CountSource;
import app.net.conn.NetworkChangeListener;
import app.net.conn.NetworkConnManager;
import app.net.conn.NetworkSnapshot;
import app.net.conn.NetworkType;
import app.net.conn.ProbeListener;

public final class SignalStrengthEvaluator implements NetEvaluator, NetworkChangeListener {
    public SignalStrengthEvaluator(CountSource xySignalStrengthEstimator, ProbeListener xyiNetStatusEstimator) {
        Intrinsics.checkParameterIsNotNull(xySignalStrengthEstimator, "xySignalStrengthEstimator");
        Intrinsics.checkParameterIsNotNull(xyiNetStatusEstimator, "xyiNetStatusEstimator");
        this.signalEstimator = xySignalStrengthEstimator;
        this.netStatusEstimator = xyiNetStatusEstimator;
        // -1 is never returned by the lookups, so the first real level always counts as a change.
        this.lastLevel = -1;
        this.netStatusEstimator.dispatch(this);
    }

    public int lastLevel;

    public final CountSource signalEstimator;
    public final ProbeListener netStatusEstimator;
    public ChangeListener listener;

    public SignalStrengthEvaluator(CountSource xySignalStrengthEstimator, ProbeListener xyiNetStatusEstimator, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 of i selects NetworkConnManager.instance as the count source and bit 1 selects it
        // as the probe, so that one object can fill both roles.
        this((i&1) != 0 ? NetworkConnManager.instance : xySignalStrengthEstimator, (i&2) != 0 ? NetworkConnManager.instance : xyiNetStatusEstimator);
    }


    @Override
    public EvaluateResult evaluate() {
        NetworkType netType = this.netStatusEstimator.getCurrentState();
        // Both counts are read on every call, and the level is not cached.
        int code = this.signalEstimator.getErrorCount();
        int level = this.signalEstimator.getSuccessCount();
        int value = -1;
        // Only the probe's current state decides between the Wi-Fi table and the count-based
        // tables.
        if(netType == NetworkType._WIFI) {
            if(level == 0) {
                value = 0;
            } else if(level == 1) {
                value = 20;
            } else if(level == 2) {
                value = 50;
            } else if(level == 3) {
                value = 70;
            } else if(level == 4) {
                value = 100;
            }
        } else {
            // For example, an error count of 6 with level 3 scores 40. Any error count other than
            // 5, 6 or 7 leaves -1.
            if(code == 5) {
                if(level == 0) {
                    value = 0;
                } else if(level == 1) {
                    value = 20;
                } else if(level == 2) {
                    value = 40;
                } else if(level == 3) {
                    value = 60;
                } else if(level == 4) {
                    value = 100;
                }
            }

            if(code == 6) {
                if(level == 0) {
                    value = 0;
                } else if(level == 1) {
                    value = 10;
                } else if(level == 2) {
                    value = 20;
                } else if(level == 3) {
                    value = 40;
                } else if(level == 4) {
                    value = 60;
                } else if(level == 5) {
                    value = 100;
                }
            }

            if(code == 7) {
                if(level == 0) {
                    value = 0;
                } else if(level == 1) {
                    value = 5;
                } else if(level == 2) {
                    value = 10;
                } else if(level == 3) {
                    value = 20;
                } else if(level == 4) {
                    value = 40;
                } else if(level == 5) {
                    value = 60;
                } else if(level == 6) {
                    value = 100;
                }
            }
        }

        // An unrecognised level contributes no weight.
        double scale = 1.0D;
        // The -1 is still returned as the value, but with scale 0 it adds nothing to either sum in
        // Classification.computeScore.
        if(value == -1) {
            scale = 0.0D;
        }

        return new EvaluateResult(value, scale);
    }

    @Override
    public void setListener(ChangeListener listenerXY) {
        Intrinsics.checkParameterIsNotNull(listenerXY, "listenerXY");
        this.listener = listenerXY;
    }

    @Override
    public void onNetworkChanged(NetworkSnapshot old, NetworkSnapshot networkInfo) {
        Intrinsics.checkParameterIsNotNull(old, "old");
        Intrinsics.checkParameterIsNotNull(networkInfo, "networkInfo");
        int level = this.signalEstimator.getSuccessCount();
        // The level comes from the count source, not from the snapshots. lastLevel is updated only
        // when a listener exists, so a change seen before setListener is still reported later.
        if(level != this.lastLevel && this.listener != null) {
            this.lastLevel = level;
            this.listener.onChanged();
        }
    }
}
