/*
 * Sweeps phase offsets across the antenna array's phase group, moving one element at a time. sync
 * records every entry's SBO and CSB phase and shifts entry 0 by start. nextIteration then adds
 * increment to the entry at the group counter until its SBO phase sits stop above the record. It
 * then restores that entry and primes the following one, or entry 0 after the last. unsync puts
 * all recorded phases back. The record lists only exist after sync, so it has to come first.
 */
package selvinia.Iterators.DUIterators.Group;

import Base.NAVAIDUtil;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.Iterators.IterableGroupOneAtATime;
import selvinia.Iterators.IteratorSSIGroupProxy;

/**
 * Single iterator for phase of all array elements that wraps each
 * group iterator for entire group
 */
public class IteratorAEEGroupPhaseProxy extends IteratorSSIGroupProxy{
    /**
     * CSB phase record kept in step with the SBO record in originalValues; position i in both
     * lists matches group entry i.
     */
    protected ArrayList<Double> originalValuesCSB;

    public IteratorAEEGroupPhaseProxy(IterableGroupOneAtATime proxy){
        super(proxy);
    }
    
    public IteratorAEEGroupPhaseProxy(String name, NPPM nppm){
        super(name, nppm);
        // Attaches to the array's phase group and publishes this object as the array's
        // groupPhaseProxy.
        group = ((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getAntennaArray().groupPhase;
        ((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getAntennaArray().groupPhaseProxy = this;
    }

    @Override
    public boolean nextIteration() {
        AEEntry entry = (AEEntry) group.getGroup().get(group.getCounter());
        // Distance of the current SBO phase from its record. With record 30, start 0, stop 10 and
        // increment 5, the calls see 0, then 5, then 10, and the entry is finished. The -1E-6
        // slack absorbs sums that fall a hair short of stop.
        double value = entry.getSBOPhase()-originalValues.get(group.getCounter());
        // If we are done with this entry
        if(value - stop >= -1E-6) {
            // Restoring before priming the next entry keeps at most one element off its recorded
            // phase.
            counter=start;
            resetIterationEntryToOriginal(entry, -1);
            // Start the next entry
            if(group.getGroup().size() > group.getCounter()+1){
                // The group counter is read but never advanced in this class; only the neighbour
                // entry's phase changes here.
                initializeNextEntryToStart((AEEntry) group.getGroup().get(group.getCounter()+1));
            }else{
                // The group wraps around, so start the first entry again
                initializeNextEntryToStart((AEEntry) group.getGroup().get(0));
            }
            return true;
        } else {
            counter+=increment;
            nextIterationEntry(entry);
            return false;
        }
    }

    @Override
     public void sync() {
        if(group.getGroup().isEmpty()){
            return;
        }
        // Skipped entirely for an empty group, so counter and the record lists keep their previous
        // contents.
        counter=start;
        // Store a list of data we are modifying so we don't forget about it
            originalValues = new ArrayList(); // Stores SBO values
            originalValuesCSB = new ArrayList();

            for(int i = 0; i < group.getGroup().size() ; i ++){
                AEEntry entry = (AEEntry) group.getGroup().get(i);
                originalValues.add(entry.getSBOPhase());
                originalValuesCSB.add(entry.getCSBPhase());
            }

            // Now initialize the first entry
            AEEntry entry = (AEEntry) group.getGroup().get(0);
            // Start is added in phase units, equally to SBO and CSB.
            entry.setSBOPhase(entry.getSBOPhase() + (start));
            entry.setCSBPhase(entry.getCSBPhase() + (start));
    }
    
        @Override
    public void unsync(){
        // Bounded by the record size, so only entries present at the last sync are restored.
        for(int i = 0; i < originalValues.size() ; i ++){
            AEEntry entry = (AEEntry) group.getGroup().get(i);
            entry.setSBOPhase(originalValues.get(i));
            entry.setCSBPhase(originalValuesCSB.get(i));
        }
    }
    
    @Override
    public JLabel getLabel() {
        return new JLabel("Array Element Phase");
    }

    @Override
    public Object getCurrentValue() {
        return counter;
    }

    @Override
    public boolean isDefault() {
        for(int i = 0; i < group.getGroup().size() ; i ++){
            AEEntry entry = (AEEntry) group.getGroup().get(i);
            // Only SBO phase is checked; an empty group reports default.
            if(!NAVAIDUtil.isZeroDiff(entry.getSBOPhase(), originalValues.get(i))){
                return false;
            }
        }
        return true;
    } 

    @Override
    public boolean hasDefault() {
        for(int i = 0; i < group.getGroup().size() ; i ++){
            AEEntry entry = (AEEntry) group.getGroup().get(i);
            boolean thisOne = false;
            // Passes per entry when some offset between start and stop, taken in increment steps,
            // makes the value match its record. With start -10, stop 10 and increment 5, the
            // offset 0 is reached.
            for(double j = start; j <= stop ; j += increment){
                if(NAVAIDUtil.isZeroDiff(originalValues.get(i) + j, originalValues.get(i))){
                    thisOne = true;
                    break;
                }
            }
            if(!thisOne){
                return false;
            }
        }
        return true;
    } 

    @Override
    public String toStringForTable() {
        return "Phase for array element group" + super.toStringForTable();
    }

    @Override
    public List getAllIteratedValues() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public String toStringILSIterationData(){
        // One comma-separated line of class, start, stop and increment; Class.toString prefixes
        // "class ".
        return this.getClass() + "," + start + "," + stop + "," + increment + "\n";
    }
    
    protected void resetIterationEntryToOriginal(AEEntry x, int index) {
        // Looks the record up by the group counter rather than by the x or index arguments, so x
        // must be the entry at that counter.
        x.setSBOPhase(originalValues.get(group.getCounter()));
        x.setCSBPhase(originalValuesCSB.get(group.getCounter()));
    }

    protected void nextIterationEntry(AEEntry x) {
       x.setSBOPhase((x.getSBOPhase() + (increment)));
       x.setCSBPhase((x.getCSBPhase() + (increment)));
    }
    
    private void initializeNextEntryToStart(AEEntry x) {
        x.setSBOPhase((x.getSBOPhase() + (start)));
        x.setCSBPhase((x.getCSBPhase() + (start)));
    }
}
