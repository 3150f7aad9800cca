/*
 * Receives the Boolean result of a save step, deletes the file at the stored path through
 * FileUtils, then invokes the stored callback with that same path.
 */
package app.share.action;

import app.storage.FileUtils;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SaveResultConsumer<T> implements Consumer<Boolean> {
	
	public final String path;
	public final Function1<? super String, Unit> callback;
	
	public SaveResultConsumer(final String path, Function1<? super String, Unit> callback) {
		this.path = path;
		this.callback = callback;
	}
	
	@Override
	public final void accept(Boolean aBoolean) {
		FileUtils.deleteFile(path);
		callback.invoke(path);
	}
}
