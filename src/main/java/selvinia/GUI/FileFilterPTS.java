/*
 * Accepts directories and files ending in .pts, ignoring letter case, and gives pts, without a
 * dot, as the filter's extension.
 */
package selvinia.GUI;

import GUI.FileFilterBase;

import java.io.File;

public class FileFilterPTS extends FileFilterBase{
	
	@Override
	public boolean accept(File f) {
		return f.isDirectory() || 
		f.getName().toLowerCase().endsWith(".pts");
	}

	@Override
	public String getDescription() {
		return "Simulation Results, .pts";
	}

	public String getExtension() {
		return "pts";
	}
	
}
