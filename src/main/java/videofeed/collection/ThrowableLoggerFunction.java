/*
 * Wraps ErrorLogger.e as a Kotlin function of one argument so that it can serve as an Rx error
 * callback: invoke casts the argument to Throwable and logs it.
 */
package videofeed.collection;

import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function reference to {@code ErrorLogger.e}, used as the error handler when the collection data is refreshed.
 */
public final class ThrowableLoggerFunction extends FunctionReference implements Function1 {
	@Override
	public Object invoke(Object value) {
		this.invoke((Throwable) value);
		return Unit.INSTANCE;
	}

	public final void invoke(Throwable throwable) {
		// Rejects a null throwable before anything is logged.
		Intrinsics.checkParameterIsNotNull(throwable, "p1");
		ErrorLogger.e(throwable);
	}

	public ThrowableLoggerFunction(ErrorLogger logger) {
		super(1, logger);
	}

	/**
	 * getName, getOwner and getSignature describe the referenced function, ErrorLogger.e taking a
	 * Throwable and returning void, for Kotlin reflection.
	 */
	public final String getName() {
		return "e";
	}

	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
	}

	public final String getSignature() {
		return "e(Ljava/lang/Throwable;)V";
	}
}
