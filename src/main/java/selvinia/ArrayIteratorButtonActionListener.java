/*
 * Asks once whether trace values should be replaced and records the answer on the application's
 * view. It then selects each listed array type on the parent view in list order and runs a
 * simulation for each.
 */
package selvinia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**
 * 
 * Runs the simulation once for each array in the list when the button is pressed.
 *
 */
class ArrayIteratorButtonActionListener implements ActionListener {
	ArrayList<Integer> list = null;
	SELVINIAView parent = null;	
	public ArrayIteratorButtonActionListener(ArrayList<Integer> listOfArraysToIterate, SELVINIAView parent){
		list = listOfArraysToIterate;
		this.parent = parent;
	}
	
	public void actionPerformed(ActionEvent e) {

	    //Custom button text
		Object[] options = {"Yes", "No"};
		int choice = JOptionPane.showOptionDialog(null,
			"Replace trace values with defaults from new arrays?",
			"Replace traces?",
			JOptionPane.YES_NO_OPTION,
			JOptionPane.QUESTION_MESSAGE,
			null,
			options,
			options[1]);
		// The dialog returns 0 only for "Yes". Choosing "No" or closing the dialog (-1) both clear
		// the flag.
		if (choice == 0) 
			SELVINIAApp.getSELVINIAView().iterateArrayYesToAll = true;
		else
			SELVINIAApp.getSELVINIAView().iterateArrayYesToAll = false;
		//iterate
		for(int i = 0; i < list.size(); i++){		
			JComboBox arrays = parent.getArrayType();
			// Each list entry is an index into the array combo box, which must be in range.
			arrays.setSelectedIndex(list.get(i).intValue());
			parent.runSimulation(true);			
			try {
				// Pauses 250 ms between runs on the thread that delivered the button event.
				Thread.sleep(250); 
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
