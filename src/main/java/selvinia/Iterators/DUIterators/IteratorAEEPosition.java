/*
 * Sweeps one array element's X position, whose range values are distances while the element stores
 * its position in wavelengths. Each conversion divides by the course wavelength, which is read
 * from the current navigation model on every call. sync records the X value and shifts it by
 * start. nextIteration adds increment until X reaches stop beyond the record, then returns to the
 * start offset. unsync restores the recorded X. Y and Z are carried over unchanged throughout.
 */
package selvinia.Iterators.DUIterators;

import Geom.Vec3;

import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import selvinia.DataStructures.FacilityInfo.AntennaArray.ArrayElement.AEEntry;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.SELVINIAApp;

/**
 * Iterator for the X position of an array element. Start, stop and increment
 * are distances; the position itself is stored in wavelengths.
 */
public class IteratorAEEPosition extends IteratorAEE{
    public IteratorAEEPosition(String name, ArrayList<AEEntry> subGroup, NPPM nppm){
        super(name,subGroup, nppm);
        if(entry !=null){
            // Registration happens only with a real entry; the group form has none.
            entry.setPositionIterator(this, nppm);
        }
    }

    public IteratorAEEPosition(AEEntry entry){
        super(entry);
    }
    
    @Override
    public JLabel getLabel() {
        JLabel label = new JLabel();
        if(entry ==null){
            label.setText("X Position Iterator Group");
        }else{
            label.setText("X Position Iterator");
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
        double lamda=((FILocalizerOrGlideslope)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getAntennaArray().getCourseWavelengthInDefaultUnit(true);
        // Converts the stored wavelengths back to distance, so the value shown is in the same unit
        // as start and stop.
        return entry.getPosInWavelengths().x * lamda;
    }

    @Override
    public String toStringForTable() {
        String id = "N/A";
        if(entry ==null){
            return "Position for group" + super.toStringForTable();
        }
        
        // Identifies the element by identity in the course array entries; "N/A" if absent.
        ArrayList<AEEntry> list = ((FILocalizerOrGlideslope)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getAntennaArray().getAADataCourse().getArrayEntries();
        for(int i=0;i<list.size();i++){
            if (list.get(i)==entry) {
                id = list.get(i).getEntryPosition()+list.get(i).getEntrySide();
                break;
            }
        }
        return "X Position for element" + id + super.toStringForTable();
    }

    @Override
    public ArrayList getAllIteratedValues() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void sync(){
        // Original is recorded in wavelengths, not distance.
        original=entry.getPosInWavelengths().x;
        double lamda=((FILocalizerOrGlideslope)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getAntennaArray().getCourseWavelengthInDefaultUnit(true);
        Vec3 pos =entry.getPosInWavelengths();
        // With wavelength 2, original 3 and start -1, X becomes 3 + (-1/2) = 2.5 wavelengths.
        entry.setPosInWavelengths(new Vec3(original+(start/lamda),pos.y,pos.z));
    }
    
    @Override
    public void unsync(){
        Vec3 pos =entry.getPosInWavelengths();
        entry.setPosInWavelengths(new Vec3(original,pos.y,pos.z));
    }
    
    @Override
    public boolean nextIteration() {
        Vec3 pos=entry.getPosInWavelengths();
        double lamda=((FILocalizerOrGlideslope)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getAntennaArray().getCourseWavelengthInDefaultUnit(true);
        // The comparison is made in distance. Continuing the example with stop 1 and increment
        // 0.5, X moves 2.5, 2.75, 3.0, 3.25, 3.5. Since 3.5 × 2 = 7 reaches 6 + 1, it resets to
        // 2.5. counter is never touched here.
        if(entry.getPosInWavelengths().x*lamda >= ((original*lamda)+stop)){
            entry.setPosInWavelengths(new Vec3(original+(start/lamda),pos.y,pos.z));
            return true;
        }else{
            entry.setPosInWavelengths(new Vec3(pos.x+(increment/lamda),pos.y,pos.z));
            return false;
        }
    }
    
    @Override
    public boolean isDefault(){
        double epsilon=1E-5;
        // Checks the X value in wavelengths against the record, within 1E-5.
        if(Math.abs(entry.getPosInWavelengths().x - original)<epsilon ){
           return true;
        }
        return false;
    } 
    
    @Override
    public boolean hasDefault() {
        double epsilon=1E-5;
        double current= start;
	// True if the stepped offsets from start to stop (with epsilon) include one within 1E-5 of
	// zero. A non-positive increment tests start only.
	while (current<=stop+epsilon) {
            if (Math.abs(current)<epsilon) {
                    return true;
            }
            if (increment<=0) break;
            current += increment;
	}

	return false;
    }
}
