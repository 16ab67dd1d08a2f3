/*
 * Groups the app's two custom permission names as string constants inside a nested class.
 */
package com.zenviro.pitstp;

public final class Manifest {
	public final static class permission {
		public final static String C2D_MESSAGE = "com.zenviro.pitstp.permission.C2D_MESSAGE";
		public final static String MAPS_RECEIVE = "com.zenviro.pitstp.permission.MAPS_RECEIVE";
	}
}
