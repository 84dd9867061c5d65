/*
 * Loads the vdc native library and runs its native init once, on first use.
 */
package com.oracle.vdc.control;

public class ClientHandle
{
	static {
		System.loadLibrary("vdc");
		init();
	};
	private static native void init();
}
