/*
 * Steps the X position of each element of the antenna array's position group in turn: the group is
 * the outer iterator and chooses the element, and this proxy runs its start-to-stop distance range
 * on that element. sync() records every element's original X in wavelengths and offsets the first
 * element by start. Each nextIteration() either adds increment, or, once stop is reached, restores
 * the element and offsets the next one, wrapping to the first. Distances become wavelengths by
 * dividing by the course wavelength from the view's model, and unsync() puts all recorded X values
 * back.
 */
package selvinia.Iterators.DUIterators.Group;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.util.ArrayList;

import javax.swing.JLabel;

import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.Iterators.IterableGroupOneAtATime;
import selvinia.Iterators.IteratorSSIGroupProxy;
import selvinia.SELVINIAApp;

/**
 * Single iterator for the X position of all array elements of the position group,
 * one element at a time. Start, stop and increment are distances; positions are stored in wavelengths.
 */
public class IteratorAEEGroupPositionProxy extends IteratorSSIGroupProxy{

    public IteratorAEEGroupPositionProxy(IterableGroupOneAtATime proxy){
        super(proxy);
    }

    public IteratorAEEGroupPositionProxy(String name, NPPM nppm){
        super(name, nppm);
        // group is null here if no position group was registered on the array before this proxy.
        group = ((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getAntennaArray().groupPosition;
        ((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getAntennaArray().groupPositionProxy = this;
    }

    private double getLamda(){
        // Read from the application view's model, not from the nppm given to the constructor.
        return ((FILocalizerOrGlideslope)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getAntennaArray().getCourseWavelengthInDefaultUnit(true);
    }

    @Override
    public boolean nextIteration() {
        AEEntry entry = (AEEntry) group.getGroup().get(group.getCounter());
        // Current offset of the element from its original, as a distance. E.g. with original X 3,
        // wavelength 0.5, start 0, stop 2 and increment 1, X goes 3, 5, 7; at 7 the offset is 2
        // and the entry is done. The -1E-6 margin lets an accumulated 1.9999999 count as reaching
        // stop.
        double value = (entry.getPosInWavelengths().x - originalValues.get(group.getCounter())) * getLamda();
        // If we are done with this entry
        if(value - stop >= -1E-6) {
            // Resets this proxy's value and the element's X before offsetting the next element.
            // Returning true marks the wrap back to start.
            counter = start;
            resetIterationEntryToOriginal(entry, -1);
            // Start the next entry
            if(group.getGroup().size() > group.getCounter()+1){
                initializeNextEntryToStart((AEEntry) group.getGroup().get(group.getCounter()+1));
            }else{
                // The group wraps around, so start the first entry again
                initializeNextEntryToStart((AEEntry) group.getGroup().get(0));
            }
            return true;
        }else{
            counter += increment;
            nextIterationEntry(entry);
            return false;
        }
    }

    @Override
    public void sync() {
        // An empty group leaves originalValues and every position as they were.
        if(group.getGroup().isEmpty()){
            return;
        }
        counter = start;
        // Store a list of data we are modifying so we don't forget about it
        originalValues = new ArrayList();
        for(int i = 0; i < group.getGroup().size() ; i ++){
            AEEntry entry = (AEEntry) group.getGroup().get(i);
            originalValues.add(entry.getPosInWavelengths().x);
        }

        // Now initialize the first entry
        initializeNextEntryToStart((AEEntry) group.getGroup().get(0));
    }

    @Override
    public void unsync(){
        // Walks originalValues, not the group, and keeps each element's current Y and Z.
        for(int i = 0; i < originalValues.size() ; i ++){
            AEEntry entry = (AEEntry) group.getGroup().get(i);
            Vec3 pos = entry.getPosInWavelengths();
            entry.setPosInWavelengths(new Vec3(originalValues.get(i), pos.y, pos.z));
        }
    }

    @Override
    public JLabel getLabel() {
        return new JLabel("Array Element X Position");
    }

    @Override
    public Object getCurrentValue() {
        return counter;
    }

    @Override
    public boolean isDefault() {
        // True only when no element is offset from the X recorded at sync().
        for(int i = 0; i < group.getGroup().size() ; i ++){
            AEEntry entry = (AEEntry) group.getGroup().get(i);
            if(!NAVAIDUtil.isZeroDiff(entry.getPosInWavelengths().x, originalValues.get(i))){
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean hasDefault() {
        // Looks for a zero offset in the range. E.g. start -1, stop 1, increment 0.5 reaches 0 at
        // the third value. A non-positive increment checks only start.
        for(double j = start; j <= stop ; j += increment){
            if(NAVAIDUtil.isZeroDiff(j, 0.0)){
                return true;
            }
            if(increment <= 0){
                break;
            }
        }
        return false;
    }

    @Override
    public String toStringForTable() {
        return "X Position for array element group" + super.toStringForTable();
    }

    @Override
    public String toStringILSIterationData(){
        // The saved line holds the class and the three range values only, with no element index or
        // active flag.
        return this.getClass() + "," + start + "," + stop + "," + increment + "\n";
    }

    protected void resetIterationEntryToOriginal(AEEntry x, int index) {
        // index is not used; the original taken is that of the group's current member, so x must
        // be that member.
        Vec3 pos = x.getPosInWavelengths();
        x.setPosInWavelengths(new Vec3(originalValues.get(group.getCounter()), pos.y, pos.z));
    }

    protected void nextIterationEntry(AEEntry x) {
        Vec3 pos = x.getPosInWavelengths();
        // One increment, converted from distance to wavelengths.
        x.setPosInWavelengths(new Vec3(pos.x + (increment / getLamda()), pos.y, pos.z));
    }

    private void initializeNextEntryToStart(AEEntry x) {
        Vec3 pos = x.getPosInWavelengths();
        // Adds start to the element's current X, so the element is taken to be at its original
        // position.
        x.setPosInWavelengths(new Vec3(pos.x + (start / getLamda()), pos.y, pos.z));
    }
}
