/*
 * Scores request health from the counters in a NetStatistics source. It starts near 100, subtracts
 * flat penalties for any lifetime errors, then subtracts per-count penalties that grow heavier for
 * more recent windows. The scale rises with recent timeouts, so a burst of timeouts makes this
 * evaluator outweigh the others in Classification. At construction it registers a Kotlin function
 * object with the counter; each invocation forwards through handleException and notifyListener to
 * the ChangeListener, if one is set.
 */
package telravel.evaluate;

import kotlin.Unit;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.net.conn.NetStatistics;
import app.net.util.NetLogger;

public final class ErrorEvaluator implements NetEvaluator {

    public ErrorEvaluator(final NetStatistics telraVelErrorCounter) {
        Intrinsics.checkParameterIsNotNull(telraVelErrorCounter, "telraVelErrorCounter");
        this.TAG = "TelraVelErrorEvaluatorImpl";

        // A Function0 that also reports its name, owner and signature for Kotlin reflection. Its
        // invoke() only forwards to the evaluator held as its receiver.
        final class ExceptionHappenFunction extends FunctionReference implements Function0<Unit> {
            public ExceptionHappenFunction(ErrorEvaluator receiver) {
                // The 0 is the arity, meaning the function takes no arguments, and the receiver is
                // the evaluator that gets notified.
                super(0, receiver);
            }

            public final String getName() {
                return "onExceptionHappen";
            }

            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(ErrorEvaluator.class);
            }

            public final String getSignature() {
                return "onExceptionHappen()V";
            }

            @Override
            public Unit invoke() {
                invokeOnException();
                return Unit.INSTANCE;
            }

            public final void invokeOnException() {
                handleException((ErrorEvaluator) this.receiver);
            }
        }
        this.errorCounter = telraVelErrorCounter;
        // Registered before any ChangeListener exists, so notifyListener checks for null when the
        // counter calls back early.
        this.errorCounter.addListener(new ExceptionHappenFunction(this));
    }

    public static final void handleException(ErrorEvaluator receiver) {
        receiver.notifyListener();
    }

    public final String TAG;
    public final NetStatistics errorCounter;
    public ChangeListener listener;


    @Override
    public EvaluateResult evaluate() {
        int value;
        // The lifetime totals subtract at most 2, 1 and 1, each only once however large the count
        // is. The starting value is 95 when any timeout has ever occurred.
        if (this.errorCounter.getTotalTimeoutCount() != 0) {
            value = 95;
        } else {
            value = 100;
        }

        int i = this.errorCounter.getTotalModerateErrorCount();
        int adjusted = value;
        if(i != 0) {
            adjusted = value - 2;
        }

        i = this.errorCounter.getTotalSevereErrorCount();
        value = adjusted;
        if(i != 0) {
            value = adjusted - 1;
        }

        i = this.errorCounter.getTotalMinorErrorCount();
        adjusted = value;
        if(i != 0) {
            adjusted = value - 1;
        }

        // The multipliers are 1, 2, 3 and 5 for the long window, 2, 4, 6 and 10 for one minute,
        // and 4, 8, 12 and 20 for half a minute (minor, moderate, severe, timeout). For example,
        // with lifetime timeouts and moderate errors the value is 93, and two one-minute moderate
        // errors take it to 85. The result is clamped at 0.
        value = Math.max(0, adjusted - this.errorCounter.getLongWindowMinorErrorCount() * 1 - this.errorCounter.getLongWindowModerateErrorCount() * 2 - this.errorCounter.getLongWindowSevereErrorCount() * 3 - this.errorCounter.getLongWindowTimeoutCount() * 5 - this.errorCounter.getOneMinMinorErrorCount() * 2 - this.errorCounter.getOneMinModerateErrorCount() * 4 - this.errorCounter.getOneMinSevereErrorCount() * 6 - this.errorCounter.getOneMinTimeoutCount() * 10 - this.errorCounter.getHalfMinMinorErrorCount() * 4 - this.errorCounter.getHalfMinModerateErrorCount() * 8 - this.errorCounter.getHalfMinSevereErrorCount() * 12 - this.errorCounter.getHalfMinTimeoutCount() * 20);
        double scale = this.computeScale();
        NetLogger.INSTANCE.logDebug(TAG, "The value is " + value + ",scale is " + scale);
        return new EvaluateResult(value, scale);
    }

    @Override
    public void setListener(ChangeListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    public final void notifyListener() {
        if(this.listener != null) {
            this.listener.onChanged();
        }

    }

    /**
     * The half-minute timeout count is tested first and with the highest cut-offs. For example, 6
     * gives 5.0, and 2 half-minute timeouts with 4 one-minute timeouts give 2.0.
     */
    public final double computeScale() {
        if(this.errorCounter.getHalfMinTimeoutCount() > 8) {
            NetLogger.INSTANCE.logDebug(this.TAG, "Half mins request timeout more than 8 times, scale 8.0");
            return 8.0D;
        } else if(this.errorCounter.getHalfMinTimeoutCount() > 5) {
            NetLogger.INSTANCE.logDebug(this.TAG, "Half mins request timeout more than 5 times, scale 5.0");
            return 5.0D;
        } else if(this.errorCounter.getHalfMinTimeoutCount() > 3) {
            NetLogger.INSTANCE.logDebug(this.TAG, "Half mins request timeout more than 3 times, scale 3.0");
            return 3.0D;
        } else if(this.errorCounter.getOneMinTimeoutCount() > 3) {
            NetLogger.INSTANCE.logDebug(this.TAG, "One mins request timeout more than 3 times, scale 2.0");
            return 2.0D;
        } else {
            NetLogger.INSTANCE.logDebug(this.TAG, "Default request timeout 1.0");
            return 1.0D;
        }
    }

}
