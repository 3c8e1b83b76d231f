package selvinia.DataStructures.Scatterers;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import selvinia.DataStructures.DatEnvironmentMap;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMVOR;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.Widgets.FrameIteratorScattererVOR;
import selvinia.Iterators.scattererIterators.IteratorSGIGroundElevation;
import selvinia.Iterators.scattererIterators.IteratorSGIRotation;
import selvinia.Iterators.scattererIterators.IteratorSGIX;
import selvinia.Iterators.scattererIterators.IteratorSGIY;
import selvinia.Iterators.scattererIterators.IteratorSGIZ;
import selvinia.Iterators.scattererIterators.IteratorScattererHeight;
import selvinia.SELVINIAApp;

/**
*   A Scatterer Group Instance for a VOR transmitter (either planar or wire)
*   Also includes building the string output that will be used in the environment file
*/
    
public class ScattererGroupInstanceVOR extends SGI{

    IteratorSGIGroundElevation groundit = null;
        
    //pointer to *do not modify*
    protected ScattererGroupBase g = null;
                
    Double groundElevation = 0.0;
    
    
    @Override
    public double getBearingInRadians(){
	//*important sign note*
	//since we're in a left-hand coordinate system:
	//	increasing azimuth as 0 -> 2PI represents counterclockwise
	//	crawling up vertically on our north calc line represents clockwise rotation from north
	//	so must reverse typical y,x formula
	
	double dy = this.getOffsetFt().y;
	double dx = this.getOffsetFt().x;
	
	// The result is PI/2 - atan2(dy, dx), measured clockwise from +y (north). (0,1) gives 0, (1,0)
	// gives PI/2 and (0,-1) gives PI. It is not wrapped into [0, 2PI): (-1,0.001) gives about
	// -PI/2. A zero offset gives PI/2.
	double d = (Math.atan2(dy, dx) - Math.PI/2);
	return -d;
    }
    
    @Override
    public Vec3 getTransformedOffsetFt(){
	//transform into calculation coordinate system. e.g. shift angle up by 90 degrees
	Vec3 t = new Vec3(this.offsetFt.x, this.offsetFt.y, this.offsetFt.z);
	// This swaps and negates on a copy, so offsetFt is left unchanged. For example, (3,4,5)
	// becomes (4,-3,5).
	double tmp = t.x;
	t.x = t.y;
	t.y = -tmp;
	return t;
    }
    
    @Override
    public ArrayList getAllIteratedPositions(){
	//returns flat list of (y, -x, z) triplets for every combination of x, y and z iterator positions
        ArrayList positions = new ArrayList();
        
        // Before the iterators are initialized the list is empty.
        if(xit == null)
            return positions;
        
        List x = getAllXIteratorPositions();
        List y = getAllYIteratorPositions();
        List z = getAllZIteratorPositions();
        
        // Only numeric position lists are expanded. The result holds 3 * |x| * |y| * |z| values,
        // for example 2 x, 3 y and 1 z give 18.
        if(x.size() > 0 && x.get(0) instanceof Number){
            for(int i=0; i<x.size(); i++){
                for(int j=0; j<y.size(); j++){
                    for(int k=0; k<z.size(); k++){
                        //add y position
			positions.add(y.get(j));
			
                        //negate x position because we're calculating in a left-handed input coord system, but want to feed into right-handed calculation coordinate system
                        positions.add(-1.0* (Double)x.get(i));
                        
                        //add z position
			positions.add(z.get(k));
                    }
                }
            }
        }
        
        return positions;
    }
	
    public void setGroundElevationIterator(IteratorSGIGroundElevation it, NPPM nppm){
	// The old iterator is unregistered before the field is replaced, so it is not left behind in
	// the model or the deferred list.
	removeOld(groundit, nppm);
	groundit = it;
	addNew(groundit, nppm);
    }
    
    public IteratorSGIGroundElevation getGroundElevationIterator(){
	return groundit;
    }
    
    public ScattererGroupInstanceVOR(ScattererGroupBase g){        
        this.g = g;        
    }
        
    @Override
    public ScattererGroupBase getScatGrp(){
        return g;
    }
        
    @Override
    public void setScattererGroup(ScattererGroupBase g){
        this.g = g;
    }
            
    public Double getGroundElevation(){
        return groundElevation;
    }
    
    public void setGroundElevation(Double d){
        this.groundElevation = d;
    }
                   
    public String getScatType(){
        return g.getType();
    }
    
    
    @Override
    public double getAngleDeg(){
        return angleDeg;
    }
    @Override
    public void setAngleDeg(double d){
	angleDeg = d;
    }
    
    @Override
    public boolean isInUse(){
        return inUse;
    }
            
    /**
     * Switching use on or off also re-registers or drops this instance's iterators, but only while
     * it is iterating.
     */
    public void isInUse(boolean inUse){
        this.inUse = inUse;
        if(inUse)
            reactivatePossibleScatterers();
        else
            deactivatePossibleScatterers();
    }
    
    
    @Override
    public Boolean isIterating(){
        return isIterating;
    }
     
    //a string representation formatted for passing to ILS.exe
    public String toStringToILSCalc(){
	// A non-VOR group yields a placeholder string instead of an exception.
	if(!(g instanceof ScattererGroupBaseVOR )){
	    System.out.println("ScattererGroupInstanceVOR.java: toStringILSCalc()... this.g is not instance of ScattererGroupBaseVOR...");
	    return "Not a VOR!";
	}
	
	//transform so Green axis is north (since VOR is a YX cylindrical coordinate and we're dealing with a left-handed coordinate system)
	ScattererGroupBaseVOR transformedGrpGreenIsNorth = ((ScattererGroupBaseVOR)g).transformToGreenAxisAsNorth();
	//transform into global coordinate system
	ScattererGroupBaseVOR transformedGrp = (ScattererGroupBaseVOR) transformedGrpGreenIsNorth.transformToGlobalPosition(true, false, this.offsetFt, this.groundElevation, this.angleDeg);
	
        //number of scatterers
        //1 if this instance is in use, 0 if not
        //north offset ft
        //east offset ft
        //ground elevation ft
        //base elevation ft
        //rotation theta 
        //path to model file
        //model description
        
	int inUseInt = 0;
        if(this.isInUse())
            inUseInt = 1;
                
	// The header carries the raw instance offset and angle, while the lines appended below come
	// from the group already moved to global position.
	double rot = this.angleDeg;
	Vec3 arm = this.offsetFt;
	
	String s = "";	
	// The header line order is count, in-use flag, north (offset y), east (offset x), ground
	// elevation, base elevation, rotation, quoted file name, quoted comments.
	// loadFromILSCalcString reads the fields back by these positions, so both must change
	// together.
	s+= this.g.getScatterers().size() + "   " + inUseInt + "   " + arm.y + "   " + arm.x + "   " + this.groundElevation + "   " + this.offsetFt.z + "   " + rot + "   \"" + NAVAIDUtil.trimFilePathToOnlyFileNameWithFileExtension(g.getFileName()) + "\"   \"" + g.getComments() + "\"\n";
	
	s+= transformedGrp.toStringToILSCalc();
	
	return s;
    }

    /**
     * Unlike the one-argument overload, this one passes no ground elevation.
     */
    public ScattererGroupBase transformToGlobalPosition(){
	return this.g.transformToGlobalPosition(true, this.offsetFt, this.angleDeg);
    }
    
    @Override
    public ScattererGroupBase transformToGlobalPosition(boolean useBottomVertsOnlyForGeneratingDatOutput){
	// By default positive rotation is not counter-clockwise.
	return ((ScattererGroupBaseVOR) this.g).transformToGlobalPosition(useBottomVertsOnlyForGeneratingDatOutput, false, this.offsetFt, this.groundElevation, this.angleDeg);
    }
    public ScattererGroupBase transformToGlobalPosition(boolean useBottomVertsOnlyForGeneratingDatOutput, boolean positiveRotationIsCounterClockwise){
	return ((ScattererGroupBaseVOR) this.g).transformToGlobalPosition(useBottomVertsOnlyForGeneratingDatOutput, positiveRotationIsCounterClockwise, this.offsetFt, this.groundElevation, this.angleDeg);
    }

    //from modelDatContents string (whole file)
    //builds a new instance for each scatterer line found in the file
    public static ArrayList<ScattererGroupInstanceVOR> loadFromILSCalcString(String modelDatContents) throws Exception{
    	ArrayList<ScattererGroupInstanceVOR> result = new ArrayList();
    	
    	String[] lines = modelDatContents.trim().split("\\n+");
    	
    	NAVAIDUtil.toInt(lines[1].trim());
    	
    	ArrayList<Integer> scatIdx = getScatterLineIndices(modelDatContents);
    	
    	for(int i=0; i<scatIdx.size(); i++){
    		
    		//get model file name
    		String[] parts = lines[scatIdx.get(i)].trim().split("\"");
    		
    		// The text between the first pair of quotes is taken as the model file name. A quote
    		// earlier in the line would shift this.
    		String fileName = parts[1];
    		
    		//make path relative to cwd if it contains a directory, otherwise look in ./para
    		if(fileName.contains("\\") || fileName.contains("/")){
    			File f = new File(".");
    			try{
    			    String strCwd = System.getProperty("user.dir") + "/";
				
    			    fileName = NAVAIDUtil.convertToRelativePath(fileName, strCwd);
    			    
    			    System.out.println("relative fileName is '" + fileName + "'...");
    			}catch(Exception e){
				    e.printStackTrace();
				}
    		}
    		else{
    			fileName = "./para/" + fileName;
    		}
    		
    		ScattererGroupInstanceVOR sgi = null;
    		//did this line have .wrs model file?
    		if(fileName.toLowerCase().endsWith("wrs")){
    			//yes
    			ScattererGroupVORWires sgwires = new ScattererGroupVORWires(fileName);
    			sgi = new ScattererGroupInstanceVOR(sgwires);
    		}
    		else{
    			//no... presume is a .dat file instead
    			ScattererGroupVORPlates sg = new ScattererGroupVORPlates(fileName);
    			sgi = new ScattererGroupInstanceVOR(sg);
    		}
    		
    		// The numeric fields are read by position from a whitespace split, so fields 1 to 6
    		// must come before the quoted text.
    		String[] fields = lines[scatIdx.get(i)].trim().split("\\s+");
    		
    		//get inUse flag
    		int inUse = NAVAIDUtil.toInt(fields[1]);
    		
    		//get scatterer Y offset
    		double NorthOffsetFt = NAVAIDUtil.toDouble(fields[2]);
	
    		//get scatterer X offset
    		double EastOffsetFt = NAVAIDUtil.toDouble(fields[3]);
	
    		//get scatterer ground elevation
    		double GroundElevationFt = NAVAIDUtil.toDouble(fields[4]);
	
    		//get scatterer base Z offset
    		double BaseElevationFt = NAVAIDUtil.toDouble(fields[5]);
	
    		//get angle offset in degrees
    		double angleOffsetDeg = NAVAIDUtil.toDouble(fields[6]);
    		
    		
    		// Any value other than 1 marks the instance as not in use.
    		if(inUse == 1)
    			sgi.isInUse(true);
    		else
    			sgi.isInUse(false);
    		
    		// x is east and y is north, matching the y-then-x order written by toStringToILSCalc.
    		Vec3 offset = new Vec3(EastOffsetFt, NorthOffsetFt, BaseElevationFt);
    		sgi.setOffsetFt(offset);
    		
    		sgi.setGroundElevation(GroundElevationFt);
    		
    		sgi.setAngleDeg(angleOffsetDeg);
    		
    		result.add(sgi);
    		
    	}
    	
    	return result;
    }
    
    public static ArrayList<Integer> getScatterLineIndices(String modelDatContents){
    	ArrayList<Integer> idx = new ArrayList();
    	
    	// Only text before the default token is scanned. Lines are split on runs of newlines, as
    	// in loadFromILSCalcString, so blank lines collapse and the indices returned here match
    	// that method's line array.
    	String[] lines = modelDatContents.trim().split(DatEnvironmentMap.getDefaultToken())[0].split("\\n+");
    	
    	//get number of flights
    	
    	int numFlights = NAVAIDUtil.toInt(lines[1].trim());
    	
    	int curIdx = 2 + numFlights;
    	
    	//check if reached end-of-file
    	String[] fields;
    	try{
    	     fields = lines[curIdx].trim().split("\\s+");
    	}catch(Exception e){
    		return idx;
    	}
    	
    	idx.add(curIdx);
		    	
    	//stop once the line is not a scatterer line
    	while(fields.length >= 6){
    		//contains at least 6 token fields separated by space... so might be a scatterer line
    		
    		//get first token = number of scatterers for this model source file
    		int numLines = NAVAIDUtil.toInt(fields[0]);
    		
    		//number of lines associated with this scatter group is (2 * numLines + 1)
    		numLines = (2 * numLines + 1);
    		
    		curIdx += numLines;
    		
    		// The scan ends when the computed line is past the end or has fewer than 6
    		// whitespace-separated tokens.
    		try{
    			String[] parts = lines[curIdx].trim().split("\\s+");
    			if(parts.length < 6)
    				return idx;
    		}
    		catch(Exception e){
    			return idx;
    		}
    		
    		idx.add(curIdx);
    		
    		fields = lines[curIdx].trim().split("\\s+");
    	}
    	    	
    	
    	return idx;
    }
        
    @Override
    public void isIterating(boolean isIterating){
	isIterating(isIterating, SELVINIAApp.getSELVINIAView().navModel);
    }
    @Override
    public void isIterating(boolean isIterating, NPPM nppm){
        // Turning iteration on re-adds the iterators when in use and otherwise creates them once.
        // Turning it off always unregisters them.
        this.isIterating = isIterating;
        
        if(this.isIterating){
            if(inUse){
                //just re-add
                activateIterators(nppm);
            }else{
		//if not yet initialized?
                if(xit == null)
                    initializeIterators(nppm);
            }
                        
	    if(nppm != null){
		// The iterator frames only open for the main view's model. Other models just get their
		// iterators registered.
		if(nppm == SELVINIAApp.getSELVINIAView().navModel){
		    if(SELVINIAApp.getSELVINIAView().getIterateIndividual()){
			//individually iterate each scatterer group
			FrameIteratorScattererVOR fis = new FrameIteratorScattererVOR(this);
			fis.setLocationByPlatform(true);
			fis.setVisible(true);
		    }
		    else{
			//iterate all scatterers together simultaneously
			deactivateIterators(nppm);
			
			FrameIteratorScattererVOR fis = new FrameIteratorScattererVOR((NPPMVOR)nppm);
			fis.confirmGroup();
		    }
		}
            }
        }
        else{
            deactivateIterators(nppm);
	}
    }
    
    //**NPPM compatibility**
    //  these methods provide NavModel-querying functionality from a specific scatterer instance
    //		(e.g. to set up *initial* scatterer instance view --- final views should use master SELVINIAView's NavModel)
    
    protected void reactivatePossibleScatterers(){
        if(isIterating())
            activateIterators();
    }
    protected void deactivatePossibleScatterers(){
        if(isIterating)
            deactivateIterators();
    }
    
    protected void activateIterators(){
	activateIterators(SELVINIAApp.getSELVINIAView().navModel);
    }	
    protected void deactivateIterators(){
	deactivateIterators(SELVINIAApp.getSELVINIAView().navModel);
    }
	
    @Override
    public void activateIterators(NPPM nppm) {
	super.activateIterators(nppm);
        //only activate if we have multiple iterations (otherwise another component already having multiple iterations will trigger its calculation on all components)
        if(groundit.getTotalIterations() != 1)
            groundit.activate(nppm);
    }
        
    @Override
    public void deactivateIterators(NPPM nppm){
	super.deactivateIterators(nppm);
        if(groundit.getTotalIterations() != 1)
            groundit.deactivate(nppm);
    }
    
    
    @Override
    protected void initializeIterators(NPPM nppm) {
        xit = new IteratorSGIX(0.0F, 0.0F, 1.0F, this);
        yit = new IteratorSGIY(0.0F, 0.0F, 1.0F, this);
        zit = new IteratorSGIZ(0.0F, 0.0F, 1.0F, this);
        thit = new IteratorSGIRotation(0.0F, 0.0F, 1.0F, this);
        groundit = new IteratorSGIGroundElevation(0.0F, 0.0F, 1.0F, this);
	hit = new IteratorScattererHeight(0.0F, 0.0F, 1.0F, this);
        
        if(SELVINIAApp.getSELVINIAView().navModel == null && nppm == SELVINIAApp.getSELVINIAView().navModel){
        }        
    }
    
    @Override
    public IteratorSGIX getXIterator(){
        return xit;
    }
    @Override
    public IteratorSGIY getYIterator(){
        return yit;
    }
    @Override
    public IteratorSGIZ getZIterator(){
        return zit;
    }
    @Override
    public IteratorSGIRotation getThetaIterator(){
        return thit;
    }
    @Override
    public IteratorScattererHeight getHeightIterator(){
	return this.hit;
    }
    @Override
    public void setHeightIterator(IteratorScattererHeight it, NPPM nppm){
	throw new UnsupportedOperationException("Not supported yet.");
    }
        
    @Override
    public void setXIterator(IteratorSGIX it, NPPM nppm){
        removeOld(xit, nppm);
        xit = it;
        addNew(xit, nppm);
    }
    @Override
    public void setYIterator(IteratorSGIY it, NPPM nppm){
        removeOld(yit, nppm);
        yit = it;
        addNew(yit, nppm);
    }
    @Override
    public void setZIterator(IteratorSGIZ it, NPPM nppm){
        removeOld(zit, nppm);
        zit = it;
        addNew(zit, nppm);
    }
    @Override
    public void setThetaIterator(IteratorSGIRotation it, NPPM nppm){
        removeOld(thit, nppm);
        thit = it;
        addNew(thit, nppm);
    }
    
    /**
     * Removal is by identity and stops at the first match. A null model means the iterator was
     * parked in the main view's deferred list.
     */
    protected void removeOld(IFaceIterable it, NPPM nppm){
        if(it != null){
            if(nppm != null){
                for(int i=0; i<nppm.getIterables().size(); i++){
                    if(nppm.getIterables().get(i) == it){
                        nppm.getIterables().remove(i);
                        return;
                    }
                }
            }
            else{
                for(int i=0; i<SELVINIAApp.getSELVINIAView().getDeferredIterators().size(); i++){
                    if(SELVINIAApp.getSELVINIAView().getDeferredIterators().get(i) == (IFaceIterable)it){
                        SELVINIAApp.getSELVINIAView().getDeferredIterators().remove(i);
                        return;
                    }
                }
            }
        }
    }
    protected void addNew(IFaceIterable it, NPPM nppm){
        // The contains check keeps an iterator from being listed twice in the model. With no model
        // it goes to the deferred list.
        if(nppm != null && !nppm.getIterables().contains(it))
            nppm.getIterables().add(it);
	else
            SELVINIAApp.getSELVINIAView().getDeferredIterators().add(it);
    }
    
    /**
     * This removes all six iterators from the main view's model, not from any other model they
     * were added to.
     */
    public void close(){
        SELVINIAApp.getSELVINIAView().navModel.getIterables().remove(xit);
        SELVINIAApp.getSELVINIAView().navModel.getIterables().remove(yit);
        SELVINIAApp.getSELVINIAView().navModel.getIterables().remove(zit);
        SELVINIAApp.getSELVINIAView().navModel.getIterables().remove(thit);
        SELVINIAApp.getSELVINIAView().navModel.getIterables().remove(groundit);
	SELVINIAApp.getSELVINIAView().navModel.getIterables().remove(hit);
        
        closed = true;
    }
    
    @Override
    protected void finalize() throws Throwable{
        if(!closed){
        }
        
        super.finalize();
    }
	
}
