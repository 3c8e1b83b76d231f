package selvinia.DataStructures.GraphPTS;

import GUI.NAVAIDFileChooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.GUI.FileFilterGPH;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.TextTitle;

/**
 * SaveFileListener
 * 
 * Allows for us to save a GPH to disk
 */
public class SaveFileListener implements ActionListener
{
	//Reference back to the parent results
	SimulationResults sr;
	/**
	 * Supplies the chart whose titles and axis ranges become the file header.
	 */
	ChartFrameSELVINIA parent;
	
	/**
	 * SaveFileListener
	 *  
	 * Constructor
	 */
	public SaveFileListener(SimulationResults sr, ChartFrameSELVINIA parent)
	{
		this.sr = sr;
		this.parent = parent;
	}
	
	/**
	 * save
	 * 
	 * This saves the actual file. The "filename" specifies the file to save, while
	 * the chart's titles and axis ranges are written as its header.
	 * 
	 * @param filename The filename to save
	 */
	public void save(String filename)
	{
		// Adds ".gph" unless it is already present, e.g. "run1" becomes "run1.gph".
		if (!filename.endsWith(".gph")) filename += ".gph";
		
		JFreeChart chart = parent.getChartPanel().getChart();
		XYPlot plot = (XYPlot) chart.getPlot();
		
		// Header is one key=value per line, in this order: title, subtitles, x axis, y axis, then
		// y2 if present.
		String s = "";
		s += "title=";
		s += chart.getTitle().getText();
		s+="\n";
		
		for (int i=0;i<chart.getSubtitleCount();i++)
		{
			// Subtitles that are not TextTitle are left out of the header.
			if (chart.getSubtitle(i) instanceof TextTitle)
			{
				s += "subtitle=";
				s += ((TextTitle) chart.getSubtitle(i)).getText();
				s+="\n";
			}
		}
		
		s += "xmin=" + plot.getDomainAxis().getRange().getLowerBound();
		s+="\n";
		s += "xmax=" + plot.getDomainAxis().getRange().getUpperBound();
		s+="\n";
		// Casts to NumberAxis; any other axis type throws ClassCastException out of save.
		s += "xinc=" + ((NumberAxis)plot.getDomainAxis()).getTickUnit().getSize();
		s+="\n";
		s += "ymin=" + plot.getRangeAxis().getRange().getLowerBound();
		s+="\n";
		s += "ymax=" + plot.getRangeAxis().getRange().getUpperBound();
		s+="\n";
		s += "yinc=" + ((NumberAxis)plot.getRangeAxis()).getTickUnit().getSize();
		s+="\n";	
		
		// The y2 keys are written only when the plot has a second range axis.
		if (plot.getRangeAxisCount()>1)
		{
			s += "y2min=" + plot.getRangeAxis(1).getRange().getLowerBound();
			s+="\n";
			s += "y2max=" + plot.getRangeAxis(1).getRange().getUpperBound();
			s+="\n";
			s += "y2inc=" + ((NumberAxis)plot.getRangeAxis(1)).getTickUnit().getSize();
			s+="\n";	
		}
		
		try {
			// Write failures are only printed; the user gets no message.
			sr.toSavedFile(filename, s);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * actionPerformed
	 * 
	 * Runs when the save button is clicked, shows a file chooser and saves
	 * the graph to the chosen file.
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
		
		System.out.println("Attempting to save graph.");
		try 
		{
			// Show a file chooser
			int option=0;
			JFileChooser fileChooser = null;
			String filename = "";
			fileChooser = new NAVAIDFileChooser("./data/");
			FileFilterGPH filter = new FileFilterGPH();
			fileChooser.setFileFilter(filter);
			option = fileChooser.showSaveDialog(null);
			filename = fileChooser.getSelectedFile().getPath();
			
			// Save if chosen
			if(option == JFileChooser.APPROVE_OPTION)
				save(filename);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

}
