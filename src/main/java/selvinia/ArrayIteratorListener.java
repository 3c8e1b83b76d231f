package selvinia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

/**
 * Adds or removes this item's index in the list of arrays to iterate when its selection changes.
 *
 */
class ArrayIteratorListener implements ItemListener {
	int index;
	ArrayList<Integer> list;
	
	public ArrayIteratorListener(int itemIndex, ArrayList<Integer> aList){
		index = itemIndex;
		list = aList;
	}
	
	/**
	 * Integer.valueOf makes remove take the object rather than a position. Every SELECTED event
	 * adds the index again, and remove drops only one occurrence.
	 */
	public void itemStateChanged(ItemEvent e) {
		if(e.getStateChange() == ItemEvent.SELECTED)
			list.add(index);				
		else 
			list.remove(Integer.valueOf(index));		
	}
}
