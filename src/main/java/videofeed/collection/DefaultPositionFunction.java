/*
 * A Kotlin function with no arguments that always returns -1; invoke boxes the int from invokeInt,
 * and INSTANCE is one shared instance.
 */
package videofeed.collection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultPositionFunction extends Lambda implements Function0 {
	public static final DefaultPositionFunction INSTANCE = new DefaultPositionFunction();

	@Override
	public Object invoke() {
		return this.invokeInt();
	}

	public final int invokeInt() {
		return -1;
	}

	public DefaultPositionFunction() {
		super(0);
	}
}
