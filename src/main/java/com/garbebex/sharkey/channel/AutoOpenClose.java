package com.garbebex.sharkey.channel;

/**
 * Auto channel open and close template
 * @param <T>
 *            Return object type
 */
public abstract class AutoOpenClose<T> {
	/**
	 * Auto channel open and close operation
	 * @return --- Return result object
	 */
	public abstract T execute();
}
