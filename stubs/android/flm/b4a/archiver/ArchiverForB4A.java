// Stand-in for the Archiver library's ArchiverForB4A: zips files with java.util.zip.
package flm.b4a.archiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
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
}
