/*
 * Sweeps the main height in feet of one antenna array's course data over offsets from the height
 * read at sync time, one step per nextIteration call. sync must precede the sweep and unsync must
 * follow it, because only they capture and restore the baseline kept in original; getCurrentValue
 * and isDefault let callers read the current height and test whether it equals that baseline.
 */
package selvinia.Iterators.facilityIterators;

import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import selvinia.DataStructures.FacilityInfo.AntennaArray.AntennaArray;
import selvinia.DataStructures.NPPM;

public class iteratorMainHeight extends IteratorFacility
{
    public iteratorMainHeight(String name,AntennaArray aa, NPPM nppm)
    {
        super(name, aa, nppm);
        this.aa=aa;
        this.aa.setItMainHeight(this);
    }

    public iteratorMainHeight(AntennaArray aa, float start, float stop, float increment)
    {
        super(start,stop,increment,aa);
        this.aa.setItMainHeight(this);
    }

    @Override
    public boolean nextIteration()
    {
        if(start==stop || increment==0)
            return true;
        // When start exceeds stop the first call wraps at once: start 5, stop 0 gives original+5
        // >= original+0, so the height is reset to original+5 and true is returned.
        if (aa.getAADataCourse().getHeightFt() >= original + stop)
        {
            aa.getAADataCourse().setHeightFt(original + start);
            return true;
        } else
        {
            aa.getAADataCourse().setHeightFt(aa.getAADataCourse().getHeightFt() + increment);
            return false;
        }
    }

    @Override
    public void sync()
    {
        original = aa.getAADataCourse().getHeightFt();
        // Applying start here makes the start offset the first evaluated height, before any
        // nextIteration call.
        aa.getAADataCourse().setHeightFt(original + start);
    }

    @Override
    public void unsync()
    {
        aa.getAADataCourse().setHeightFt(original);
    }

    @Override
    public JLabel getLabel()
    {
        JLabel label = new JLabel();
        label.setText("Main Height");
        return label;
    }

    @Override
    public JCheckBox getCheckbox()
    {
        // Each call returns a fresh unchecked checkbox with no text; nothing is kept between
        // calls.
        JCheckBox cb = new JCheckBox();
        return cb;
    }

    @Override
    public Object getCurrentValue()
    {
        return aa.getAADataCourse().getHeightFt();
    }

    @Override
    public boolean isDefault() {
        double epsilon=0.00001;
        if(Math.abs(aa.getAADataCourse().getHeightFt()-original)<epsilon)
            return true;
        else
            return false;
    }

    @Override
    public boolean hasDefault()
    {
        double epsilon=0.00001;
        for(double i=start;i<=stop+epsilon;i+=increment)
        {
            if(Math.abs(i)<epsilon)
                return true;
            if(increment<=0)
                break;
        }
        return false;
    }

    @Override
    public String toStringForTable()
    {
        return "Iterator Main Height"+super.toStringForTable();
    }

    @Override
    public ArrayList getAllIteratedValues() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
