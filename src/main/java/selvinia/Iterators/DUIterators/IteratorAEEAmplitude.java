/*
 * Sweeps one array element's SBO and CSB amplitude through a range of offsets. The offsets are
 * applied with AftrUnits.addDecibelsToAmplitudeReturningAmplitude rather than added directly. sync
 * records both amplitudes and applies the start offset. nextIteration applies increment until SBO
 * amplitude reaches the stop offset, then returns both amplitudes to the start offset and reports
 * true. unsync writes the recorded amplitudes back. With no entry, the object stands for a group,
 * and getCurrentValue and toStringForTable fall back to the counter and a group caption.
 */
package selvinia.Iterators.DUIterators;

import Units.AftrUnits;

import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.SELVINIAApp;

/**
 * Iterator for amplitude of an array element.
 */
public class IteratorAEEAmplitude extends IteratorAEE{
    /**
     * CSB amplitude recorded by sync; original holds the SBO amplitude.
     */
    Double originalCSBAmplitude;
    
    public IteratorAEEAmplitude(String name, ArrayList<AEEntry> subGroup, NPPM nppm){
        super(name,subGroup, nppm);
        if(entry !=null){
            // Entry is null in the group form, so only a single-element iterator registers itself
            // with its entry.
            entry.setAmplitudeIterator(this, nppm);
        }
    }

    public IteratorAEEAmplitude(AEEntry entry){
        super(entry);
    }
    
    @Override
    public JLabel getLabel() {
        JLabel label = new JLabel();
        if(entry ==null){
            label.setText("Amplitude Iterator Group");
        }else{
            label.setText("Amplitude Iterator");
        }
        return label;
    }

    @Override
    public JCheckBox getCheckbox() {
        JCheckBox cb = new JCheckBox();
        return cb;
    }

    @Override
    public Object getCurrentValue() {
        if(entry == null){
            return counter;
        }
        // Returns the actual SBO amplitude, not the offset held in counter.
        return entry.getSBOAmp();
    }

    @Override
    public String toStringForTable() {
        String id = "N/A";
        if(entry ==null){
            return "Amplitude for group" + super.toStringForTable();
        }
        
        // Finds this element by identity in the course array entries to build its position+side
        // id; "N/A" stays if it is not found.
        ArrayList<AEEntry> list = ((FILocalizerOrGlideslope)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getAntennaArray().getAADataCourse().getArrayEntries();
        for(int i=0;i<list.size();i++){
            if (list.get(i)==entry) {
                id = list.get(i).getEntryPosition()+list.get(i).getEntrySide();
                break;
            }
        }
        return "Amplitude for array element " + id + super.toStringForTable();
    }

    protected void resetIterationEntry(AEEntry x,int index) {
        // Moves back to the start offset, not to the recorded value, so the next sweep begins
        // fresh.
        x.setSBOAmp(AftrUnits.addDecibelsToAmplitudeReturningAmplitude(original, start));
        x.setCSBAmp(AftrUnits.addDecibelsToAmplitudeReturningAmplitude(originalCSBAmplitude, start));
    }

    protected void nextIterationEntry(AEEntry x) {
       x.setSBOAmp(AftrUnits.addDecibelsToAmplitudeReturningAmplitude(x.getSBOAmp(),increment));
       x.setCSBAmp(AftrUnits.addDecibelsToAmplitudeReturningAmplitude(x.getCSBAmp(),increment));
    }

    @Override
    public ArrayList getAllIteratedValues() {
        throw new UnsupportedOperationException("Not supported yet.");
    }


    @Override
    public boolean nextIteration() {
        // The limit is recomputed from the recorded amplitude each call, and only SBO is tested;
        // CSB just follows the same steps.
        if(entry.getSBOAmp()>=AftrUnits.addDecibelsToAmplitudeReturningAmplitude(original, stop)){
            counter=start;
            resetIterationEntry(entry, -1);
            return true;
        }else{
            counter+=increment;
            nextIterationEntry(entry);
            return false;
        }
    }


       
    
    @Override
     public void sync(){
        original=entry.getSBOAmp();
        originalCSBAmplitude=entry.getCSBAmp();
        entry.setSBOAmp(AftrUnits.addDecibelsToAmplitudeReturningAmplitude(original, start));
        entry.setCSBAmp(AftrUnits.addDecibelsToAmplitudeReturningAmplitude(originalCSBAmplitude, start));
    }

    
     @Override
    public void unsync(){
        entry.setSBOAmp(original);
        entry.setCSBAmp(originalCSBAmplitude);
    }
    
    @Override
    public boolean isDefault(){
        double epsilon=1E-5;
        // Compares SBO amplitude with the record within 1E-5.
        if(Math.abs(entry.getSBOAmp() - original)<epsilon){
           return true;
        }
        return false;
    } 
    
    
    @Override
    public boolean hasDefault() {
        double epsilon=1E-5;
        double current= start;
	// True when the offsets from start to stop (plus epsilon) include one within 1E-5 of zero.
	// With start -1, stop 1 and increment 0.5, the offset 0 comes third; a non-positive increment
	// tests start only.
	while (current<=stop+epsilon) {
            if (Math.abs(current)<epsilon) {
                    return true;
            }
            if (increment<=0) break;
            current+=increment;
	}

	return false;
    }

    
}
