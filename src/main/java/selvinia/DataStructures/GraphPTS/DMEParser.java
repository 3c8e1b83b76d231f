/*
 * Turns a text file holding two whitespace-separated numbers per line into a JFreeChart XYSeries
 * keyed "Data". The File overload lets every exception through to its caller. The String overload
 * catches NumberFormatException, shows an error dialog and returns null instead of a series.
 */
package selvinia.DataStructures.GraphPTS;

import Base.NAVAIDUtil;

import java.io.File;

import javax.swing.JOptionPane;

import selvinia.OUNPPMUtil;

import org.jfree.data.xy.XYSeries;

public class DMEParser
{
	/**
	 * parse
	 * 
	 *  Parses a OUNPPM generated DME data file into a XYSeries
	 * 
	 */	
	public static XYSeries parse(File file)
	{
		String s, lines[], tokens[];
		s = NAVAIDUtil.readASCIITextFile(file.getPath());
		lines = s.split("\n");
		XYSeries series = new XYSeries("Data");
		for(int i =0; i < lines.length; i++)
		{
			// Trimming drops edge blanks and any trailing carriage return, so x is token 0 and y
			// is token 1; a blank line gives one token, and tokens[1] then throws.
			tokens = lines[i].trim().split("\\s+");
			double x = OUNPPMUtil.parseDouble(tokens[0].trim());
			double y = OUNPPMUtil.parseDouble(tokens[1].trim());
			series.add(x,y);
		}
		return series;
	}

	/**
	 * parse
	 * 
	 *  Parses a OUNPPM generated DME data file into a XYSeries
	 * 
	 */	
	public static XYSeries parse(String file)
	{
		try
		{
			String s, lines[], tokens[];
			s = NAVAIDUtil.readASCIITextFile(file);
			lines = s.split("\n");
			XYSeries series = new XYSeries("Data");
			for(int i =0; i < lines.length; i++)
			{
				tokens = lines[i].trim().split("\\s+");
				double x = OUNPPMUtil.parseDouble(tokens[0].trim());
				double y = OUNPPMUtil.parseDouble(tokens[1].trim());
				series.add(x,y);
			}
			return series;
		}
		catch(NumberFormatException e)
		{
			JOptionPane.showMessageDialog(null, "Empty output file, common causes are a bad flight path or too large of error values.", "Empty Output File",
					JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		return null;
	}
}
