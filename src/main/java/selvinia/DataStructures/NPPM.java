/*
 * Holds every input of one simulation model: facility, flight and modeling parameters, scatterer
 * group lists, traces, a map of DAT parameters and a container of iterables. Subclasses supply
 * format-specific parsing, serialization, result processing and graphing. Static checks inspect
 * raw model text to tell localizer, glideslope, VOR and DME input apart. A run syncs the
 * iterables, calls iterate until it returns false, then unsyncs them, while validation methods
 * check traces and scatterer group sizes against the wavelength beforehand.
 */
package selvinia.DataStructures;

import Geom.LatLongCoord;
import Geom.Vec3;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import selvinia.DataStructures.FacilityInfo.FacilityInfo;
import selvinia.DataStructures.FlightParameters.FlightParameters;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.ModelingParameters.ModelingParameters;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.DataStructures.Scatterers.ScattererGroupBase;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceDME;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceVOR;
import selvinia.DataStructures.Scatterers.ScattererGroupVORWires;
import selvinia.DataStructures.Scatterers.ScattererGroupWires;
import selvinia.DataStructures.Scatterers.Wires.SCWire;
import selvinia.DataStructures.Scatterers.Wires.SCWireVOR;
import selvinia.DataStructures.Traces.PreTrace;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.ILSCalcQueue;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.scattererIterators.IteratorSGIGroupTheta;
import selvinia.Iterators.scattererIterators.IteratorSGIGroupX;
import selvinia.Iterators.scattererIterators.IteratorSGIGroupY;
import selvinia.Iterators.scattererIterators.IteratorSGIGroupZ;
import selvinia.Iterators.scattererIterators.IteratorScattererGroupHeight;
import selvinia.JCCBI.JCCBIDataSheet;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAConst.SELVINIAConst;
import selvinia.Version;

import org.jfree.data.xy.XYDataset;

//\brief  Represents all data for a simulation... i.e. an instance of this class has all the parameters defined to run a model
public abstract class NPPM {
	/**
	 * These stay null until a setter or a subclass assigns them, and the getters hand back the
	 * same objects, so callers share and change them in place.
	 */
	FacilityInfo fi = null;
	FlightParameters fp = null;
	ModelingParameters mp = null;
	//change below to ScattererGroupInstanceLocOrGS
	ArrayList<ScattererGroupInstanceILS> sgLOCorGS =null;
	ArrayList<ScattererGroupInstanceVOR> sgVOR = null;
	ArrayList<ScattererGroupInstanceDME> sgDME = null;
	ArrayList<PreTrace> traces = null;

	/**
	 * Fallback origin, returned by getOriginLatLon only while fi is null.
	 */
	LatLongCoord originLatLon = new LatLongCoord(39.2118928, -82.2292554);

	//keeps track of the current dat params
	DatEnvironmentMap env = new DatEnvironmentMap();

	/**
	 * Holds every iterable that setup and iterate loop over; it is built here with a null
	 * argument.
	 */
	IterableContainer iterables = new IterableContainer(null);

	public abstract String getModelType();

	public LatLongCoord getOriginLatLon() {
		//the model's origin is the facility's threshold, which the model file keeps
		return fi != null ? fi.getThresholdLatLng() : originLatLon;
	}

	public FacilityInfo getFacilityInfo() {
		return fi;
	}

	public void setFacilityInfo(FacilityInfo fi) {
		this.fi = fi;
	}

	public FlightParameters getFlightParameters() {
		return fp;
	}

	public void setFlightParameters(FlightParameters fp) {
		this.fp = fp;
	}

	public ModelingParameters getModelingParameters() {
		return mp;
	}

	public void setModelingParameters(ModelingParameters mp) {
		this.mp = mp;
	}

	//loads datContents into instance of this SELVINIA model, given this is a pure SY1500M data input file
	public void fromString( String datContents ) throws Exception {}

	//updates the environment map prior to writing out dat file via toStringILSCalc
	public void updateEnvMapPriorToSerializationViaToStringILSCalc() {
		// The view writes into env first, then the facility info when one is set.
		SELVINIAApp.getSELVINIAView().updateEnvMapPriorToSerializationViaToStringILSCalc(env);

		if ( fi != null ) {
			fi.updateEnvMapPriorToSerializationViaToStringILSCalc(env);
		}

		// Version and hardware id are written on every call, after the view and facility entries.
		env.getMap().put("OUNPPM_VERSION", Version.getFileVersionInfo());
		env.getMap().put("OUNPPM_HARDWARE_ID", Integer.toString( SELVINIAConst.getSerialNumber() ) );

		// Runs after the new entries are added, as the last step before serialization.
		env.removeOldIterationData();
	}

	public void clearMostRecentlyAppliedAirportSelviniaDatasheet(){
		fi.setMostRecentlyAppliedAirNavDataSheet(null);
		// Clears both the facility's own record and the env entry, so the next serialization
		// carries a null under this key.
		env.getMap().put("FacilityInfo_mostRecentlyAppliedAirNavDataSheet", null);
	}

	//loads datContents into instance of this SELVINIA model, given a model produced by "Export to Specified Calculation Engine" (i.e. ILSCalc)
	public void fromStringILSCalc( String dat ) throws Exception {
		// The base version only refills env from the text; nothing else of the model is read here.
		parseAdditionalParamsFromDAT(dat);
		System.out.println("NPPM::fromStringILSCalc( String dat )... Parsed Additional Params from Dat...");
	}

	//converts this class into something that can be fed directly to ILSCalc for simulation
	public ArrayList<String> toStringILSCalcIterations(){
		// Base version yields no iterations; subclasses that serialize must override it.
		return new ArrayList<String>();
	}

	public abstract ArrayList<SGI> getScattererGroupInstancesGeneric();

	public ArrayList<ScattererGroupInstanceILS> getScattererGroupInstances() {
		return this.sgLOCorGS;
	}

	public void setScattererGroupInstances(ArrayList<ScattererGroupInstanceILS> sgis) {
		this.sgLOCorGS = sgis;
	}

	public ArrayList<ScattererGroupInstanceVOR> getScattererGroupInstancesVOR() {
		return this.sgVOR;
	}

	public ArrayList<ScattererGroupInstanceDME> getScattererGroupInstancesDME() {
		return this.sgDME;
	}

	public ArrayList<PreTrace> getTraces() {
		return this.traces;
	}

	@Override
	public String toString() {
		return "Not Done";
	}

	public String toStringILSCalc() {
		return "NOT DONE - toStringILSCalc";
	}


	public String toStringILSCalcModifyForDoppler() {
		return "PLEASE Overload in child class";
	}

	public abstract boolean applySELVINIADataSheetToNPPMModel(JCCBIDataSheet dataSheet);

	public static boolean isLocalizerDataModel(String modelDat){
		// True only when the header line occurs exactly once and text follows it. "a\nSY System
		// Parameters loc x\nrest" splits into "a" and "\nrest", giving true. A header on the last
		// line leaves one piece after trailing empties are dropped, so the result is false. Two
		// headers give three pieces, also false. The match is case-sensitive, and .* stops at the
		// line end.
		String[] s = modelDat.split("\\s*SY\\s+System\\s+Parameters\\s+loc.*");
		if ( s.length == 2 ) {
			return true;
		} else {
			return false;
		}
	} 
	public static boolean isGlideslopeDataModel(String modelDat){
		// Same one-header test as isLocalizerDataModel, but for "gs".
		String[] s = modelDat.split("\\s*SY\\s+System\\s+Parameters\\s+gs.*");
		if ( s.length == 2 ) {
			return true;
		} else {
			return false;
		}
	}
	public static boolean isVORDataModel(String modelDat){
		modelDat = modelDat.trim();
		String[] r = modelDat.split("\\n");
		if ( r.length < 1 ){
			return false;
		}

		// Only the first non-blank line is tested: nine whitespace-separated tokens give true,
		// while eight or ten give false.
		String[] s = r[0].trim().split("\\s+");
		if ( s.length == 9 ) {
			System.out.println("file contents appears like a VOR formatted file... Trying to parse it...");
			return true;
		} else {
			System.out.println("isVORDataModel() first line is not comprised of standard 9 values");
			return false;
		}
	}
	public static boolean isDMEDataModel(String modelDat){
		modelDat = modelDat.trim();
		// Exact, case-sensitive prefix test on the trimmed text.
		if ( modelDat.startsWith("*******************MLS MATHEMATICAL MODEL INPUT DATA FILE***********************") ) 
		{
			return true;
		} else {
			return false;
		}
	}

	//loads a list of DATParams into memory
	protected void parseAdditionalParamsFromDAT(String filename){
		// env is recreated if it was cleared, so populateFromDatFile always has a target. The
		// argument is the text the caller passes; fromStringILSCalc passes the DAT contents.
		if ( env == null ) {
			env = new DatEnvironmentMap();
		}
		env.populateFromDatFile(filename);
	}	
	
	public DatEnvironmentMap getEnvironmentMap(){
		return env;
	}	
	
	public IterableContainer getIterables(){
		return iterables;
	}

	//returns a list of IFaceIterables that are non-default and active
	public ArrayList<IFaceIterable> scanForDefaults(){
		System.out.println("Scanning for defaults");
		// Keeps an entry only when it is both non-default and active, and prints each entry's
		// default flag as it scans.
		ArrayList<IFaceIterable> temp = new ArrayList<IFaceIterable>();
		for ( int i =0; i < iterables.size(); i++){
			System.out.println( iterables.toString(i) + " " + iterables.isDefault(i));
			if ( (! iterables.isDefault(i))  && iterables.get(i).isActive() ){
				temp.add( iterables.get(i) );
			}			
		}
		return temp;	
	}
	
	//runs the iteration step, will cycle through all iterations
	public boolean iterate()
	{	
		int index = 0;

		// The active list is rebuilt on every call, so activations changed between calls take
		// effect on the next step.
		ArrayList<IFaceIterable> actives = new ArrayList<IFaceIterable>();
		for ( int i =0; i < iterables.size(); i++){
			if ( iterables.get(i).isActive() ){
				actives.add( iterables.get(i) );
			}			
		}

		// Calls nextIteration on each active iterable in order and stops at the first that returns
		// false. With three actives, if the first returns true and the second false, index ends at
		// 1 and the method returns true, leaving the third untouched.
		while ( index < actives.size() )	{
			if ( !actives.get(index).nextIteration() ) {
				break;
			}
			++index;
		}
			
		// Only when every active returned true does index reach the list size. That also happens
		// at once when nothing is active, and it ends the loop.
		if ( index == actives.size() ){
			//all iterations are done
			return false;
		}
		return true;
	}	
	
	public void initializeIterablesForThisLoop(){
		// Call before a run loop so each iterable captures its starting state.
		for ( int i =0; i < iterables.size(); i++){
			iterables.get(i).sync();			
		}
	}
	
	public void resyncIterablesWithOriginalState() {
		// Counterpart of initializeIterablesForThisLoop, called after a run loop.
		for ( int i =0; i < iterables.size(); i++ ) {
			iterables.get(i).unsync();
		}
	}

	//\brief intended to output the state of iteration to DAT file, records state of what is being iterated inside dat file
	protected String outputIterationData(){
		String s = "";

		// The container's serialized form replaces the empty start value.
		s = iterables.toStringILSCalc();
		
		return s;
	}

	
	public abstract SimulationResults processCalculationInstance(ILSCalcQueue.CalcInstance currCalcInstance);

	//outputs overloaded results graphs
	public abstract ChartFrameSELVINIA graphSimulationResults(SimulationResults results, ArrayList<XYDataset> datasets);

	public boolean checkForTerminatingErrors(){
		// True means the run must stop; it also shows a modal dialog, so this needs a UI context.
		if ( getTraces().isEmpty() ){
			JOptionPane.showMessageDialog(null, "Model will not run without at least one trace.  Please add a trace under the Traces tab.");
			return true;
		}
		return false;
	}

	//if any trace parameters set is not the same as the flight parameters set
	public abstract boolean verifyValidTraceParametersGivenFlightParameters();
	
	/**
	 * False on the first non-wire group whose bounding box is too small, and true for an empty
	 * list. The xy size is the box's horizontal diagonal. For example, lx=3 and ly=4 give 5 ft,
	 * which fails against a 6 ft wavelength. A height of 2.9 ft fails against a 3 ft wavelength
	 * even if the diagonal passes.
	 */
	public boolean verifyNoScattererGroupsHaveSizeShorterThanSelviniaWavelength( 
		double wavelengthFt ){
		
		//check each scatterer group to see if each one is made of a size larger than the wavelength
		// diameter of the minimum distance circle
		
		// wire groups are skipped here, they are checked against 0.1 wavelength separately
		
		ArrayList<SGI> sgi = getScattererGroupInstancesGeneric();
		
		for ( int i =0; i < sgi.size(); i++ ){
			ScattererGroupBase b = sgi.get(i).getScatGrp();
			if ( (b instanceof ScattererGroupWires) || (b instanceof ScattererGroupVORWires) ){
				// not checked here
			}
			else {		
				Vec3 lxlylz = b.getBoundingBox().getlxlylz();
				double heightFt = lxlylz.z;
				double xyDistFt = Math.sqrt( (lxlylz.x*lxlylz.x) + (lxlylz.y*lxlylz.y) );
				if ( xyDistFt < wavelengthFt || heightFt < wavelengthFt ){
					//model has fault 
					return false;
				}
			}		
		}
		
		return true;
	}

	//checks that no wire in a wire scatterer group has a diameter greater than 0.1 wavelength
	public boolean verifyNoWireScattererGroupsHaveSizeShorterThanOneTenthSelviniaWavelength( 
		double wavelengthFt ){
		
		
		ArrayList<SGI> sgi = getScattererGroupInstancesGeneric();
		
		// False once any wire's diameter exceeds a tenth of the wavelength, and equality passes.
		// For a 3 ft wavelength the limit is 0.3 ft, so 0.3 passes and 0.31 fails. Non-wire groups
		// and empty lists give true.
		for ( int i =0; i < sgi.size(); i++ ){
			ScattererGroupBase b = sgi.get(i).getScatGrp();
			if ( (b instanceof ScattererGroupWires) || (b instanceof ScattererGroupVORWires) ){
				
				if ( b instanceof ScattererGroupWires ){
					ScattererGroupWires group = (ScattererGroupWires)b;
					
					ArrayList<SCWire> wires = group.getScatterers();
					
					for ( int j =0; j < wires.size(); j++ ){
						SCWire wire = wires.get(j);
						if ( wire.getDiameterFt() > 0.1*wavelengthFt ){
							return false;
						}
					}					
				}
				else if ( b instanceof ScattererGroupVORWires ){
					ScattererGroupVORWires group = (ScattererGroupVORWires)b;
					
					ArrayList<SCWireVOR> wires = group.getScatterers();
					
					for ( int j =0; j < wires.size(); j++ ){
						SCWireVOR wire = wires.get(j);
						if ( wire.getDiameterFt() > 0.1*wavelengthFt ){
							return false;
						}
					}					
				}				
			}
			else {	
				//don't check
			}		
		}
		
		return true;
	}	
	
	public abstract double getShortestWavelengthFtOfCurrentSelvinia();

	//iterators over the position, rotation and height of the scatterer groups
	
	IteratorSGIGroupX xit = null;
	IteratorSGIGroupY yit = null;
	IteratorSGIGroupZ zit = null;
	IteratorSGIGroupTheta thit = null;
	IteratorScattererGroupHeight hit = null;
	
	public IteratorSGIGroupX getXIterator(){
		return xit;
	}
	public void setXIterator( IteratorSGIGroupX x ){
		xit = x;
	}
	public IteratorSGIGroupY getYIterator(){
		return yit;
	}	
	public void setYIterator( IteratorSGIGroupY x ){
		yit = x;
	}
	public IteratorSGIGroupZ getZIterator(){
		return zit;
	}	
	public void setZIterator( IteratorSGIGroupZ x ){
		zit = x;
	}
	public IteratorSGIGroupTheta getThetaIterator(){
		return thit;
	}
	public void setThetaIterator( IteratorSGIGroupTheta x ){
		thit = x;
	}
	public IteratorScattererGroupHeight getHeightIterator(){
		return hit;
	}
	public void setHeightIterator( IteratorScattererGroupHeight x ){
		hit = x;
	}

	//activates all scatterer group iterators	
	public void activateScattererGroupIterators(){
		// Only the ILS list is checked here, so a model whose ILS list is empty activates nothing,
		// whatever its VOR or DME lists hold.
		if ( getScattererGroupInstances().isEmpty() ){
			return;
		}
		
		// Any null iterator triggers initialization, which creates only the missing ones and keeps
		// those already set.
		if ( (xit==null) || (yit==null) || (zit==null)
		|| (thit==null) || (hit==null) ){
			this.initializeScattererGroupIterators();
		
		}
		// Iterators whose total iteration count is 1 are left as they are, both here and in
		// deactivateScattererGroupIterators.
		if ( xit.getTotalIterations() != 1 ){
			xit.activate(this);
		}
		if ( yit.getTotalIterations() != 1 ){
			yit.activate(this);
		}		
		if ( zit.getTotalIterations() != 1 ){
			zit.activate(this);
		}	
		if ( thit.getTotalIterations() != 1 ){
			thit.activate(this);
		}	
		if ( hit.getTotalIterations() != 1 ){
			hit.activate(this);
		}
	}	
	public void deactivateScattererGroupIterators(){
		// Unlike activateScattererGroupIterators, there is no early return for an empty scatterer
		// list here.
		if ( (xit==null) || (yit==null) || (zit==null)
		|| (thit==null) || (hit==null) ){
			this.initializeScattererGroupIterators();
		}		
		
		if ( xit.getTotalIterations() != 1 ){
			xit.deactivate(this);
		}
		if ( yit.getTotalIterations() != 1 ){
			yit.deactivate(this);
		}		
		if ( zit.getTotalIterations() != 1 ){
			zit.deactivate(this);
		}	
		if ( thit.getTotalIterations() != 1 ){
			thit.deactivate(this);
		}	
		if ( hit.getTotalIterations() != 1 ){
			hit.deactivate(this);
		}
	}
	/**
	 * Each missing iterator is created with the same arguments (0, 0, 1) and bound to this model.
	 */
	public void initializeScattererGroupIterators(){
		if ( xit == null ){
			xit = new IteratorSGIGroupX( 0, 0,1, this );
		}
		if ( yit == null ){
			yit = new IteratorSGIGroupY( 0, 0,1, this );
		}		
		if ( zit == null ){
			zit = new IteratorSGIGroupZ( 0, 0,1, this );
		}
		if ( thit == null ){
			thit = new IteratorSGIGroupTheta( 0, 0,1, this );
		}		
		if ( thit == null ){
			thit = new IteratorSGIGroupTheta( 0, 0,1, this );
		}
		if ( hit == null ){
			hit = new IteratorScattererGroupHeight( 0, 0,1, this ); 
		}
	}
	
	
	/**
	 * Same bounding-box walk as the wavelength check, but against a fixed 0.01 ft floor. A group
	 * 0.005 ft tall makes the method return false, and wire groups are never tested.
	 */
	public boolean verifyNoScattererGroupsHaveSizeOfZero(){
		
		ArrayList<SGI> sgi = getScattererGroupInstancesGeneric();
		
		for ( int i =0; i < sgi.size(); i++ ){
			ScattererGroupBase b = sgi.get(i).getScatGrp();
			if ( (b instanceof ScattererGroupWires) || (b instanceof ScattererGroupVORWires) ){
				// wire groups are not checked
			}
			else {		
				Vec3 lxlylz = b.getBoundingBox().getlxlylz();
				double heightFt = lxlylz.z;
				double xyDistFt = Math.sqrt( (lxlylz.x*lxlylz.x) + (lxlylz.y*lxlylz.y) );
				double epsilon = 0.01; //in feet
				if ( xyDistFt < epsilon || heightFt < epsilon ){
					//model has fault 
					return false;
				}
			}		
		}
		
		return true;
	}
	
}
