/*
 * Accepts directories and files ending in .psc, ignoring letter case, and gives psc, without a
 * dot, as the filter's extension.
 */
package selvinia.GUI;

import GUI.FileFilterBase;

import java.io.File;

public class FileFilterPSC extends FileFilterBase{
	
	@Override
	public boolean accept(File f) {
		return f.isDirectory() || 
		f.getName().toLowerCase().endsWith(".psc");
	}

	@Override
	public String getDescription() {
		return "Scatterer Plate Groups, .psc";
	}

	public String getExtension() {
		return "psc";
	}
	
}
