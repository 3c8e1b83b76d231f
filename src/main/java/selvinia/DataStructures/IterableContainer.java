/*
 * Keeps a list of iterables in dependency order and mirrors them into a Swing list and a
 * total-iterations label. add re-sorts the list so every item comes before the items it lists as
 * prerequisites. It then refreshes the view, which shows only active items whose iteration count
 * is not 1. Iterators are rebuilt from a DatEnvironmentMap: each "iteratorN" entry names a class
 * that is created by reflection, and each "iteratorN_prereqs" entry links them by list index.
 * toStringILSCalc writes the same key format back out.
 */
package selvinia.DataStructures;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;

import selvinia.DataStructures.FacilityInfo.AntennaArray.AntennaArray;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.Traces.Results.IterationResultMaps;
import selvinia.Iterators.DUIterators.IteratorAEE;
import selvinia.Iterators.IFaceIterable;
import selvinia.Iterators.IFaceIteratee;
import selvinia.Iterators.facilityIterators.IteratorFacility;
import selvinia.Iterators.scattererIterators.IteratorStartStopIncGroupSGI;
import selvinia.Iterators.scattererIterators.IteratorStartStopIncSGI;
import selvinia.SELVINIAApp;

public class IterableContainer
{

    ArrayList<IFaceIterable> list;
    JList field;
    /**
     * Result maps for the iteration run; only resetMaps clears them, and clear leaves them alone.
     */
    IterationResultMaps results;

    public IterableContainer(JList field)
    {
        list = new ArrayList<IFaceIterable>();
        this.field = field;
        results = new IterationResultMaps();
    }

    public void setField(JList field)
    {
        this.field = field;
        this.updateTextField();
    }

    public IterationResultMaps getResults()
    {
        return results;
    }

    public int size()
    {
        return list.size();
    }

    public IFaceIterable get(int i)
    {
        return list.get(i);
    }

    public void add(IFaceIterable x)
    {
        list.add(x);
        topologicalSort();
        updateTextField();

    }

    public void remove(IFaceIterable x)
    {
        list.remove(x);
        updateTextField();
    }

    public void remove(int i)
    {
        // Unlike remove(IFaceIterable), this leaves the Swing list and label unchanged until
        // updateTextField is called again.
        list.remove(i);
    }

    public void updateTextField()
    {
        if (field == null)
        {
            return;
        }
        DefaultListModel lm = new DefaultListModel();

        System.out.println("Total elements: " + list.size());
        for (int i = 0; i < list.size(); i++)
        {
            // Items with exactly one iteration are left out of the displayed list, but they still
            // count toward the total below.
            if (list.get(i).isActive() && list.get(i).getTotalIterations() != 1)
            {
                System.out.println("Found active at index: " + i);
                lm.addElement(list.get(i).toStringForTable());
            }

        }

        System.out.println("Active elements: " + lm.getSize());
        field.setModel(lm);

        // The product runs over every item, active or not. For counts 3, 1 and 4 the label reads
        // 12, and at most two rows are shown.
        int combinationalTotal = 1;

        for (int i = 0; i < size(); i++)
        {
            combinationalTotal *= get(i).getTotalIterations();
        }

        SELVINIAApp.getSELVINIAView().jLabelTotalIterations.setText("Total Iterations: " + combinationalTotal);

    }

    @Override
    public String toString()
    {
        String temp = "";

        for (int i = 0; i < list.size(); i++)
        {
            temp += this.get(i).toStringForTable();
        }

        return temp;
    }

    public boolean contains(Object o)
    {
        return list.contains(o);
    }

    public String toString(int i)
    {
        return list.get(i).toString();
    }

    public boolean isDefault(int i)
    {
        return list.get(i).isDefault();
    }

    public boolean isActive(int i)
    {
        return list.get(i).isActive();
    }

    public void sync(int i)
    {
        list.get(i).sync();
    }

    /**
     * Depth-first pass that marks each visited index and restarts from the lowest unvisited index
     * until every index is visited. visit puts each dependent in front of its prerequisite, and
     * the final reverse swaps that. For example, if B lists A as a prerequisite, [A,B] becomes
     * [A,B] in result and then [B,A].
     */
    private void topologicalSort()
    {
        ArrayList<IFaceIterable> result = new ArrayList<IFaceIterable>();

        ArrayList<Boolean> visited = new ArrayList<Boolean>();
        for (int i = 0; i < list.size(); i++)
        {
            visited.add(false);
        }
        while (visited.contains(false))
        {
            int n = 0;
            for (; n < visited.size() && visited.get(n) == true; n++)
            {
            }
            visit(n, result, visited);
        }
        Collections.reverse(result);
        list = result;
    }

    void visit(int n, ArrayList<IFaceIterable> l, ArrayList<Boolean> visited)
    {
        if (visited.get(n))
        {
            return;
        }
        visited.set(n, true);

        for (int i = 0; i < list.size(); i++)
        {

            // Item i depends on item n here, so i is placed before n is prepended, which puts n
            // ahead of i in l. Matching uses the prerequisite list's contains.
            if (list.get(i).getPrerequisites().contains(list.get(n)))
            {
                visit(i, l, visited);
            }
        }
        l.add(0, list.get(n));
    }

    public String toStringILSCalc()
    {
        String s = "";
        for (int i = 0; i < list.size(); i++)
        {
            String s2 = list.get(i).toStringILSIterationData();

            if (!s2.isEmpty())
            {
                // Keys use the item's current position, which is the same index that the
                // prerequisite lines refer to.
                s += "iterator" + i + "=" + s2;
            }

            if (list.get(i).getPrerequisites().size() != 0)
            {
                s += "iterator" + i + "_prereqs=";
                for (int j = 0; j < list.get(i).getPrerequisites().size(); j++)
                {
                    for (int k = 0; k < this.size(); k++)
                    {
                        // Prerequisites are matched by identity, and one not present in this list
                        // adds no index. The endsWith check writes a comma before every index
                        // except the first, giving for example "iterator1_prereqs=0,2".
                        if (this.list.get(k) == list.get(i).getPrerequisites().get(j))
                        {
                            if (!s.endsWith("="))
                            {
                                s += ",";
                            }
                            s += k;

                        }
                    }
                }
                s += "\n";
            }

        }
        return s;
    }

    public void useEnvironmentMapToInitializeIterators(DatEnvironmentMap env, NPPM nppm)
    {

        //First gather those keys that have iterator within their strings
        ArrayList<Map.Entry<String, String>> iterators = new ArrayList<Map.Entry<String, String>>();
        ArrayList<Map.Entry<String, String>> prereqs = new ArrayList<Map.Entry<String, String>>();
        for(Map.Entry<String,String> e:env.getEntries())
            {
            // Keys are split into two groups so that every iterator is built before any
            // prerequisite link looks iterators up by index.
            if (e.getKey().contains("iterator") && !e.getKey().contains("_prereqs"))
            {
                iterators.add(e);
            }
            if (e.getKey().contains("iterator") && e.getKey().contains("_prereqs"))
            {
                prereqs.add(e);
            }

        }

        String[] s,t;
        for (Map.Entry<String, String> e : iterators)
        {
            // The value is read as a first field like "class pkg.Name", then the constructor
            // parameters. The limit of 2 keeps any commas inside the parameters.
            s = e.getValue().split(",", 2); //only split around the front two
            System.out.println("Creating iterator of class " + s[0] + " with parameters " + s[1]);

            //the class name is the second space-separated word of the first field
            t = s[0].split(" ");
            constructIterator(t[1], s[1], nppm);

        }

        //Now adjust prerequisite structure using key information
        for (Map.Entry<String, String> e : prereqs)
        {
            //Example 
            //iterator0_prereqs=0,1
            s = e.getKey().split("_");
            // "iterator0_prereqs" splits on "_" to "iterator0", then on "iterator" to ["", "0"],
            // so t[1] gives index 0.
            t = s[0].split("iterator");
            Integer it = Integer.parseInt(t[1]);

            s = e.getValue().split(",");

            for (int i = 0; i < s.length; i++)
            {
                // Indices refer to positions in the list after all constructIterator calls. Adding
                // prerequisites here does not call topologicalSort, so the order stays as it is.
                this.get(it).getPrerequisites().add(this.get(Integer.parseInt(s[i])));
            }

        }

    }

    public void constructIterator(String classname, String parameters, NPPM nppm)
    {

        try
        {
            Class c = Class.forName(classname);
            System.out.println(c.toString());
            try
            {
                // The branches are tried in order and the first type match wins, so each family
                // gets its own constructor signature. A loaded class that matches none of them is
                // ignored.
                if(IteratorStartStopIncSGI.class.isAssignableFrom(c) || IteratorStartStopIncGroupSGI.class.isAssignableFrom(c))
                {
                    Constructor ctr = c.getConstructor(String.class, ArrayList.class,NPPM.class);
                    
                    // The scatterer group is chosen by the NPPM subtype: sgVOR, sgLOCorGS or
                    // sgDME. Any other subtype, or a null nppm, passes null.
                    Object o = ctr.newInstance(parameters,
                                               (nppm == null)?null:
                                               (nppm instanceof NPPMVOR)?nppm.sgVOR
                                               :(nppm instanceof NPPMLocalizerOrGlidelsope)?nppm.sgLOCorGS
                                               :(nppm instanceof NPPMDME)?nppm.sgDME:null,
                            nppm);
                    // contains uses equals, so an iterator equal to one already held is not added
                    // again.
                    if (!contains(o))
                    {
                          add((IFaceIterable) o);
                    }
                }
                else if (IteratorAEE.class.isAssignableFrom(c))
                {
                    Constructor ctr = c.getConstructor(String.class,ArrayList.class,NPPM.class);
                    // Passes the course antenna array entries, which requires the facility info to
                    // be an FILocalizerOrGlideslope.
                    Object o = ctr.newInstance(parameters,
                          (nppm==null)?null:((FILocalizerOrGlideslope) nppm.getFacilityInfo()).getAntennaArray().getAADataCourse().
                            getArrayEntries(),
                            nppm);
                    if (!contains(o))
                    {
                        add((IFaceIterable) o);
                    }

                }
                else if (IteratorFacility.class.isAssignableFrom(c))
                {
                   
                    Constructor ctr = c.getConstructor(String.class,AntennaArray.class,NPPM.class);
                    Object o = ctr.newInstance(parameters,
                                                ((nppm==null)?null:((FILocalizerOrGlideslope) nppm.getFacilityInfo()).getAntennaArray()),
                                                nppm);
                    
                    if (!contains(o))
                    {
                        add((IFaceIterable) o);
                    }

                }
                else if (IFaceIterable.class.isAssignableFrom(c))
                {

                    Constructor ctr = c.getConstructor(String.class,NPPM.class);
                    Object o = ctr.newInstance(parameters,nppm);
                    if (!contains(o))
                    {
                        add((IFaceIterable) o);
                    }
                }

            }
            catch (Exception e2){
                // Any failure in looking up or calling the constructor is printed, and nothing is
                // added.
                e2.printStackTrace();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    public static Double toDoubleIterationPlotXYPoint(Object o)
    {
        Double d = 0.0;

        // An IFaceIteratee converts itself and a Number is widened to double. Any other type shows
        // a dialog and returns 0.0.
        if (o instanceof IFaceIteratee)
        {
            d = ((IFaceIteratee) o).toDoubleIterationPlotXYPoint();
        }
        else if (o instanceof Number)
        {
            d = ((Number) o).doubleValue();
        }
        else
        {
            JOptionPane.showMessageDialog(null, "Converting Iteratable Value to Double: " + o.getClass().getName() + " are currently unsupported.  Please contact the developers.");
        }

        return d;
    }

    public void resetMaps()
    {
        this.results.reset();
    }

    public void clear()
    {
        // Empties only the iterable list; the results and the Swing view keep their current
        // contents.
        list.clear();
    }
}
