package selvinia.DataStructures.Scatterers;

import Geom.Vec3;

import selvinia.DataStructures.NPPM;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.scattererIterators.IteratorSGIRotation;
import selvinia.Iterators.scattererIterators.IteratorSGIX;
import selvinia.Iterators.scattererIterators.IteratorSGIY;
import selvinia.Iterators.scattererIterators.IteratorSGIZ;
import selvinia.Iterators.scattererIterators.IteratorScattererHeight;
import selvinia.SELVINIAApp;

/**
 * An instance of a DME plate group: in use state, offset (feet, DME coordinates) and rotation (degrees clockwise).
 * In the DME model file each instance is one line between &lt;SGDME&gt; and &lt;/SGDME&gt;:
 * "file"   inUse   xFt   yFt   zFt   angleDeg
 */
public class ScattererGroupInstanceDME extends SGI
{
	protected ScattererGroupDMEPlates g = null;

	public ScattererGroupInstanceDME(ScattererGroupDMEPlates g)
	{
		this.g = g;
	}

	@Override
	public ScattererGroupDMEPlates getScatGrp()
	{ return g; }

	@Override
	public void setScattererGroup(ScattererGroupBase g)
	{ this.g = (ScattererGroupDMEPlates) g; }

	public String getScatType()
	{ return g.getType(); }

	@Override
	public double getAngleDeg()
	{ return angleDeg; }

	@Override
	public void setAngleDeg(double angleDeg)
	{ this.angleDeg = angleDeg; }

	public void isInUse(boolean inUse)
	{
		this.inUse = inUse;
		if (isIterating)
		{
			if (inUse)
				activateIterators(SELVINIAApp.getSELVINIAView().navModel);
			else
				deactivateIterators(SELVINIAApp.getSELVINIAView().navModel);
		}
	}

	/** The plates of the group turned by the instance's angle and moved by its offset. */
	@Override
	public ScattererGroupBase transformToGlobalPosition(boolean useBottomVertsOnlyForGeneratingDatOutput)
	{
		return g.transformToGlobalPosition(useBottomVertsOnlyForGeneratingDatOutput, offsetFt, angleDeg);
	}

	/** This instance's line in the DME model file. */
	public String toStringToFile()
	{
		return "\"" + g.getFileName() + "\"   " + (inUse ? 1 : 0) + "   " + offsetFt.x + "   " + offsetFt.y + "   " + offsetFt.z + "   " + angleDeg;
	}

	/** Reads a line written by toStringToFile (the group is loaded from its file). */
	public static ScattererGroupInstanceDME fromStringToFile(String line) throws Exception
	{
		String[] parts = line.trim().split("\"");
		ScattererGroupInstanceDME sgi = new ScattererGroupInstanceDME(ScattererGroupDMEPlates.loadFromFileILSorVORorDMEtoDME(parts[1]));
		String[] f = parts[2].trim().split("\\s+");
		sgi.inUse = Integer.parseInt(f[0]) == 1;
		sgi.setOffsetFt(new Vec3(Double.parseDouble(f[1]), Double.parseDouble(f[2]), Double.parseDouble(f[3])));
		sgi.setAngleDeg(Double.parseDouble(f[4]));
		return sgi;
	}

	@Override
	public Boolean isIterating()
	{ return isIterating; }

	@Override
	public void isIterating(boolean isIterating)
	{
		isIterating(isIterating, SELVINIAApp.getSELVINIAView().navModel);
	}

	@Override
	public void isIterating(boolean isIterating, NPPM nppm)
	{
		this.isIterating = isIterating;
		if (isIterating && inUse)
			activateIterators(nppm);
		else
			deactivateIterators(nppm);
	}

	@Override
	protected void initializeIterators(NPPM nppm)
	{
		xit = new IteratorSGIX(0, 0, 1, this);
		yit = new IteratorSGIY(0, 0, 1, this);
		zit = new IteratorSGIZ(0, 0, 1, this);
		thit = new IteratorSGIRotation(0, 0, 1, this);
		hit = new IteratorScattererHeight(0, 0, 1, this);
	}

	@Override
	public IteratorSGIX getXIterator()
	{ return xit; }
	@Override
	public IteratorSGIY getYIterator()
	{ return yit; }
	@Override
	public IteratorSGIZ getZIterator()
	{ return zit; }
	@Override
	public IteratorSGIRotation getThetaIterator()
	{ return thit; }
	@Override
	public IteratorScattererHeight getHeightIterator()
	{ return hit; }

	@Override
	public void setXIterator(IteratorSGIX it, NPPM nppm)
	{ replace(xit, it, nppm); xit = it; }
	@Override
	public void setYIterator(IteratorSGIY it, NPPM nppm)
	{ replace(yit, it, nppm); yit = it; }
	@Override
	public void setZIterator(IteratorSGIZ it, NPPM nppm)
	{ replace(zit, it, nppm); zit = it; }
	@Override
	public void setThetaIterator(IteratorSGIRotation it, NPPM nppm)
	{ replace(thit, it, nppm); thit = it; }
	@Override
	public void setHeightIterator(IteratorScattererHeight it, NPPM nppm)
	{ replace(hit, it, nppm); hit = it; }

	/** Swaps an iterator of the model's (or, without a model, the deferred) iterators for a new one. */
	protected void replace(IFaceIterable old, IFaceIterable it, NPPM nppm)
	{
		if (nppm != null)
		{
			nppm.getIterables().remove(old);
			if (!nppm.getIterables().contains(it))
				nppm.getIterables().add(it);
		}
		else
		{
			SELVINIAApp.getSELVINIAView().getDeferredIterators().remove(old);
			SELVINIAApp.getSELVINIAView().getDeferredIterators().add(it);
		}
	}
}
