package selvinia.DataStructures.Scatterers;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.io.File;
import java.util.ArrayList;

import selvinia.DataStructures.FacilityInfo.FILocalizer;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.Wires.SCWire;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.Widgets.FrameIteratorScattererXYZAngle;
import selvinia.Iterators.scattererIterators.IteratorSGIRotation;
import selvinia.Iterators.scattererIterators.IteratorSGIX;
import selvinia.Iterators.scattererIterators.IteratorSGIY;
import selvinia.Iterators.scattererIterators.IteratorSGIZ;
import selvinia.Iterators.scattererIterators.IteratorScattererHeight;
import selvinia.SELVINIAApp;

/**
 * This class represents an instance of a Scatterer Group. The Scatterer
 * Group instance manages information about the Scatterer Group including in use
 * state, location and rotation. 
 */
public class ScattererGroupInstanceILS extends SGI
{
	protected ScattererGroupBase g = null;
		
	FrameIteratorScattererXYZAngle fis = null;


	/**
	 * Constructs a ScattererGroupInstance.
	 * @param g - a scatterer group.
	 */
	public ScattererGroupInstanceILS(ScattererGroupBase g)
	{
		this.g = g;
	}
	/**
	 * Returns the Scatterer Group instantiated with this instance. 
	 * @return the instantiated Scatterer Group.
	 */
	@Override
	public ScattererGroupBase getScatGrp()
	{ return g; }
	/**
	 * Sets the group represented by this instance.
	 * @param g
	 */
	@Override
	public void setScattererGroup(ScattererGroupBase g)
	{ this.g = g; }
	/**
	 * Returns the Scatterer Group cast to a Plate Scatterer Group. 
	 * @return the instantiated Scatterer Group.
	 */
	public ScattererGroupPlates getScattererGroupPlates()
	{ return (ScattererGroupPlates)g; }	
	/**
	 * Returns the Scatterer Group cast to a Plate VOR Scatterer Group. 
	 * @return the instantiated Scatterer Group.
	 */
	public ScattererGroupVORPlates getScattererGroupVORPlates()
	{ return (ScattererGroupVORPlates)g; }	
	/**
	 * Returns the Scatterer Group cast to a Plate DME Scatterer Group. 
	 * @return the instantiated Scatterer Group.
	 */
	public ScattererGroupDMEPlates getScattererGroupDMEPlates()
	{ return (ScattererGroupDMEPlates)g; }	
	/**
	 * Returns the Scatterer Group cast to a Wire Scatterer Group. 
	 * @return the instantiated Scatterer Group.
	 */
	public ScattererGroupWires getScattererGroupWires()
	{ return (ScattererGroupWires)g; }	
	/**
	 * Returns the Scatterer Group cast to a Wire VOR Scatterer Group. 
	 * @return the instantiated Scatterer Group.
	 */
	public ScattererGroupVORWires getScattererGroupVORWires()
	{ return (ScattererGroupVORWires)g; }	
	/**
	 * Returns the type of the Scatterer Group.
	 * @return the type of the Scatterer Group
	 */
	public String getScatType()
	{ return g.getType(); }
	/**
	 * Returns the angle (direction) that the Scatterer Group is pointed toward.
	 * @return the angle (direction) that the Scatterer Group is pointed toward.
	 */
	@Override
	public double getAngleDeg()
	{ return angleDeg; }
	/**
	 * Sets the angle (direction) that the Scatterer Group is pointed toward.
	 * @param angleDeg 
	 */
	@Override
	public void setAngleDeg( double angleDeg )
	{ this.angleDeg = angleDeg; }
	/**
	 * Returns whether the Scatterer Group is currently considered "in use".
	 * @return whether the Scatterer Group is currently "in use".
	 */
	@Override
	public boolean isInUse()
	{ return inUse; }
	/**
	 * Sets whether the Scatterer Group is currently in use.
	 * @param inUse
	 */
	public void isInUse(boolean inUse)
	{ 
		// The field is set before branching because the re-activation and de-activation steps only
		// act when this instance is iterating.
		this.inUse = inUse;
		if(this.inUse)
			reactivatePossibleScatterers();
		else
			deactivatePossibleScatterers();
	}
	
	/**
	 * Converts this ScattererGroupInstance into a String in ILSCalc format. 
	 * @return this ScattererGroupInstance as an ILSCalc String.
	 */
	public String toStringToILSCalc()
	{		
		ScattererGroupBase transformedGrp = transformToGlobalPosition();
		int inUseInt = 0;
		if(isInUse())
			inUseInt = 1;
		
		// The ILSCalc rotation is written with the opposite sign to angleDeg, and the loader
		// negates it again when reading, so a save and reload keeps the same angle. For example,
		// an angleDeg of 30 is written as -30.
		double rot = ( angleDeg * -1.0 );
		String s = "";
		if(g.getComments().length()==0)
			s += "CM   " + g.getFileName() + "\n";
		else
			s += g.getComments() + "\n";
				
		// The fields are written as in-use flag, x, y, rotation, z, then a trailing 0.
		// loadFromILSCalcString reads x, y, rotation and z at positions 1, 2, 3 and 4, so the two
		// methods must change together.
		s	+= "CM   " + inUseInt + "   " + offsetFt.x +
			"   " + offsetFt.y +
			"   " + rot +
			"   " + offsetFt.z +
			"   0";
		
		// Shift down by the localizer's elevation difference from threshold
		double zoffset = 0;
		// For any facility that is not a localizer, zoffset stays 0 and the second transform moves
		// nothing.
		if( SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() instanceof FILocalizer )
			zoffset = ( ( ( FILocalizer )SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() ).getAntennaArray().getAADataCourse().getElevationDifferenceFromThreshold() );

		// This second pass works on the group already placed by offsetFt and angleDeg. It adds no
		// rotation and only lowers every scatterer by the localizer elevation difference. For
		// example, a difference of 12 ft lowers z by 12.
		transformedGrp = transformedGrp.transformToGlobalPosition( true, new Vec3( 0, 0, -zoffset ), 0.0 );

		transformedGrp.setComments( s );
		
		// A group that is not in use is still written out. Only its plates are marked "Skip", on
		// the transformed copy. Wires get no flag.
		if( !isInUse() )
		{
			for( int i = 0; i < transformedGrp.getScattererCount(); i++ )
			{
				if( transformedGrp.get( i ) instanceof SCPlate )
				{	
					SCPlate p = ( SCPlate )transformedGrp.get( i );
					p.setFieldFlag( "Skip" );
				}
				else if( transformedGrp.get( i ) instanceof SCWire )
				{
				}
			}
		}
		return transformedGrp.toStringToILSCalc();
	}
	/**
	 * Transforms the Scatterer Group corner locations according to the 
	 * total location offset and rotation of this Scatterer Group 
	 * instance.  {@link #offsetFt} and {@link #angleDeg} are both 
	 * applied to the corner positions of each Scatterer in the group. 
	 * @return the transformed Scatterer Group. 
	 */
	public ScattererGroupBase transformToGlobalPosition()
	{
		// The single-argument form uses only the bottom vertices for the dat output.
		return transformToGlobalPosition( true );
	}

	/**
	 * Transforms the Scatterer Group corner locations according to the 
	 * total location offset and rotation of this Scatterer Group 
	 * instance.  {@link #offsetFt} and {@link #angleDeg} are both 
	 * applied to the corner positions of each Scatterer in the group. 
	 * @param useBottomVertsOnlyForGeneratingDatOutput - whether only the bottom vertices are used for the dat output
	 * @return the transformed Scatterer Group.
	 */
	@Override
	public ScattererGroupBase transformToGlobalPosition( boolean useBottomVertsOnlyForGeneratingDatOutput )
	{
		double rotationAngle = this.angleDeg;
		return g.transformToGlobalPosition( useBottomVertsOnlyForGeneratingDatOutput, offsetFt, rotationAngle );
	}

	
	
	/**
	 * Loads an arraylist of SGIs by parsing the input string.
	 * @param modelDatContents - The model.dat contents as a string. 
	 * @return An array list of SGIs.
	 * @throws Exception
	 */
	public static ArrayList< ScattererGroupInstanceILS > loadFromILSCalcString( String modelDatContents ) throws Exception
	{
		ArrayList< ScattererGroupInstanceILS > l = new ArrayList< ScattererGroupInstanceILS >();
        // Any text before the first "SG" line is dropped, which is why the loop starts at 1. With
        // no "SG" line at all, the result is an empty list.
        String[] s = modelDatContents.split( "\\nSG\\s+" );
        if( s.length < 2 )
        {
        	System.out.println( "ScattererGroupInstance::loadFromILSCalcString()... Invalid Scatterer Group parameters... Not loading any scatterers..." );
        	return l;
        }
        for( int i = 1; i < s.length; i++ )
		{
        	// t[1] must be the first CM line, which holds the file name, and t[2] the offset line.
        	// A group with fewer than two CM lines makes this indexing throw.
        	String[] t = s[ i ].split( "\\nCM\\s+" );
            String[] u = t[ 1 ].split( "\\s+" );

            // Rejoin the file name tokens up to the ".psc" extension
            String concat = "";
            // File names containing spaces are split by the whitespace split. Tokens are rejoined
            // with single spaces up to the first token ending in .psc or .wrs. Runs of spaces
            // collapse to one, and a name with neither extension takes every token on the line.
            for( int j = 0; j < u.length; j++ )
            {
            	concat = concat.concat( u[ j ] );
            	if( concat.toLowerCase().endsWith( ".psc" ) || concat.toLowerCase().endsWith( ".wrs" ) )
            	{
            		break;
            	}
            	concat = concat.concat( " " );
            }
            String fileName = concat.trim();
			// A bare file name is placed under ./para/. A path that already contains ./para/ is
			// kept. Any other path is made relative to user.dir, and if that conversion throws,
			// the path stays as read.
			if( ( !fileName.contains( "\\" ) ) && ( !fileName.contains( "/" ) ) )
				fileName = "./para/" + fileName;
			else if( ( fileName.contains( "./para/" ) ) || ( fileName.contains( ".\\para\\" ) ) )
			{
				System.out.println( "relative fileName (was already relative): '" + fileName + "'" );
				// fileName is already relative
			}
			else
			{
				File fabsolutefN = new File( "." );   

				try
				{
					String strCwd = System.getProperty( "user.dir" ) +  "/";

					fileName = NAVAIDUtil.convertToRelativePath( fileName, strCwd );
					System.out.println( "relative fileName is '" + fileName + "'..." );
				}
				catch( Exception e )
				{
					
				}
				 
			}
            ScattererGroupInstanceILS sgi = null;
			// Every name not ending in "wrs", whatever its case, is loaded as a plate group.
			if( fileName.toLowerCase().endsWith( "wrs" ) )
			{
				ScattererGroupWires sgwires = new ScattererGroupWires( fileName );
				sgi = new ScattererGroupInstanceILS( sgwires );
			}
			else
			{
				ScattererGroupPlates sg = new ScattererGroupPlates( fileName );
				sgi = new ScattererGroupInstanceILS( sg );
			}

            // Load the offset info.
            u = t[ 2 ].split( "\\s+" );
                
            int inUse = NAVAIDUtil.toInt( u[ 0 ] );
            // Only the value 1 marks the group in use. Any other number loads it as not in use.
            if( inUse == 1 )
            	sgi.isInUse( true );
            else
            	sgi.isInUse( false );
            Vec3 offset = new Vec3( NAVAIDUtil.toDouble( u[ 1 ] ), NAVAIDUtil.toDouble( u[ 2 ] ), NAVAIDUtil.toDouble( u[ 4 ] ) );
            sgi.setOffsetFt( offset );
            sgi.setAngleDeg( -1.0 * NAVAIDUtil.toDouble( u[ 3 ] ) );            

			l.add( sgi );
		}
		return l;
	}
	
	
	/*
	 * Iterator Methods
	 */
	
	/**
	 * Returns whether iterators iterate over this ScattererGroupInstance's location and rotation ranges.
	 * @return whether this instance is iterating
	 */
	@Override
	public Boolean isIterating()
	{ return isIterating; }
	/**
	 * Informs iterators whether to iterate over this ScattererGroupInstance's location and rotation ranges.
	 * @param isIterating
	 */
	@Override
	public void isIterating(boolean isIterating)
	{
		isIterating(isIterating, SELVINIAApp.getSELVINIAView().navModel);
	}
	/**
	 * Informs iterators whether to iterate over this ScattererGroupInstance's location and rotation ranges.
	 * @param isIterating
	 * @param nppm
	 */
	@Override
	public void isIterating(boolean isIterating, NPPM nppm)
	{
		this.isIterating = isIterating;
		if(this.isIterating)
		{
			// An instance that is not in use only gets default iterators, and only the first time.
			// These are not added to the model.
			if(inUse)
				activateIterators(nppm);
			else if(xit==null)
				initializeIterators(nppm);
				
			// The iterator frame is only opened for the application's own model. In group mode,
			// this instance's own iterators are taken out of the model before the shared frame
			// confirms the group.
			if((nppm != null)&&(nppm == SELVINIAApp.getSELVINIAView().navModel))
			{
				if(SELVINIAApp.getSELVINIAView().getIterateIndividual())
				{
					fis = new FrameIteratorScattererXYZAngle(this);
					fis.setLocationByPlatform(true);
					fis.setVisible(true);
				}
				else
				{
					deactivateIterators(nppm);
					
					fis = new FrameIteratorScattererXYZAngle(nppm);
					fis.confirmGroup();
				}
			}
		}
		else
		{
			// The frame is disposed before the iterators are removed from the model.
			if(fis != null)
				fis.dispose();
			deactivateIterators(nppm);
		}
	}
	
	/**
	 * Reactivates this Scatterer Group instance's Iterators - this is called
	 * when the in use toggle is on.
	 */
	protected void reactivatePossibleScatterers()
	{
		if(isIterating())
		{
			activateIterators();
		}
	}
	/**
	 * Deactivates this Scatterer Group instance's Iterators - this is called
	 * when the in use toggle is off.
	 */
	protected void deactivatePossibleScatterers()
	{
		if(isIterating)
		{
			deactivateIterators();
		}
	}
	/**
	 * Activates all iterators for the current SELVINIA app's model.
	 */
	protected void activateIterators()
	{
		activateIterators(SELVINIAApp.getSELVINIAView().navModel);
	}
	/**
	 * Deactivates all iterators for the current SELVINIA app's model.
	 */
	protected void deactivateIterators()
	{
		deactivateIterators(SELVINIAApp.getSELVINIAView().navModel);
	}
	/**
	 * Loads ScattererGroupInstanceILS iterators with default values.
	 * 
	 */
	@Override
	protected void initializeIterators(NPPM nppm)
	{
		// Every iterator is created with the arguments 0, 0 and 1 and refers back to this
		// instance.
		xit = new IteratorSGIX(0, 0, 1, this);
		yit = new IteratorSGIY(0, 0, 1, this);
		zit = new IteratorSGIZ(0, 0, 1, this);
		thit = new IteratorSGIRotation(0, 0, 1, this);
		hit = new IteratorScattererHeight(0, 0, 1, this);
		if(SELVINIAApp.getSELVINIAView().navModel == null && nppm == SELVINIAApp.getSELVINIAView().navModel)
		{
		}
	}
	/**
	 * Returns this Scatterer Group Instance's X-Axis Iterator for iterating over X
	 * @return Scatterer Group Instance's iterator - ItertorSGIX
	 */
	@Override
	public IteratorSGIX getXIterator()
	{ return xit; }
	/**
	 * Returns this Scatterer Group Instance's Y-Axis Iterator for iterating over Y
	 * @return Scatterer Group Instance's iterator - ItertorSGIY
	 */
	@Override
	public IteratorSGIY getYIterator()
	{ return yit; }	
	/**
	 * Returns this Scatterer Group Instance's Z-Axis Iterator for iterating over Z
	 * @return Scatterer Group Instance's iterator - ItertorSGIZ
	 */
	@Override
	public IteratorSGIZ getZIterator()
	{ return zit; }	

	/**
	 * Returns this Scatterer Group Instance's iterator for the angle the group is pointed at
	 * @return ScattererGroupinstance's angle iterator - IteratorSGIRotation
	 */
	@Override
	public IteratorSGIRotation getThetaIterator()
	{ return thit; }

	/**
	 * Returns this Scatterer Group Instance's iterator for the height of the group
	 * @return ScattererGroupinstance's height iterator - IteratorScattererHeight
	 */
	@Override
	public IteratorScattererHeight getHeightIterator()
	{ return hit; }
	/**
	 * Sets the X iterator for this SGI.
	 * @param it - IteratorSGIX
	 * @param nppm - NPPM
	 */
	@Override
	public void setXIterator(IteratorSGIX it, NPPM nppm)
	{
		// The old iterator is removed before the new one is registered, so the model never holds
		// both.
		removeOld(xit, nppm);
		xit = it;
		addNew(xit, nppm);
	}
	/**
	 * Sets the Y iterator for this SGI.
	 * @param it - IteratorSGIY
	 * @param nppm - NPPM
	 */
	@Override
	public void setYIterator(IteratorSGIY it, NPPM nppm)
	{
		removeOld(yit, nppm);
		yit = it;
		addNew(yit, nppm);
	}
	/**
	 * Sets the Z iterator for this SGI.
	 * @param it - IteratorSGIZ
	 * @param nppm - NPPM
	 */
	@Override
	public void setZIterator(IteratorSGIZ it, NPPM nppm)
	{
		removeOld(zit, nppm);
		zit = it;
		addNew(zit, nppm);
	}
	/**
	 * Sets the Theta iterator for this SGI.
	 * @param it - IteratorSGIRotation
	 * @param nppm - NPPM
	 */
	@Override
	public void setThetaIterator(IteratorSGIRotation it, NPPM nppm)
	{
		removeOld(thit, nppm);
		thit = it;
		addNew(thit, nppm);
	}

	/**
	 * Sets the H iterator for this SGI.
	 * @param it - IteratorScattererHeight
	 * @param nppm - NPPM
	 */
	@Override
	public void setHeightIterator(IteratorScattererHeight it, NPPM nppm)
	{
		removeOld(hit, nppm);
		hit = it;
		addNew(hit, nppm);
	}
	/**
	 * Removes the given IFaceIterable from its NPPM, or from the deferred
	 * iterators if no NPPM is given.
	 * @param it - IFaceIterable
	 * @param nppm - NPPM
	 */
	protected void removeOld(IFaceIterable it, NPPM nppm)
	{
		// A null iterator does nothing. The else belongs to the nppm check, so without a model the
		// deferred list is searched instead. Matching is by identity, and only the first match is
		// removed.
		if(it!=null)
		if(nppm != null)
		{
			for(int i = 0; i < nppm.getIterables().size(); i++)
			{
				if(nppm.getIterables().get(i) == it)
				{
					nppm.getIterables().remove(i);
					return;
				}
			}
		}
		else
		{
			for(int i = 0; i < SELVINIAApp.getSELVINIAView().getDeferredIterators().size(); i++)
			{
				if(SELVINIAApp.getSELVINIAView().getDeferredIterators().get(i) == it)
				{
					SELVINIAApp.getSELVINIAView().getDeferredIterators().remove(i);
					return;
				}
			}
		}
	}
	/**
	 * Adds the given IFaceIterable to its NPPM, otherwise to the deferred iterators.
	 * @param it - IFaceIterable
	 * @param nppm - NPPM
	 */
	protected void addNew(IFaceIterable it, NPPM nppm)
	{
		// Without a model, the iterator is queued on the application's deferred list.
		if((nppm != null)&&(!nppm.getIterables().contains(it)))
		{
			nppm.getIterables().add(it);
		}
		else
		{
			SELVINIAApp.getSELVINIAView().getDeferredIterators().add(it);
		}
	}
	/**
	 * Removes all iterators from the current model.
	 */
	public void close()
	{
		// Only the application's current model is cleared. Iterators held on the deferred list or
		// in other models remain there.
		SELVINIAApp.getSELVINIAView().navModel.getIterables().remove(xit);
		SELVINIAApp.getSELVINIAView().navModel.getIterables().remove(yit);
		SELVINIAApp.getSELVINIAView().navModel.getIterables().remove(zit);
		SELVINIAApp.getSELVINIAView().navModel.getIterables().remove(thit);
		SELVINIAApp.getSELVINIAView().navModel.getIterables().remove(hit);
		closed = true;
	}
	/**
	 * Finalizes this group.
	 */
	@Override
	protected void finalize() throws Throwable 
	{
		if(!closed)
		{
		}
		 super.finalize();
	}
}
