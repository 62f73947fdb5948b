// Stand-in for the B4A runtime's Colors: colour constants and ARGB.
package anywheresoftware.b4a.keywords.constants;

/**
 * Has fewer members than B4A's Colors, which also offers Green, DarkGray and RGB.
 */
public class Colors {
	public static final int Black = 0xFF000000;
	public static final int White = 0xFFFFFFFF;
	public static final int Transparent = 0;
	public static final int Gray = 0xFF888888;
	public static final int LightGray = 0xFFCCCCCC;
	public static final int Red = 0xFFFF0000;
	public static final int Blue = 0xFF0000FF;
	public static final int Yellow = 0xFFFFFF00;
	public static final int Magenta = 0xFFFF00FF;
	public static final int Cyan = 0xFF00FFFF;

	public static int ARGB(int alpha, int r, int g, int b) {
		return android.graphics.Color.argb(alpha, r, g, b);
	}
}
