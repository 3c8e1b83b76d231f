/*
 * Shows simulation iteration results in a window. A subclass's initPlotPanel builds the chart
 * panel. initLayout stacks that panel above a legend-and-status row and a subclass lower panel,
 * all inside a scrolling GroupLayout. The plot's popup menu gains items for plot parameters, a
 * background image and saving results to a CAS file. The constructor calls initPlotPanel, then
 * initLayout, then stores the model, so subclass overrides run before subclass constructors set
 * their own fields. Setting reinit makes the next paint rebuild the layout around whatever
 * plotPanel is current, and SaveCASListener writes either raw nested result maps or already
 * analyzed points as one text line per point.
 */
package selvinia.Iterators.Widgets.Plots.ChartFrames;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsAnalysis1D;
import selvinia.DataStructures.Traces.Results.SimulationResultsAnalysis2D;
import selvinia.GUI.FileFilterCAS;
import selvinia.GUI.Listeners.AddBackgroundListener;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.IFaceIteratee;
import selvinia.Iterators.Widgets.IterationPlotStatusPanel;
import selvinia.Iterators.Widgets.LowerPanels.IterationPlotLowerPanel;
import selvinia.Iterators.Widgets.PlotLegends.LegendPanel;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotChart;
import selvinia.Iterators.Widgets.Plots.IterationPlotChart.IterationPlotParameters;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2D;
import selvinia.SELVINIAApp;

import org.jfree.chart.JFreeChart;

public abstract class IterationPlotChartFrame extends JFrame 
{
	/**
	 * Assigned only after initPlotPanel and initLayout have run, so it is still null inside those
	 * calls.
	 */
	NPPM model = null;
	/**
	 * Neither the constructor here nor any code in this class sets these; they keep their value
	 * until a subclass constructor assigns them after super returns.
	 */
	IFaceIterable xItr, yItr;
	JFreeChart itPlot;
	public IterationPlotPanel plotPanel;
	public LegendPanel legendPanel;
	public IterationPlotLowerPanel lowerPlotPanel;
	
	JPanel topPanel = null;
	JPanel highPanel = null;
	JPanel midPanel = null;
	JPanel lowPanel = null;
	
	IterationPlotStatusPanel statusPanel = null;
	JPanel contentPane = null;
	JButton plotParameters = null; 
	
	public String strSubTitle = "";
	
	public NPPM getModel()
	{
		return model;
	}
	
	public IFaceIterable getXAxisIterator()
	{
		return xItr;
	}
	
	public IFaceIterable getYAxisIterator()
	{
		return yItr;
	}
	
	public IterationPlotStatusPanel getStatusPanel()
	{
		return statusPanel;
	}
	
	/**
	 * Opens the parameters dialog for this frame, then redraws the chart.
	 */
	private class PlotParameterListener implements ActionListener
	   {
	      IterationPlotChartFrame parent;
	      JFreeChart itPlot;
	      private PlotParameterListener(IterationPlotChartFrame parent, JFreeChart itPlot)
	      {
	         this.parent = parent;
	         this.itPlot = itPlot;
	      }
	      //allow the user to modify the attributes to be displayed
	      public void actionPerformed(ActionEvent e)
	      {
	    	  IterationPlotParameters plotParms = new IterationPlotParameters(parent, true);
	          plotParms.setVisible(true);
	          // The dialog is disposed and the chart redrawn as soon as setVisible returns, so any
	          // changes are picked up only if setVisible blocks until the dialog is closed.
	          plotParms.dispose();
	          parent.redraw();
	      }
	   }
	
	/**
	 * Rebuilds the scrolling root around the current plotPanel while reusing the existing midPanel
	 * and lowPanel, so a chart panel swapped in through setChartPanel appears without rebuilding
	 * the legend, status or lower panels.
	 */
	private void initUsingExistingPanels()
	{
		   topPanel = new JPanel();
		   JScrollPane scroll = new JScrollPane(topPanel);
		   highPanel = plotPanel;
		   initAllPanels(topPanel, highPanel, midPanel, lowPanel);

		   // The root is added to the frame directly, after reinitLayout has emptied the content
		   // pane; revalidate and repaint then lay it out and show it.
		   if(this.add(scroll) == null)
		     System.out.println("Yep");
		this.revalidate();
		this.repaint();
	}
	
	public void setBackgroundImage(BufferedImage image)
	{
		getChartPanel().getChart().setBackgroundImage(image);
	}
	
	/**
	 * This and the next two setters cast the chart to IterationPlotChart, so they throw
	 * ClassCastException when the panel holds any other JFreeChart.
	 */
	public void setBackgroundImageOrigin(Point2D.Double origin)
	{
		((IterationPlotChart) getChartPanel().getChart()).setBackgroundImageOrigin(origin);
	}
	
	public void setBackgroundImageRotation(double rotation)
	{
		((IterationPlotChart) getChartPanel().getChart()).setBackgroundImageRotation(rotation);
	}
	
	public void setBackgroundImageExtents(Point2D.Double sizeInMeters)
	{
		((IterationPlotChart) getChartPanel().getChart()).setBackgroundImageExtents(sizeInMeters);
	}
	
	public static enum LegendPanelType
	{
		StructureAbsolute, StructurePercentage
	};

	public IterationPlotChartFrame(String title, JFreeChart chart, Object plotInformation, NPPM  nppm)
	{
		super(title);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// plotPanel must exist before initLayout, which calls setFocusable on it and places it as
		// the top row.
		initPlotPanel(chart, plotInformation);
		initLayout();
		model = nppm;
	}
	
	public boolean reinit = false;
	/**
	 * A pending reinit rebuilds the whole layout before anything is drawn, and the flag is cleared
	 * so the rebuild happens only once per request.
	 */
	public void paint(Graphics g)
	{	
		if(this.reinit)
		{
			reinitLayout();
			reinit = false;
		}
		super.paint(g);
	}
	
	public IterationPlotPanel getChartPanel()
	{
		return plotPanel;
	}
	
	public void setChartPanel(IterationPlotPanel plotPanel)
	{
		this.plotPanel = plotPanel;
	}
	
	public LegendPanel getLegendPanel()
	{
		return legendPanel;
	}
	
	/**
	 * Must assign plotPanel; initLayout dereferences it right after this call.
	 */
	abstract void initPlotPanel(JFreeChart chart, Object plotInformation);
	
	/**
	 * Builds the panels in order: top, then mid, then low. initMidPanel creates statusPanel, so
	 * reinitLabels can only run after it.
	 */
	void initLayout()
	{
		   topPanel = new JPanel();
		   JScrollPane scroll = new JScrollPane(topPanel);
		   plotPanel.setFocusable(true);
		   highPanel = initTopPanel();
		   midPanel = initMidPanel();
		   lowPanel = initLowPanel();
		   statusPanel.reinitLabels();//reinitialze the labels
		   initAllPanels(topPanel, highPanel, midPanel, lowPanel);
		   this.add(scroll);
	}

	
	/**
	 * After the first initLayout, topPanel is always non-null, so later calls take the reuse
	 * branch.
	 */
	public void reinitLayout()
	{
		   this.getContentPane().removeAll();
		   if(topPanel!=null)
		   {
			   System.out.println("Exisitng");
			   initUsingExistingPanels();
		   }
		   else
		   {
			   System.out.println("New");
			   initLayout();
		   }
	}
	
	JPanel initTopPanel()
	{
		return plotPanel;
	}
	
	/**
	 * Puts the legend and status panels side by side in one row; each is its own horizontal column
	 * and both share a single vertical row. It also writes a fresh panel into the lowPanel field,
	 * but initLayout then replaces that field with the result of initLowPanel.
	 */
	JPanel initMidPanel()
	{
		lowPanel = new JPanel();
		legendPanel = new LegendPanel();
		legendPanel.setBorder(BorderFactory.createLineBorder(Color.black));
		
		// The status panel is tied to the application's current navigation model, not to the model
		// passed to this frame's constructor.
		statusPanel = new IterationPlotStatusPanel(this, SELVINIAApp.getSELVINIAView().navModel);
		statusPanel.setBorder(BorderFactory.createLineBorder(Color.blue));
	    
	    GroupLayout bottomLayout = new GroupLayout(lowPanel);
		bottomLayout.setAutoCreateGaps(true);
		bottomLayout.setAutoCreateContainerGaps(true);
		lowPanel.setLayout(bottomLayout);
		GroupLayout.SequentialGroup bottomhgroup = bottomLayout.createSequentialGroup();
		GroupLayout.SequentialGroup bottomvgroup = bottomLayout.createSequentialGroup();
		GroupLayout.ParallelGroup bottomrow1 = bottomLayout.createParallelGroup();
		
		GroupLayout.ParallelGroup col1 = bottomLayout.createParallelGroup();
		GroupLayout.ParallelGroup col2 = bottomLayout.createParallelGroup();
		
		bottomrow1.addComponent(legendPanel);
		bottomrow1.addComponent(statusPanel);
		col1.addComponent(legendPanel);
		col2.addComponent(statusPanel);
		
		bottomvgroup.addGroup(bottomrow1);
		bottomhgroup.addGroup(col1);
		bottomhgroup.addGroup(col2);
		
		bottomLayout.setVerticalGroup(bottomvgroup);
		bottomLayout.setHorizontalGroup(bottomhgroup);
		
		return lowPanel;
	}
	
	
	
	abstract JPanel initLowPanel();
	
	/**
	 * Stacks top, mid and low vertically, each in its own row, and all three share a single
	 * horizontal column, so they are aligned on the left.
	 */
	void initAllPanels(JPanel root, JPanel top, JPanel mid, JPanel low)
	{
		GroupLayout topLayout = new GroupLayout(root);
		topLayout.setAutoCreateGaps(true);
		topLayout.setAutoCreateContainerGaps(true);
		root.setLayout(topLayout);
		
		GroupLayout.SequentialGroup hgroup = topLayout.createSequentialGroup();
		GroupLayout.SequentialGroup vgroup = topLayout.createSequentialGroup();
		
		GroupLayout.ParallelGroup row1 = topLayout.createParallelGroup();
		GroupLayout.ParallelGroup row2 = topLayout.createParallelGroup();
		GroupLayout.ParallelGroup row3 = topLayout.createParallelGroup();
		GroupLayout.ParallelGroup col1 = topLayout.createParallelGroup();
		
		row1.addComponent(top);
		row2.addComponent(mid);
		row3.addComponent(low);
		col1.addComponent(top);
		col1.addComponent(mid);
		col1.addComponent(low);
		
		vgroup.addGroup(row1);
		vgroup.addGroup(row2);
		vgroup.addGroup(row3);
		hgroup.addGroup(col1);
		topLayout.setVerticalGroup(vgroup);
		topLayout.setHorizontalGroup(hgroup);
	}
	
	/**
	 * Swing calls that come through update therefore paint nothing; all drawing goes through
	 * paint.
	 */
	public void update(Graphics g)
	{
		//intentionally does nothing
	}
	
	public IterationPlotLowerPanel getLowerPlotPanel()
	{
		return lowerPlotPanel;
	}
	
	/**
	 * fireChartChanged notifies the chart's listeners so the chart is redrawn, and invalidate
	 * marks the frame's layout for recomputation.
	 */
	public void redraw()
	{
			getChartPanel().getChart().fireChartChanged();

			this.invalidate();
	}
	
	/**
	 * The item is always inserted at popup index 1, but it gets a listener only when the first
	 * element is a 2D or 1D analysis. An empty list, or any other element type, leaves a menu item
	 * that does nothing when clicked.
	 */
	public void modifyPopupMenu(ArrayList dataset)
	{
	  JMenuItem saveFile = new JMenuItem("Save to CAS...");
	  if(!dataset.isEmpty())
	  {
	    if(dataset.get(0) instanceof SimulationResultsAnalysis2D)
	    {			
		  saveFile.addActionListener(new SaveCASListener(dataset));
	    }
		else if(dataset.get(0) instanceof SimulationResultsAnalysis1D)
		{
		  saveFile.addActionListener(new SaveCASListener(dataset));
		}
	  }
	  plotPanel.getPopupMenu().insert(saveFile, 1);
	}
	
	/**
	 * Each item is inserted at index 1, so the last one inserted ends up on top. For a 2D panel
	 * the resulting order from index 1 is: Save to CAS, Add Background Image, Plot Parameters,
	 * then whatever was at index 1 before.
	 */
	public void modifyPopupMenuForParameters()
	{
	  JMenuItem plotParameters = new JMenuItem("Plot Parameters");
	  plotParameters.addActionListener(new PlotParameterListener(this, itPlot));
	  JPopupMenu menu = plotPanel.getPopupMenu();
	  menu.insert(plotParameters, 1);
	  
	  JMenuItem addBackground = new JMenuItem("Add Background Image");
	  addBackground.addActionListener(new AddBackgroundListener(this, itPlot));
	  menu.insert(addBackground, 1);
	  
	  if(!(plotPanel instanceof IterationPlotPanel2D)) return; // a 1D frame's save item comes from modifyPopupMenu
	  JMenuItem saveFile = new JMenuItem("Save to CAS...");
	  IterationPlotPanel2D panel = (IterationPlotPanel2D) plotPanel;
	  // A non-null cache is preferred over the panel's dataset as the source of the points to
	  // save.
	  if (panel.getCache() != null)
	  {
	  	saveFile.addActionListener(new SaveCASListener(panel.getCache()));
	  }
	  else
	  {
	  	saveFile.addActionListener(new SaveCASListener(panel.getDataset()));
	  }
	  plotPanel.getPopupMenu().insert(saveFile, 1);
	}
	
	/**
	 * The SaveCASListener constructors are private to this class, so subclasses such as the 2D
	 * frame obtain a map-based listener through this factory.
	 */
	protected SaveCASListener getSaveCASListener(HashMap dataset)
	{
		return new SaveCASListener(dataset);
	}
	
	/**
	 * This listener is an action listener to be used when the user asks to save the results to
	 * a CAS file.
	 */
	protected class SaveCASListener implements ActionListener
	{
	  /**
	   * Points written by actionPerformed, one line each, in list order.
	   */
	  ArrayList<SimulationResultsAnalysis2D> analyzedPoints = new ArrayList<SimulationResultsAnalysis2D>();

	  protected SaveCASListener() 
	  {

      }
	
	  private class PlotParameterListener implements ActionListener
	  {
	  	IterationPlotChartFrame2D parent;
	      JFreeChart itPlot;
	      private PlotParameterListener(IterationPlotChartFrame2D parent, JFreeChart itPlot)
	      {
	        this.parent = parent;
	        this.itPlot = itPlot;
	      }
	      //allow the user to modify the attributes to be displayed
	      public void actionPerformed(ActionEvent e)
	      {
	    	  IterationPlotParameters plotParms = new IterationPlotParameters(parent, true);
	          plotParms.setVisible(true);
	          plotParms.dispose();
	          parent.redraw();
	      }
	  }
	  
	  /**
	   * Converts the raw SimulationResults into SimulationResultsAnalysis2D objects whose
	   * x and y values are the iteration values of each point.
	   */
	  private SaveCASListener(HashMap<Object, HashMap<Object, SimulationResults>> dataset)
  {
	  // Each outer key gives x and each inner key gives y. For example, outer key 3 and inner key
	  // 1.5 become the point (3.0, 1.5). A key that is neither an IFaceIteratee nor a Number shows
	  // a dialog, and its coordinate stays 0.0.
	  for(Map.Entry e : dataset.entrySet())
	  {
      for(Map.Entry e2 : ((HashMap<Object, SimulationResults>) e.getValue()).entrySet())
      	{
      		SimulationResults sr = (SimulationResults)e2.getValue();
          Double xPt=0.0, yPt=0.0;
          
          if(e.getKey() instanceof IFaceIteratee)
          {
            xPt = ((IFaceIteratee)e.getKey()).toDoubleIterationPlotXYPoint();
          }
          else if(e.getKey() instanceof Number)
          {
        	  xPt = ((Number) e.getKey()).doubleValue();
          }
          else
          {
            JOptionPane.showMessageDialog
            (null, "Iteration (X) Chart Frame for this type: " + e.getKey().getClass().getName() + " are currently unsupported.  Please contact the developers.");
          }

          if(e2.getKey() instanceof IFaceIteratee)
          {
            yPt = ((IFaceIteratee)e2.getKey()).toDoubleIterationPlotXYPoint();
          }
          else if(e2.getKey() instanceof Number)
          {
  	        yPt = ((Number) e2.getKey()).doubleValue();
          }
          else
          {
            JOptionPane.showMessageDialog
            (null, "Iteration (Y) Chart Frame for this type: " + e2.getKey().getClass().getName() + " are currently unsupported.  Please contact the developers.");
          }

          // Points are collected only when the current navigation model is an
          // NPPMLocalizerOrGlidelsope; for other models the list stays empty and the saved file is
          // empty.
          if(SELVINIAApp.getSELVINIAView().navModel instanceof NPPMLocalizerOrGlidelsope) 
          {
          	SimulationResultsAnalysis2D sra = new SimulationResultsAnalysis2D(sr, xPt, yPt, SELVINIAApp.getSELVINIAView().getDefaultReference0());
          	analyzedPoints.add(sra);
          }
             
          else if(SELVINIAApp.getSELVINIAView().navModel instanceof NPPMVOR)
          {
          }
      	}
      }
  	}
  
  private SaveCASListener(ArrayList<SimulationResultsAnalysis2D> dataset)
  {
    // The caller's list is stored as it is, so later changes to that list also change what gets
    // saved.
    analyzedPoints = dataset;
  }
	  
	  public void actionPerformed(ActionEvent e)
	  {
		  System.out.println("Saving file");
	      JFileChooser fileChooser = new JFileChooser();
	      fileChooser.setFileFilter(new FileFilterCAS());
	      fileChooser.setCurrentDirectory(new File(SELVINIAApp.getSELVINIAView().datFilePath));
	  
	      int retVal = fileChooser.showSaveDialog(null);
	      
	      if(retVal==JFileChooser.APPROVE_OPTION)
	      {
	          java.io.File file = fileChooser.getSelectedFile();
	          System.out.println("Saving file '" + file.getPath() + "'...");
	          String path = file.getPath();
	          String name = file.getName();
	          
	          // The base name cut at the first dot only feeds console output; the file is written
	          // to path.
	          String[] s = name.trim().split("\\.");
	          
	          System.out.println(name);
	          System.out.println(s.length);
	          if(s.length > 0)
	          {
	            name = s[0];
	          }
	          System.out.println(name);
	          
	          try
	          {
	        	  // The check ignores case, so "out.CAS" is kept as it is while "out" becomes
	        	  // "out.cas".
	        	  if (!path.toLowerCase().endsWith(".cas"))
	        	  {
	        		  path += ".cas";
	        	  }
	        	  FileWriter fstream = new FileWriter(path);
	        	  String cas = "";
	              // Each line has the form "point<i>=<toString of the analysis>", numbered from 0.
	              // Any write failure is only printed to the console.
	              for (int i = 0; i < analyzedPoints.size(); i++)
	              {
	            	  cas += "point" + i + "=" + analyzedPoints.get(i).toString() + "\n";
	              }
	              
	              fstream.write(cas);
	              fstream.close();
	          }
	          catch(Exception ex)
	          {
	            ex.printStackTrace();
	          }
	      }
	  }
	}
}
