/*
 * Limits a file chooser to directories and names ending in .lel or .gel, in any letter case, and
 * reports lel as its extension.
 */
package selvinia.GUI;

import GUI.FileFilterBase;

import java.io.File;

public class FileFilterLELorGEL extends FileFilterBase{

	@Override
	public boolean accept(File f) {
		return f.isDirectory() || 
		f.getName().toLowerCase().endsWith(".lel") || 
		f.getName().toLowerCase().endsWith(".gel");
	}

	@Override
	public String getDescription() {
	   return ".lel or .gel files Azimuthal Element Pattern for Localizer or Glideslope";
	}

	public String getExtension() {
		return "lel";
	}
}
