/*
 * Scores the current connection type with a fixed table. 5G scores 90, Wi-Fi 80, 4G 70, 3G 50, 2G
 * 40, and any other type, unknown included, also 80, always with scale 1. It passes itself to the
 * probe's dispatch as a NetworkChangeListener, remembers the last simple type it was told about,
 * and calls its ChangeListener only when that type changes.
 */
package telravel.evaluate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.net.conn.NetworkChangeListener;
import app.net.conn.NetworkConnManager;
import app.net.conn.NetworkSnapshot;
import app.net.conn.NetworkType;
import app.net.conn.ProbeListener;

public final class NetTypeEvaluator implements NetEvaluator, NetworkChangeListener {

    public NetTypeEvaluator(ProbeListener telraVelStatusEstimator) {
        Intrinsics.checkParameterIsNotNull(telraVelStatusEstimator, "telraVelStatusEstimator");
        this.netStatusEstimator = telraVelStatusEstimator;
        this.currentNetType = NetworkType._UNKNOWN;
        // This escapes before setListener is called, so onNetworkChanged checks the listener for
        // null.
        this.netStatusEstimator.dispatch(this);
    }

    public final ProbeListener netStatusEstimator;

    public ChangeListener listener;
    public NetworkType currentNetType;

    public NetTypeEvaluator(ProbeListener telraVelStatusEstimator, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // If bit 0 of i is set, the shared NetworkConnManager.instance replaces the given probe;
        // the marker argument is not used.
        this((i & 1) != 0 ? NetworkConnManager.instance : telraVelStatusEstimator);
    }


    @Override
    public EvaluateResult evaluate() {
        // Reads the probe's current state on each call rather than the cached currentNetType.
        NetworkType netType = this.netStatusEstimator.getCurrentState();
        int code;
        switch(netType) {
            case _3G:
                code = 50;
                break;
            case _2G:
                code = 40;
                break;
            case _WIFI:
                code = 80;
                break;
            case _4G:
                code = 70;
                break;
            case _5G:
                code = 90;
                break;
            default:
                code =  80;
        }

        return new EvaluateResult(code, 1.0D);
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
        NetworkType newNetType = networkInfo.getSimpleType();
        // Only the new snapshot's simple type matters; the old snapshot is only checked for null.
        // The type is stored even without a listener, so the next comparison uses the latest type.
        if (newNetType != this.currentNetType && this.listener != null) {
            this.listener.onChanged();
        }

        this.currentNetType = newNetType;
    }
}
