// Stand-in for the Cache library's Cache: here only the free memory question.
package flm.b4a.cache;

public class Cache {
	/** Bytes the app can still allocate before reaching its heap limit. */
	public static long getFreeMemory() {
		Runtime r = Runtime.getRuntime();
		return r.maxMemory() - (r.totalMemory() - r.freeMemory());
	}
}
