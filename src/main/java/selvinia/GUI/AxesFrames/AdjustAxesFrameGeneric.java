/*
 * Fills an axis-adjustment dialog for a SELVINIA XY chart. It offers unit choices in combo boxes
 * for the x axis, the primary y axis and an optional secondary y axis, based on the plot's axis
 * descriptors. It selects the entry matching each axis's current unit and attaches a listener that
 * reacts when the unit changes. It then builds verifiers for the min, max and increment text
 * fields of each axis, seeding each with the selected unit and the value the chart currently
 * shows. When a unit changes, the update methods convert the stored values, relabel the axis as
 * "descriptor (unit)" and call the inherited refresh for that axis.
 */
package selvinia.GUI.AxesFrames;

import Base.NAVAIDUtil;

import Units.AftrUnits;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTextField;

import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.GraphPTS.Listeners.ActionListenerAdjustXUnitsAngleDME;
import selvinia.DataStructures.GraphPTS.Listeners.ActionListenerAdjustXUnitsLength;
import selvinia.DataStructures.GraphPTS.Listeners.ActionListenerAdjustXUnitsLengthDME;
import selvinia.DataStructures.GraphPTS.Listeners.ActionListenerAdjustXUnitsVORLength;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDME;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEOrbit;
import selvinia.DataStructures.GraphPTS.Plots.VOR.XYPlotNAVAIDVOROrbital;
import selvinia.DataStructures.GraphPTS.Plots.VOR.XYPlotNAVAIDVORRadial;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.GraphPTS.Verifiers.InputVerifierAxes;
import selvinia.DataStructures.GraphPTS.Verifiers.InputVerifierAxesAngle;
import selvinia.DataStructures.GraphPTS.Verifiers.InputVerifierAxesLength;
import selvinia.DataStructures.GraphPTS.Verifiers.InputVerifierAxesLengthDME;
import selvinia.DataStructures.GraphPTS.Verifiers.InputVerifierAxesVORLength;
import selvinia.OUNPPMPlotUtil;
import selvinia.OUNPPMUtil;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;

/**
 * Subclass of AdjustAxesFrame whose code casts the inherited plot to both XYPlotSELVINIA and
 * XYPlot, so the plot handed to the constructor must be of a type that is both.
 */
public class AdjustAxesFrameGeneric extends AdjustAxesFrame {

	public AdjustAxesFrameGeneric(ChartFrameSELVINIA cfn, Plot plot) {
		super(cfn, plot);
	}
	
	/**
	 * The combo boxes are filled first because each returns the unit it selected, and that unit
	 * becomes the starting unit of the matching verifiers; the secondary call returns "No
	 * Secondary Axis" when the plot has fewer than two y descriptors.
	 */
	@Override
	protected void assignVerifiers(){
		String xUnit = this.assignDomainComboBox(); //Note xUnit will now be the unit selected in jComboBoxXAxisUnits
		String yUnit = this.assignPrimaryRangeComboBox();
		String secondaryUnit = this.assignSecondaryRangeComboBox();

		this.assignDomainVerifiers(xUnit);
		this.assignPrimaryRangeVerifiers(yUnit);
		this.assignSecondaryRangeVerifiers(secondaryUnit);
	}
	
	/**
	 * Resolves and fills in the possible units that can be chosen for the x axis based on the plot's x axis descriptor.
	 * Then it assigns an ActionListener to update all numbers in the textboxes to the new unit when it is changed in the jCombo box.
	 * 
	 * When the panel is loaded the selection should correspond to the current x axis unit of the plot.
	 * 
	 * This method is very dependent on there only being one x axis per chart.
	 * 
	 * @return the selected x axis unit
	 */
	private String assignDomainComboBox() {
		XYPlotSELVINIA plot = (XYPlotSELVINIA) this.plot;
		String descriptor = plot.getCurrentXAxisDescriptor();
		// The descriptor decides which unit names the box offers; xUnit starts as the plot's own
		// unit string and is replaced only if an entry of s matches it after alias resolution, so
		// with no match the raw unit is returned and no index is set here.
		String[] s =NAVAIDUtil.getAllUnitsForThisDescriptor(descriptor);
		String xUnit = plot.getCurrentXAxisUnit();

		jComboBoxXAxisUnits.setModel(new DefaultComboBoxModel<>(s));

		//Select the correct value from s that corresponds to this plot's current x axis unit.
		for (int i = 0; i < s.length; i++) {
			// Aliases are resolved on both sides, so two spellings of one unit count as equal; the
			// spelling returned is the one from s, not the plot's.
			if(AftrUnits.resolveAllAliases(((XYPlotSELVINIA) plot).getCurrentXAxisUnit()).equals(AftrUnits.resolveAllAliases(s[i]))) {
				jComboBoxXAxisUnits.setSelectedIndex(i);
				xUnit = s[i];
				break; //a unit should only ever be found once. 
			}
		}

		// The listener is added only after the initial selection is made, so setSelectedIndex
		// above does not reach it. The type tests run in this order and the first match wins; a
		// plot matching none gets the plain length listener.
		if (plot instanceof XYPlotNAVAIDVORRadial)
			jComboBoxXAxisUnits.addActionListener(new ActionListenerAdjustXUnitsVORLength(plot, jComboBoxXAxisUnits, this));
		else if (plot instanceof XYPlotNAVAIDDMEOrbit || plot instanceof XYPlotNAVAIDVOROrbital)
			jComboBoxXAxisUnits.addActionListener(new ActionListenerAdjustXUnitsAngleDME(plot, jComboBoxXAxisUnits, this));
		else if (plot instanceof XYPlotNAVAIDDME)
			jComboBoxXAxisUnits.addActionListener(new ActionListenerAdjustXUnitsLengthDME(plot, jComboBoxXAxisUnits, this));
		else
			jComboBoxXAxisUnits.addActionListener(new ActionListenerAdjustXUnitsLength(plot, jComboBoxXAxisUnits, this));
		return xUnit;
	}

	/**
	 * Similar to assignDomainComboBox, however this will always assign unit options for the first y axis descriptor. 
	 * So long as only the first unit corresponds to a time series in the corpus it will not be a problem.
	 * @return the selected primary range axis unit
	 */
	private String assignPrimaryRangeComboBox() {
		XYPlotSELVINIA plot = (XYPlotSELVINIA) this.plot;
		// Only the first key of the descriptor map is used as the primary descriptor, so the map's
		// iteration order decides which descriptor that is; an empty map makes get(0) throw.
		Map<String,List<Integer>> descriptors = plot.getCurrentYAxisDescriptors();
		ArrayList<String> descriptorList = new ArrayList<>(descriptors.keySet());
		String[] s = NAVAIDUtil.getAllUnitsForThisDescriptor(descriptorList.get(0));
		String yUnit = plot.getCurrentYAxisUnit().get(0);

		jComboBoxYAxisUnit.setModel(new DefaultComboBoxModel<>(s));

		//Select the correct value from s that corresponds to this plots currentTimeSeries.
		for (int i = 0; i < s.length; i++) {
			// The current unit at index 0 of the y unit list is the one matched, pairing it with
			// the descriptor at index 0.
			List<String> a= plot.getCurrentYAxisUnit();
			for (int j = 0; j < a.size(); j++) {
				if(AftrUnits.resolveAllAliases(a.get(0)).equals(AftrUnits.resolveAllAliases(s[i]))) {
					jComboBoxYAxisUnit.setSelectedIndex(i);
					yUnit = s[i];
					break; //a unit should only ever be found once. 
				}
			}
		}

		// Axis index 0 and the first descriptor tie later unit changes in this box to the primary
		// range axis.
		jComboBoxYAxisUnit.addActionListener(OUNPPMPlotUtil.getActionListenerAdjustYAxisForThisDescriptor(descriptorList.get(0),(XYPlotSELVINIA)plot, jComboBoxYAxisUnit, this, 0));
		return yUnit;		
	}
	
	/**
	 * Similar functionality to assignPrimaryRangeComboBox but instead selects the secondary axis. If no secondary axis is found,
	 * it returns "No Secondary Axis".
	 * @return the selected secondary range axis unit
	 */
	private String assignSecondaryRangeComboBox() {
		XYPlotSELVINIA plot = (XYPlotSELVINIA) this.plot;
		Map<String,List<Integer>> descriptors = plot.getCurrentYAxisDescriptors();
		ArrayList<String> descriptorList = new ArrayList<>(descriptors.keySet());
		if(descriptorList.size() < 2) {//means there is only a primary axis and no secondary one.
			return "No Secondary Axis";
		}
		String[] s = NAVAIDUtil.getAllUnitsForThisDescriptor(descriptorList.get(1));
		// Index 1 of the y unit list is paired with the second descriptor, so that list needs at
		// least two entries whenever the map has two keys.
		String yUnit = plot.getCurrentYAxisUnit().get(1);

		jComboBoxSecondaryUnit.setModel(new DefaultComboBoxModel<>(s));

		//Select the correct value from s that corresponds to this plots currentTimeSeries.
		List<String> a= plot.getCurrentYAxisUnit();
		for (int i = 0; i < s.length; i++) {
			for (int j = 0; j < a.size(); j++) {
				if(AftrUnits.resolveAllAliases(a.get(1)).equals(AftrUnits.resolveAllAliases(s[i]))) {
					jComboBoxSecondaryUnit.setSelectedIndex(i);
					yUnit = s[i];
					break; //a unit should only ever be found once. 
				}
			}
		}

		// Axis index 1 ties later unit changes in this box to the secondary range axis.
		jComboBoxSecondaryUnit.addActionListener(OUNPPMPlotUtil.getActionListenerAdjustYAxisForThisDescriptor(descriptorList.get(1),(XYPlotSELVINIA)plot, jComboBoxSecondaryUnit, this, 1));
		return yUnit;
	}
	
	/**
	 * Uses the same plot type tests, in the same order, as the listener choice in
	 * assignDomainComboBox; a plot matching none gets the verifier registered for its x
	 * descriptor.
	 */
	private InputVerifierAxes getDomainVerifier(JTextField field) {
		if (plot instanceof XYPlotNAVAIDVORRadial)
			return new InputVerifierAxesVORLength(field);
		else if (plot instanceof XYPlotNAVAIDDMEOrbit || plot instanceof XYPlotNAVAIDVOROrbital)
			return new InputVerifierAxesAngle(field);
		else if (plot instanceof XYPlotNAVAIDDME)
			return new InputVerifierAxesLengthDME(field);
		return OUNPPMPlotUtil.getInputVerifierForDescriptor(((XYPlotSELVINIA) plot).getCurrentXAxisDescriptor(), field);
	}

	/**
	 * DME plots get the DME length verifier for the primary y fields whatever the descriptor;
	 * other plots are looked up by descriptor.
	 */
	private InputVerifierAxes getPrimaryRangeVerifier(String descriptor, JTextField field) {
		if (plot instanceof XYPlotNAVAIDDME)
			return new InputVerifierAxesLengthDME(field);
		return OUNPPMPlotUtil.getInputVerifierForDescriptor(descriptor, field);
	}

	/**
	 * Min, max and increment each get their own verifier, replacing whatever the inherited field
	 * held before.
	 */
	private void assignDomainVerifiers(String unit) {
		assignDomainMinVerifiers(unit);
		assignDomainMaxVerifiers(unit);
		assignDomainIncVerifiers(unit);
	}
	
	private void assignPrimaryRangeVerifiers(String unit) {
		assignPrimaryRangeMinVerifiers(unit);
		assignPrimaryRangeMaxVerifiers(unit);
		assignPrimaryRangeIncVerifiers(unit);
	}
	
	private void assignSecondaryRangeVerifiers(String unit) {
		assignSecondaryRangeMinVerifiers(unit);
		assignSecondaryRangeMaxVerifiers(unit);
		assignSecondaryRangeIncVerifiers(unit);
	}	
	
	/**
	 * Each field follows one pattern: build the verifier, set its unit, seed it with the value the
	 * chart's axis shows now, install it, then restore the field's input to that value. For a
	 * domain range of 0 to 50 the min field is seeded with 0 and the max field with 50. The unit
	 * must be set because the update methods convert from getLastValidUnit. Values are read from
	 * the chart in parent's chart panel, not from this.plot.
	 */
	private void assignDomainMinVerifiers(String unit) {
		XYPlotSELVINIA plot = (XYPlotSELVINIA) this.plot;
		xAxisMinVerifier = getDomainVerifier(jTextFieldXAxisMin);
		xAxisMinVerifier.setLastValidUnit(unit);
		xAxisMinVerifier.setLastValidValue(((XYPlot)parent.getChartPanel().getChart().getPlot()).getDomainAxis().getRange().getLowerBound());
		jTextFieldXAxisMin.setInputVerifier(xAxisMinVerifier);
		xAxisMinVerifier.restoreInputToLastValidValue();
	}	
	
	private void assignDomainMaxVerifiers(String unit) {
		XYPlotSELVINIA plot = (XYPlotSELVINIA) this.plot;
		xAxisMaxVerifier = getDomainVerifier(jTextFieldXAxisMax);
		xAxisMaxVerifier.setLastValidUnit(unit);
		xAxisMaxVerifier.setLastValidValue(((XYPlot)parent.getChartPanel().getChart().getPlot()).getDomainAxis().getRange().getUpperBound());
		jTextFieldXAxisMax.setInputVerifier(xAxisMaxVerifier);
		xAxisMaxVerifier.restoreInputToLastValidValue();
	}	
	
	private void assignDomainIncVerifiers(String unit) {
		XYPlotSELVINIA plot = (XYPlotSELVINIA) this.plot;
		xAxisIncVerifier = getDomainVerifier(jTextFieldXAxisInc);
		xAxisIncVerifier.setLastValidUnit(unit);
		// The increment is the domain axis's tick size, so the domain axis must be a NumberAxis or
		// the cast throws.
		NumberTickUnit n = ((NumberAxis)((XYPlot)parent.getChartPanel().getChart().getPlot()).getDomainAxis()).getTickUnit();
		xAxisIncVerifier.setLastValidValue(n.getSize());
		jTextFieldXAxisInc.setInputVerifier(xAxisIncVerifier);
		xAxisIncVerifier.restoreInputToLastValidValue();
	}	
	
	private void assignPrimaryRangeMinVerifiers(String unit) {
		XYPlotSELVINIA plot = (XYPlotSELVINIA) this.plot;
		// The descriptor key list is rebuilt on every call, and its first entry picks the primary
		// verifier.
		ArrayList<String> l = new ArrayList<>(plot.getCurrentYAxisDescriptors().keySet());
		yAxisMinVerifier = getPrimaryRangeVerifier(l.get(0), jTextFieldYAxisMin);
		yAxisMinVerifier.setLastValidUnit(unit);
		yAxisMinVerifier.setLastValidValue(((XYPlot)parent.getChartPanel().getChart().getPlot())
									.getRangeAxis(0).getRange().getLowerBound());
		jTextFieldYAxisMin.setInputVerifier(yAxisMinVerifier);		
		yAxisMinVerifier.restoreInputToLastValidValue();
	}	
	
	private void assignPrimaryRangeMaxVerifiers(String unit) {
		XYPlotSELVINIA plot = (XYPlotSELVINIA) this.plot;
		ArrayList<String> l = new ArrayList<>(plot.getCurrentYAxisDescriptors().keySet());
		yAxisMaxVerifier = getPrimaryRangeVerifier(l.get(0), jTextFieldYAxisMax);
		yAxisMaxVerifier.setLastValidUnit(unit);
		yAxisMaxVerifier.setLastValidValue(((XYPlot)parent.getChartPanel().getChart().getPlot())
									.getRangeAxis(0).getRange().getUpperBound());
		jTextFieldYAxisMax.setInputVerifier(yAxisMaxVerifier);		
		yAxisMaxVerifier.restoreInputToLastValidValue();
	}	
	
	private void assignPrimaryRangeIncVerifiers(String unit) {
		XYPlotSELVINIA plot = (XYPlotSELVINIA) this.plot;
		ArrayList<String> l = new ArrayList<>(plot.getCurrentYAxisDescriptors().keySet());
		yAxisIncVerifier = getPrimaryRangeVerifier(l.get(0), jTextFieldYAxisInc);
		yAxisIncVerifier.setLastValidUnit(unit);
		// getRangeAxis() with no index returns the primary range axis. The tick unit's text form
		// has its first six characters and its last character dropped, and the rest is parsed with
		// OUNPPMUtil.parseDouble as the increment.
		NumberTickUnit n = ((NumberAxis)((XYPlot)parent.getChartPanel().getChart().getPlot()).getRangeAxis()).getTickUnit();
		String s = n.toString();
		s = s.substring(6, s.length()-1);
		yAxisIncVerifier.setLastValidValue(OUNPPMUtil.parseDouble(s));
		jTextFieldYAxisInc.setInputVerifier(yAxisIncVerifier);
		yAxisIncVerifier.restoreInputToLastValidValue();
	}	

	private void assignSecondaryRangeMinVerifiers(String unit) {
		XYPlotSELVINIA plot = (XYPlotSELVINIA) this.plot;
		ArrayList<String> l = new ArrayList<>(plot.getCurrentYAxisDescriptors().keySet());
		// With a second descriptor the verifier follows it; otherwise a plain length verifier is
		// built, so the calls that follow still have an object to work on.
		if(l.size() > 1) {
			secondaryAxisMinVerifier = OUNPPMPlotUtil.getInputVerifierForDescriptor(l.get(1),jTextFieldSecondaryMin);
		}
		else {
			secondaryAxisMinVerifier = new InputVerifierAxesLength(jTextFieldSecondaryMin);
		}
		secondaryAxisMinVerifier.setLastValidUnit(unit);
		// The value is seeded only when the chart really has a second range axis; descriptor count
		// and axis count are checked separately.
		if(((XYPlot)parent.getChartPanel().getChart().getPlot()).getRangeAxisCount() > 1) {
			secondaryAxisMinVerifier.setLastValidValue(((XYPlot)parent.getChartPanel().getChart().getPlot())
					.getRangeAxis(1).getRange().getLowerBound());
		}
		jTextFieldSecondaryMin.setInputVerifier(secondaryAxisMinVerifier);		
		secondaryAxisMinVerifier.restoreInputToLastValidValue();
	}	

	private void assignSecondaryRangeMaxVerifiers(String unit) {
		XYPlotSELVINIA plot = (XYPlotSELVINIA) this.plot;
		ArrayList<String> l = new ArrayList<>(plot.getCurrentYAxisDescriptors().keySet());
		if(l.size() > 1) {
			secondaryAxisMaxVerifier = OUNPPMPlotUtil.getInputVerifierForDescriptor(l.get(1),jTextFieldSecondaryMax);
		}
		else {
			secondaryAxisMaxVerifier = new InputVerifierAxesLength(jTextFieldSecondaryMax);
		}
		secondaryAxisMaxVerifier.setLastValidUnit(unit);
		if(((XYPlot)parent.getChartPanel().getChart().getPlot()).getRangeAxisCount() > 1) {
			secondaryAxisMaxVerifier.setLastValidValue(((XYPlot)parent.getChartPanel().getChart().getPlot())
					.getRangeAxis(1).getRange().getUpperBound());
		}
		jTextFieldSecondaryMax.setInputVerifier(secondaryAxisMaxVerifier);		
		secondaryAxisMaxVerifier.restoreInputToLastValidValue();
	}	
	
	private void assignSecondaryRangeIncVerifiers(String unit) {
		XYPlotSELVINIA plot = (XYPlotSELVINIA) this.plot;
		ArrayList<String> l = new ArrayList<>(plot.getCurrentYAxisDescriptors().keySet());
		// The unit and seed value are set only inside this branch; in the else branch the verifier
		// keeps whatever its constructor gave it.
		if(l.size() > 1) {
			secondaryAxisIncVerifier = OUNPPMPlotUtil.getInputVerifierForDescriptor(l.get(1),jTextFieldSecondaryInc);

			NumberTickUnit n = ((NumberAxis)((XYPlot)parent.getChartPanel().getChart().getPlot()).getRangeAxis(1)).getTickUnit();
			String s = n.toString();
			s = s.substring(6, s.length()-1);
			secondaryAxisIncVerifier.setLastValidUnit(unit);
			secondaryAxisIncVerifier.setLastValidValue(OUNPPMUtil.parseDouble(s));
		}
		else {
			secondaryAxisIncVerifier = new InputVerifierAxesLength(jTextFieldSecondaryInc);
		}

		jTextFieldSecondaryInc.setInputVerifier(secondaryAxisIncVerifier);		
		secondaryAxisIncVerifier.restoreInputToLastValidValue();
	}	

	/**
	 * Converts the numbers input by the user for the x-axis range and increment to the unit provided in the parameter and forwards
	 * the lastValidValue to the input verifiers. Then sets the correct unit for each. Finally updates the titles of the axes and
	 * then the values of the text boxes for the min max and inc factor.
	 * @param unit the new x axis unit
	 */
	@Override
	public void updateXLabelsForNewUnit(String unit){
		// Each stored value is converted from the unit its verifier last held before that unit is
		// overwritten below. Swapping the two steps would convert from the new unit to itself and
		// leave the numbers unchanged. For example, a max of 2 in a unit worth 1000 of the new
		// unit becomes 2000.
		xAxisMinVerifier.setLastValidValue(AftrUnits.convert(xAxisMinVerifier.getLastValidValue(),xAxisMinVerifier.getLastValidUnit(), unit));
		xAxisMaxVerifier.setLastValidValue(AftrUnits.convert(xAxisMaxVerifier.getLastValidValue(),xAxisMaxVerifier.getLastValidUnit(), unit));
		xAxisIncVerifier.setLastValidValue(AftrUnits.convert(xAxisIncVerifier.getLastValidValue(),xAxisIncVerifier.getLastValidUnit(), unit));
		xAxisMinVerifier.setLastValidUnit(unit);
		xAxisMaxVerifier.setLastValidUnit(unit);
		xAxisIncVerifier.setLastValidUnit(unit);

		XYPlotSELVINIA plot = (XYPlotSELVINIA) this.plot;
		String l = plot.getCurrentXAxisDescriptor();
		// A descriptor "D" and unit "u" give the label "D (u)".
		String xLabel = l +  " (" + unit + ")";


		((XYPlot)this.plot).getDomainAxis().setLabel(xLabel);
		// The inherited refresh runs only after all three verifiers hold converted values and the
		// new unit.
		updateXAxisMinAndMaxAndInc();
	}
	
	@Override
	public void updateYLabelsForNewUnit(String unit){
		// Same steps as the x axis, but conversion goes through OUNPPMUtil.convert with -1 as the
		// extra argument, as in every range-axis conversion in this class.
		yAxisMinVerifier.setLastValidValue(OUNPPMUtil.convert(yAxisMinVerifier.getLastValidValue(),yAxisMinVerifier.getLastValidUnit(), unit, -1));
		yAxisMaxVerifier.setLastValidValue(OUNPPMUtil.convert(yAxisMaxVerifier.getLastValidValue(),yAxisMaxVerifier.getLastValidUnit(), unit, -1));
		yAxisIncVerifier.setLastValidValue(OUNPPMUtil.convert(yAxisIncVerifier.getLastValidValue(),yAxisIncVerifier.getLastValidUnit(), unit, -1));
		yAxisMinVerifier.setLastValidUnit(unit);
		yAxisMaxVerifier.setLastValidUnit(unit);
		yAxisIncVerifier.setLastValidUnit(unit);

		XYPlotSELVINIA plot = (XYPlotSELVINIA) this.plot;
		ArrayList<String> l = new ArrayList<>(plot.getCurrentYAxisDescriptors().keySet());
		// The first descriptor is used so the label matches range axis 0, the axis that the
		// primary combo box listener targets.
		String xLabel = l.get(0) +  " (" + unit + ")";
		
		((XYPlot)this.plot).getRangeAxis(0).setLabel(xLabel);
		updateYAxisMinAndMaxAndInc();
	}
	
	@Override
	public void updateSecondaryLabelsForNewUnit(String unit){
		// Mirrors the primary update for axis index 1; it needs at least two descriptors and a
		// second range axis, or get(1) or the label call on getRangeAxis(1) fails.
		secondaryAxisMinVerifier.setLastValidValue(OUNPPMUtil.convert(secondaryAxisMinVerifier.getLastValidValue(),secondaryAxisMinVerifier.getLastValidUnit(), unit, -1));
		secondaryAxisMaxVerifier.setLastValidValue(OUNPPMUtil.convert(secondaryAxisMaxVerifier.getLastValidValue(),secondaryAxisMaxVerifier.getLastValidUnit(), unit, -1));
		secondaryAxisIncVerifier.setLastValidValue(OUNPPMUtil.convert(secondaryAxisIncVerifier.getLastValidValue(),secondaryAxisIncVerifier.getLastValidUnit(), unit, -1));
		secondaryAxisMinVerifier.setLastValidUnit(unit);
		secondaryAxisMaxVerifier.setLastValidUnit(unit);
		secondaryAxisIncVerifier.setLastValidUnit(unit);
		
		XYPlotSELVINIA plot = (XYPlotSELVINIA) this.plot;
		ArrayList<String> l = new ArrayList<>(plot.getCurrentYAxisDescriptors().keySet());
		String xLabel = l.get(1) +  " (" + unit + ")";
		
		((XYPlot)this.plot).getRangeAxis(1).setLabel(xLabel);
		updateSecondaryAxisMinAndMaxAndInc();
	}
}
