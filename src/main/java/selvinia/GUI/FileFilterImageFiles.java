/*
 * Accepts directories and files ending in .png, .jpg, .jpeg, .gif or .bmp, ignoring letter case;
 * getExtension returns png whichever of those image types was matched.
 */
package selvinia.GUI;

import GUI.FileFilterBase;

import java.io.File;

public class FileFilterImageFiles extends FileFilterBase{
	
	@Override
	public boolean accept(File f) {
		return f.isDirectory() || 
		f.getName().toLowerCase().endsWith(".png") || 
		f.getName().toLowerCase().endsWith(".jpg") || 
		f.getName().toLowerCase().endsWith(".jpeg") || 
		f.getName().toLowerCase().endsWith(".gif") || 
		f.getName().toLowerCase().endsWith(".bmp");
	}

	@Override
	public String getDescription() {
		return "Image Files, .png, .jpg, .jpeg, .gif, .bmp";
	}

	public String getExtension() {
		return "png";
	}
	
}
