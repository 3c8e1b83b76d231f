package GUI;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Stand-in for the maker's shared library (GUI.NAVAIDFileChooser), written from
 * the project's callers: a file chooser opening in the given folder that, when
 * saving through a FileFilterBase, adds the filter's extension to a bare name.
 */
public class NAVAIDFileChooser extends JFileChooser {

	public NAVAIDFileChooser(String currentDirectoryPath) {
		super(currentDirectoryPath);
	}

	@Override
	public void approveSelection() {
		File f = getSelectedFile();
		if (getDialogType() == SAVE_DIALOG && f != null && getFileFilter() instanceof FileFilterBase) {
			String ext = ((FileFilterBase) getFileFilter()).getExtension();
			if (ext != null && !ext.isEmpty() && !f.getName().toLowerCase().endsWith("." + ext.toLowerCase()))
				setSelectedFile(new File(f.getPath() + "." + ext));
		}
		super.approveSelection();
	}
}
