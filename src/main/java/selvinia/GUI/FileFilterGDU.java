/*
 * Accepts directories and files ending in .gdu, ignoring letter case, and gives gdu, without a
 * dot, as the filter's extension.
 */
package selvinia.GUI;

import GUI.FileFilterBase;

import java.io.File;

public class FileFilterGDU extends FileFilterBase{
	
	@Override
	public boolean accept(File f) {
		return f.isDirectory() || 
		f.getName().toLowerCase().endsWith(".gdu");
	}

	@Override
	public String getDescription() {
		return "Glideslope Antenna Arrays, .gdu";
	}

	public String getExtension() {
		return "gdu";
	}
	
}
