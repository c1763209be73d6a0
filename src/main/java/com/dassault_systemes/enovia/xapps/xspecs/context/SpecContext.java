/*
 * Keeps one session Context per thread, so code deep in a call chain can reach it without passing
 * it along. get returns null on a thread where set was never called or where remove was called
 * after it.
 */
package com.dassault_systemes.enovia.xapps.xspecs.context;

import matrix.db.Context;

public class SpecContext {
	private static final ThreadLocal<Context> CONTEXT = new ThreadLocal<>();

	public static boolean isSet() {
		return CONTEXT.get() != null;
	}
	public static void set(Context context) {
		CONTEXT.set(context);
	}
	public static Context get() {
		return CONTEXT.get();
	}
	public static void remove() {
		CONTEXT.remove();
	}
}
