/*
 * Limits a file chooser to directories and five DME-related extensions, and reports md as its
 * extension.
 */
package selvinia.GUI;

import GUI.FileFilterBase;

import java.io.File;

public class FileFilterDME extends FileFilterBase{
	
	@Override
	public boolean accept(File f) {
		// Directories pass so the user can browse into them; names are lowercased first, so ".MD"
		// matches too.
		return f.isDirectory() || 
		f.getName().toLowerCase().endsWith(".md") || 
		f.getName().toLowerCase().endsWith(".sa") || 
		f.getName().toLowerCase().endsWith(".cmn") || 
		f.getName().toLowerCase().endsWith(".pfe") || 
		f.getName().toLowerCase().endsWith(".dyn");
}

	@Override
	public String getDescription() {
		return "DME Files, .md, .sa, .cmn, .pfe, .dyn";
	}

	public String getExtension() {
		return "md";
	}
	
}
