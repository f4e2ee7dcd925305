/*
 * Future that can also run a command on a caller-supplied executor.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutorFuture<V> extends Future<V> {

	public void execute(Runnable command, Executor executor);

}
