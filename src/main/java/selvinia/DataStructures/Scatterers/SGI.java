/*
 * Holds a scatterer's offset in feet, an angle and five sweep iterators (x, y, z, rotation,
 * height) that can move it through several placements. Bearing and range are both worked out from
 * the offset. Subclasses create the iterators in initializeIterators. The activate and deactivate
 * calls run it on first use, when xit is still null. getAllIteratedPositions combines the x, y and
 * z iterator values into one flat list.
 */
package selvinia.DataStructures.Scatterers;

import Geom.Vec3;

import java.util.ArrayList;
import java.util.List;

import selvinia.DataStructures.NPPM;
import selvinia.Iterators.scattererIterators.IteratorSGIRotation;
import selvinia.Iterators.scattererIterators.IteratorSGIX;
import selvinia.Iterators.scattererIterators.IteratorSGIY;
import selvinia.Iterators.scattererIterators.IteratorSGIZ;
import selvinia.Iterators.scattererIterators.IteratorScattererHeight;

public abstract class SGI {
	/**
	 * Relative to global origin (if static) or relative to the object's origin (if dynamic).
	 */
	Vec3 offsetFt = new Vec3(0.0, 0.0, 0.0); 
	double angleDeg = 0.0;
	boolean inUse = true;
	
	public abstract double getAngleDeg();

	public abstract void setAngleDeg(double d);
	/**
	 * Angle from the +x axis toward +y, in radians within -pi to pi; an offset of (0, 10, 0) gives
	 * pi/2.
	 */
	public double getBearingInRadians() {
		double dy = getOffsetFt().y;
		double dx = getOffsetFt().x;
		return Math.atan2(dy, dx);
	}

	/**
	 * Straight-line length of the offset; (3, 4, 0) gives 5 feet.
	 */
	public double getRangeFromOriginInFeet() {
		return getOffsetFt().magnitude();
	}

	public Vec3
	getTransformedOffsetFt() {
		return offsetFt; // XXX - LOOK: should probably transform this vector by transform matrix
	}
	public Vec3
	getOffsetFt() {
		return offsetFt; // XXX - LOOK: should probably transform this vector by transform matrix
	}
	public
	void
	setOffsetFt(Vec3 offsetFt) {
		// Keeps the caller's vector itself, so later changes to that object move this scatterer.
		this.offsetFt = offsetFt;
	}
	public abstract
	ScattererGroupBase
	getScatGrp();
	public abstract
	void
	setScattererGroup(ScattererGroupBase scatGrp);
	public abstract
	ScattererGroupBase
	transformToGlobalPosition(boolean firstTime);
	public abstract
	IteratorSGIX
	getXIterator();
	public abstract
	IteratorSGIY
	getYIterator();
	public abstract
	IteratorSGIZ
	getZIterator();
	public abstract
	IteratorSGIRotation
	getThetaIterator();
	public abstract
	IteratorScattererHeight
	getHeightIterator();
	public abstract
	void
	isIterating(boolean iterating);
	public abstract
	Boolean
	isIterating();
	public abstract
	void
	isIterating(boolean iterating, NPPM nppm);
	public abstract
	void
	setXIterator(IteratorSGIX xit, NPPM nppm);
	public abstract
	void
	setYIterator(IteratorSGIY yit, NPPM nppm);
	public abstract
	void
	setZIterator(IteratorSGIZ zit, NPPM nppm);
	public abstract
	void
	setThetaIterator(IteratorSGIRotation thit, NPPM nppm);
	public abstract
	void
	setHeightIterator(IteratorScattererHeight hit, NPPM nppm);

	boolean isIterating= false;
	IteratorSGIX xit = null;
	IteratorSGIY yit = null;
	IteratorSGIZ zit = null;
	IteratorSGIRotation thit = null;
	IteratorScattererHeight hit = null;
	boolean closed = false;

	public
	ArrayList
	getAllIteratedPositions() {
		// The result is flat: x, y, z repeat once per combination. Two x values, three y and one z
		// give 6 triples, 18 entries.
		ArrayList positions = new ArrayList();
		// Only xit is tested, so yit and zit must be set whenever xit is.
		if(this.xit == null) {
			return positions;
		}

		List x= this.getAllXIteratorPositions();
		List y= this.getAllYIteratorPositions();
		List z= this.getAllZIteratorPositions();

		// find cross-product of all x, y and z. This is how many scatterers we need to draw!
		for(int i = 0; i < x.size(); i++) {
			for(int j = 0; j < y.size(); j++) {
				for(int k = 0; k < z.size(); k++) {
					// z varies fastest, then y, then x.
					positions.add(x.get(i));
					positions.add(y.get(j));
					positions.add(z.get(k));
				}
			}
		}
		return positions;
	}
	public
	List
	getAllXIteratorPositions() {
		return xit.getAllIteratedValues();
	}
	public
	List
	getAllYIteratorPositions() {
		return yit.getAllIteratedValues();
	}
	public
	List
	getAllZIteratorPositions() {
		return zit.getAllIteratedValues();
	}

	public
	boolean
	isInUse() {
		return this.inUse;
	}
	public
	void
	activateIterators(NPPM nppm) {
		// initializeIterators must set all five iterators, since each is dereferenced below.
		if (xit==null)	{initializeIterators(nppm);}
		// An iterator with exactly one iteration is skipped; only those sweeping several values
		// are switched on.
		if (xit.getTotalIterations() != 1) {xit.activate(nppm);}
		if (yit.getTotalIterations() != 1) {yit.activate(nppm);}
		if (zit.getTotalIterations() != 1) {zit.activate(nppm);}
		if(thit.getTotalIterations() != 1) {thit.activate(nppm);}
		if(hit.getTotalIterations() != 1) {hit.activate(nppm);}
	}
	public
	void
	deactivateIterators(NPPM nppm) {
		// The same lazy setup lets deactivation run before any activation.
		if (xit==null)	{initializeIterators(nppm);}
		if (xit.getTotalIterations() != 1) {xit.deactivate(nppm);}
		if (yit.getTotalIterations() != 1) {yit.deactivate(nppm);}
		if (zit.getTotalIterations() != 1) {zit.deactivate(nppm);}
		if(thit.getTotalIterations() != 1) {thit.deactivate(nppm);}
		if(hit.getTotalIterations() != 1) {hit.deactivate(nppm);}
	}

	protected
	abstract
	void
	initializeIterators(NPPM nppm);
}
