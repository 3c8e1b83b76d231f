package selvinia.DataStructures.Scatterers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.swing.JComboBox;

/**
 * Holds the wind turbine presets read from the para preset file. Each valid row is added to
 * windData and to the combo box in the same order.
 */
public class PresetWindTurbineDataHold 
{
   int intNumPresets = 0;
   ArrayList<WindTurbinePresetData> windData = new ArrayList<WindTurbinePresetData>();
   
   // Load the data from the para directory.
   // In this method, also populate the JComboBox with the data.
   public void ReadData(JComboBox cmbBox)
   {
      // The path is built with backslash separators, relative to the working directory.
      String strFilename = System.getProperty("user.dir")+"\\para\\WindTurbinePresets.txt";
      try
      {
         BufferedReader lineReader = new BufferedReader(new FileReader(strFilename));
         String strLine=null;
         boolean booFirst = true; // Skip the first heading line.
         while ((strLine = lineReader.readLine()) != null)
         {
            if (!booFirst)
            {
               WindTurbinePresetData wtpd = new WindTurbinePresetData(strLine);
               // Rows that fail to parse are dropped silently, from both the list and the combo
               // box.
               if (wtpd.booValidData)
               {
                  windData.add(wtpd);
                  cmbBox.addItem(wtpd.strName);
               }
            }
            else
            {
               booFirst = false;
            }
         }
         lineReader.close();
      }
      catch (IOException ex)
      {
         // On a read failure the combo box gets a placeholder item that has no matching entry in
         // windData.
         cmbBox.addItem("** Wind turbine database missing! **");
         System.err.println(ex);
      }
   }      
   
   // Append a new line to the preset text file in the para directory.
   // The input will be in the format that we save the Wind Turbine scatterer.
   public boolean Append(String strName, String strData)
   {
      boolean booSuccess = false;
      String strPath = System.getProperty("user.dir")+"\\para\\";
      String strOldFilename = strPath + "WindTurbinePresets.txt";
      
      // The file is opened in append mode, so existing presets are kept.
      try (PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(strOldFilename, true)))) 
      {
         // Row layout is the quoted name, an empty quoted second field, then strData unchanged.
         out.println("\""+strName+"\",\"\","+strData);
         booSuccess = true;
      }
      catch ( IOException e )
      {
         booSuccess = false;
      }   

      return booSuccess;
   }
}
