// Stand-in for the B4A runtime's LayoutValues: the size and scale a layout was loaded with.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public final int Width;
	public final int Height;
	public final float Scale;

	public LayoutValues(int width, int height, float scale) {
		Width = width;
		Height = height;
		Scale = scale;
	}
}
