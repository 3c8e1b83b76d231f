/*
 * Sweeps amplitude offsets across the antenna array's amplitude group, one element at a time. sync
 * snapshots every entry's SBO and CSB amplitude and moves the first entry to the start offset.
 * Each nextIteration steps the entry at the group's counter by increment until its SBO offset
 * reaches stop. It then restores that entry and moves the next one, wrapping to index 0, to start.
 * unsync writes every snapshot back. sync must run before the other iteration calls, because the
 * snapshot lists are built there.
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
 * Group Iterator that is connected from the array amplitude iterators.
 */
public class IteratorAEEGroupAmplitudeProxy extends IteratorSSIGroupProxy{
    /**
     * Snapshot of each entry's CSB amplitude, filled by sync in step with the SBO snapshot in the
     * inherited originalValues, so index i in both lists refers to group entry i.
     */
    protected ArrayList<Double> originalValuesCSB;
    
    public IteratorAEEGroupAmplitudeProxy(IterableGroupOneAtATime proxy){
        super(proxy);
    }

    public IteratorAEEGroupAmplitudeProxy(String name, NPPM nppm){
        super(name, nppm);
        // Binds this iterator to the array's amplitude group and stores itself as that array's
        // groupAmplitudeProxy, so the array can reach it.
        group = ((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getAntennaArray().groupAmplitude;
        ((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getAntennaArray().groupAmplitudeProxy = this;
    }

    @Override
    public boolean nextIteration() {
        AEEntry entry = (AEEntry) group.getGroup().get(group.getCounter());
        // Offset is measured from the snapshot. With original 1.0, start 0, stop 0.2 and increment
        // 0.1, the calls give offsets 0, 0.1 and then about 0.2. At that point the -1E-6 slack
        // still counts a sum that lands just below 0.2 as done.
        double value = entry.getSBOAmp() - originalValues.get(group.getCounter());
        // If we are done with this entry
        if(value-stop >= -1E-6) {
            // The entry goes back to its snapshot before the next entry moves, so only one element
            // is ever off its original value.
            counter = start;
            resetIterationEntryToOriginal(entry, -1);
            // Start the next entry
            if(group.getGroup().size() > group.getCounter()+1){
                // Only the next entry is shifted to start here; the group counter is read but
                // never changed in this class.
                initializeNextEntryToStart((AEEntry) group.getGroup().get(group.getCounter()+1));
            }else{
                // The group wraps around, so start the first entry again
                initializeNextEntryToStart((AEEntry) group.getGroup().get(0));
            }

            // True tells the caller that this entry's sweep has finished.
            return true;
        }else{
            counter += increment;
            nextIterationEntry(entry);
            return false;
        }
    }

    @Override
    public void sync() {
        if(group.getGroup().isEmpty()){
            return;
        }
        // An empty group returns before this point, leaving counter and both snapshot lists as
        // they were.
        counter = start;
        // Store a list of data we are modifying so we don't forget about it
            originalValues = new ArrayList(); // Stores SBO values
            originalValuesCSB = new ArrayList();

            for(int i = 0; i < group.getGroup().size() ; i ++){
                AEEntry entry = (AEEntry) group.getGroup().get(i);
                originalValues.add(entry.getSBOAmp());
                originalValuesCSB.add(entry.getCSBAmp());
            }

            // Now initialize the first entry
            AEEntry entry = (AEEntry) group.getGroup().get(0);
            // Offsets are added linearly, and the same offset is applied to both SBO and CSB
            // amplitude.
            entry.setSBOAmp(entry.getSBOAmp() + (start));
            entry.setCSBAmp(entry.getCSBAmp() + (start));
    }

    @Override
    public void unsync(){
        // Loops over the snapshot size, so it restores only the entries captured by the last sync.
        for(int i = 0; i < originalValues.size() ; i ++){
            AEEntry entry = (AEEntry) group.getGroup().get(i);
            entry.setSBOAmp(originalValues.get(i));
            entry.setCSBAmp(originalValuesCSB.get(i));
        }
    }
    
    @Override
    public JLabel getLabel() {
        return new JLabel("Array Element Amplitude");
    }

    @Override
    public Object getCurrentValue() {
        return counter;
    }

    @Override
    public boolean isDefault() {
        // Compares SBO amplitude only; an empty group counts as default.
        for(int i = 0; i < group.getGroup().size() ; i ++){
            AEEntry entry = (AEEntry) group.getGroup().get(i);
            if(!NAVAIDUtil.isZeroDiff(entry.getSBOAmp(), originalValues.get(i))){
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
            // An entry passes when some offset from start to stop, stepping by increment, leaves
            // it equal to its snapshot. For example, start -0.2, stop 0.2 and increment 0.1 reach
            // an offset near 0.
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
        return "Amp for array element group" + super.toStringForTable();
    }

    @Override
    public List getAllIteratedValues() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public String toStringILSIterationData(){
        // Writes class, start, stop and increment as one comma-separated line; Class.toString puts
        // "class " before the name.
        return this.getClass() + "," + start + "," + stop + "," + increment + "\n";
    }
    
    protected void resetIterationEntryToOriginal(AEEntry x, int index) {
        // Indexes the snapshots by the group counter, not by x or index, so x must be the entry at
        // that counter.
        x.setSBOAmp(originalValues.get(group.getCounter()));
        x.setCSBAmp(originalValuesCSB.get(group.getCounter()));
    }

    protected void nextIterationEntry(AEEntry x) {
       x.setSBOAmp((x.getSBOAmp() + (increment)));
       x.setCSBAmp((x.getCSBAmp() + (increment)));
    }
    
    private void initializeNextEntryToStart(AEEntry x) {
        x.setSBOAmp((x.getSBOAmp() + (start)));
        x.setCSBAmp((x.getCSBAmp() + (start)));
    }


    
}
