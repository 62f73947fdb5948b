// Stand-in for the B4A runtime's File keyword: files in folders, where the marker folder "AssetsDir"
// stands for the app's assets (read-only), plus the input and output stream wrappers.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	private static InputStream open(String dir, String fileName) throws IOException {
		if (!ASSETS.equals(dir))
			return new FileInputStream(new java.io.File(dir, fileName));
		try {
			return BA.applicationContext.getAssets().open(fileName);
		} catch (FileNotFoundException e) {
			// assets are packed with lower-case names
			return BA.applicationContext.getAssets().open(fileName.toLowerCase(BA.cul));
		}
	}

	public static boolean Exists(String dir, String fileName) {
		if (!ASSETS.equals(dir))
			return new java.io.File(dir, fileName).exists();
		try {
			open(dir, fileName).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static long Size(String dir, String fileName) {
		return new java.io.File(dir, fileName).length();
	}

	/** The names of the files and folders in dir. */
	public static List ListFiles(String dir) {
		List l = new List();
		l.Initialize();
		// Only a real folder is listed. With the AssetsDir marker the path names no folder on
		// disk, so list() gives null and the list stays empty. This differs from B4A, where
		// File.ListFiles(File.DirAssets) lists the packed assets.
		String[] names = new java.io.File(dir).list();
		if (names != null)
			for (String n : names)
				l.Add(n);
		return l;
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(open(dir, fileName));
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return w;
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		try (OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
			Copy2(open(dirSource, fileSource), out);
		}
	}

	/** Copies all of in to out, then closes in (out stays open). */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		try (InputStream i = in) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = i.read(buf)) > 0)
				out.write(buf, 0, n);
		}
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Copy2(open(dir, fileName), out);
		return out.toString("UTF-8");
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		try (OutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}
}
