/*
 * Sweeps one array element's SBO and CSB phase by adding offsets in phase units. sync records both
 * phases and shifts them by start. nextIteration steps counter and both phases by increment until
 * counter reaches stop, then restores the recorded phases and returns true. unsync restores the
 * recorded phases. With no entry, the label shows a group caption.
 */
package selvinia.Iterators.DUIterators;

import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.SELVINIAApp;

/**
 * Iterator for phase of an array element.
 */
public class IteratorAEEPhase extends IteratorAEE{
    /**
     * CSB phase recorded by sync; the SBO phase is kept in original.
     */
    Double originalCSBPhase;
    ArrayList<Double> groupOriginalCSBPhases = new ArrayList<Double>();
    
    public IteratorAEEPhase(String name, ArrayList<AEEntry> subGroup, NPPM nppm){
        super(name,subGroup, nppm);
        if(entry !=null){
            // Only a single-element iterator registers itself with its entry; in the group form
            // entry is null.
            entry.setPhaseIterator(this, nppm);
        }
    }

    public IteratorAEEPhase(AEEntry entry){
        super(entry);
    }
    
    @Override
    public JLabel getLabel() {
        JLabel label = new JLabel();
        if(entry ==null){
            label.setText("Phase Iterator Group");
        }else{
            label.setText("Phase Iterator for element: "+entry.getEntryPosition()+entry.getEntrySide());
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
        // Reports the live SBO phase rather than the counter offset.
        return entry.getSBOPhase();
    }

    protected void resetIterationEntryToStart(AEEntry x,int index) {
        x.setSBOPhase(original + start);
        x.setCSBPhase(originalCSBPhase + start);
    }

    protected void resetIterationEntryToOriginal(AEEntry x,int index) {
        x.setSBOPhase(original);
        x.setCSBPhase(originalCSBPhase);
    }

    protected void nextIterationEntry(AEEntry x) {
       x.setSBOPhase(x.getSBOPhase() + increment);
       x.setCSBPhase(x.getCSBPhase() + increment);
    }
    
    @Override
    public String toStringForTable() {
        String id = "N/A";
        // Builds the element id from position and side by finding this entry by identity in the
        // course array list, keeping "N/A" otherwise.
        ArrayList<AEEntry> list = ((FILocalizerOrGlideslope)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getAntennaArray().getAADataCourse().getArrayEntries();
        for(int i=0;i<list.size();i++){
            if (list.get(i)==entry) {
                id = list.get(i).getEntryPosition()+list.get(i).getEntrySide();
                break;
            }
        }
        return "Phase for array element " + id+ super.toStringForTable();
    }

    @Override
    public ArrayList getAllIteratedValues() {
        throw new UnsupportedOperationException("Not supported yet.");
    }


    @Override
    public boolean nextIteration() {
        // The end test uses counter, not the entry's phase. With counter 0, stop 10 and increment
        // 5, the calls go to 5, then 10, then reset. The phases go back to their recorded values,
        // not to the start offset.
        if(counter>=stop){
            counter=start;
            resetIterationEntryToOriginal(entry, -1);
            return true;
        }else{
            counter+=increment;
            nextIterationEntry(entry);
            return false;
        }
    }

    @Override
     public void sync(){
        original=entry.getSBOPhase();
        originalCSBPhase=entry.getCSBPhase();
        entry.setSBOPhase(original + start);
        entry.setCSBPhase(originalCSBPhase + start);
        
    }
    
        @Override
    public void unsync(){
        entry.setSBOPhase(original);
        entry.setCSBPhase(originalCSBPhase);
    }
    
    @Override
    public boolean isDefault(){
        // Judged on CSB phase against its record, within 1E-5.
        if(Math.abs(entry.getCSBPhase()-originalCSBPhase)<.00001){
           return true;
        }
        return false;
    } 

    @Override
    public boolean hasDefault() {
	// Looks for an offset within 1E-5 of zero between start and stop. A non-positive increment
	// checks start only.
	for(double i=start;i<=stop+.00001;i+=increment){
            if(Math.abs(i)<.00001){
                return true;
            }
            if(increment<=0) break;
        }
        return false;
    }   

}
