// Stand-in for the Archiver library's ArchiverForB4A: zips and unzips files with java.util.zip.
package flm.b4a.archiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import anywheresoftware.b4a.BA;

public class ArchiverForB4A {
	/**
	 * Writes the named files of dir into the zip destDir/zipName and returns how many went in; a file
	 * that does not exist is left out. The work is done before returning, so no event is raised.
	 */
	public int ZipFiles(BA ba, String dir, String[] files, String destDir, String zipName, String eventName) throws IOException {
		int count = 0;
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(destDir, zipName)))) {
			for (String name : files) {
				File f = new File(dir, name);
				if (!f.isFile())
					continue;
				zip.putNextEntry(new ZipEntry(name));
				Files.copy(f.toPath(), zip);
				zip.closeEntry();
				count++;
			}
		}
		return count;
	}

	/**
	 * Unpacks zipDir/zipFile into destDir, then raises <event>_UnZipDone(completedWithoutError, number of
	 * files) on ba, as the library does once its background work ends.
	 */
	public void UnZip(BA ba, String zipDir, String zipFile, String destDir, String eventName) {
		boolean ok = true;
		int count = 0;
		// The calling thread does the unpacking here and is blocked until it ends, unlike the
		// library, whose UnZip works in the background.
		try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(zipDir, zipFile)))) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
				File f = new File(destDir, e.getName());
				if (e.isDirectory()) {
					f.mkdirs();
					continue;
				}
				f.getParentFile().mkdirs();
				Files.copy(zip, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
				count++;
			}
		} catch (IOException e) {
			ok = false;
		}
		ba.raiseEventFromUI(this, eventName.toLowerCase(BA.cul) + "_unzipdone", ok, count);
	}
}
