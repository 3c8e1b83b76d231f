package selvinia.DataStructures.GraphPTS;

import GUI.NAVAIDFileChooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.GUI.FileFilterCSV;

/**
 * SaveToCSVListener
 * 
 * Allows for us to save a graph to disk as CSV
 */
public class SaveToCSVListener implements ActionListener
{
	//Reference back to the parent results
	SimulationResults sr;
	
	/**
	 * SaveToCSVListener
	 *  
	 * Constructor
	 */
	public SaveToCSVListener(SimulationResults sr)
	{
		this.sr = sr;
	}
	
	/**
	 * actionPerformed
	 * 
	 * Runs when the save button is clicked, shows a file chooser and saves
	 * the graph as CSV to the chosen file.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Results with no primary traces are refused before any file chooser opens.
		if (sr.getPrimaryTraceIndices().isEmpty())
		{
			JOptionPane.showConfirmDialog(
	                null,
	                e,
	                "This graph was made with a null simulation, saving is unsupported at this time.\nPlease run again with a full simulation to save.\n",
	                JOptionPane.OK_OPTION);
			return;
		}
		
		System.out.println("Attempting to save graph to CSV.");
		try 
		{
			// Show a file chooser
			JFileChooser fileChooser = new NAVAIDFileChooser("./data/");
			FileFilterCSV filter = new FileFilterCSV();
			fileChooser.setFileFilter(filter);
			int option = fileChooser.showSaveDialog(null);
			
			// Save if chosen
			if(option == JFileChooser.APPROVE_OPTION)
			{
				// The path is read only after the user approves the dialog.
				String filename = fileChooser.getSelectedFile().getPath();
				// Adds ".csv" unless it is already present, e.g. "run1" becomes "run1.csv".
				if (!filename.endsWith(".csv")) filename += ".csv";
				sr.toCSV(filename);
			}
		}
		catch (Exception ex)
		{
			// Write failures are only printed; the user gets no message.
			ex.printStackTrace();
		}
	}

}
