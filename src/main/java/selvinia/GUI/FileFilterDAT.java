/*
 * Accepts directories and files ending in .dat, ignoring letter case, and gives dat, without a
 * dot, as the filter's extension.
 */
package selvinia.GUI;

import GUI.FileFilterBase;

import java.io.File;

public class FileFilterDAT extends FileFilterBase{
	
	@Override
	public boolean accept(File f) {
		return f.isDirectory() || 
		f.getName().toLowerCase().endsWith(".dat");
	}

	@Override
	public String getDescription() {
		return "SELVINIA Model Files, .dat";
	}

	public String getExtension() {
		return "dat";
	}
	
}
