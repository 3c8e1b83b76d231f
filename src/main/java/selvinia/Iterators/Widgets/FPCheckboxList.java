package selvinia.Iterators.Widgets;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.SELVINIAApp;

/**
 * A list of check boxes, one per VOR flight segment of the current flight type; ticking a box
 * makes that flight segment active in the model.
 */
public class FPCheckboxList extends JList<Object> {

	String currentType = null;

	public FPCheckboxList() {
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setCellRenderer(new CheckboxCellRenderer());
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				int index = locationToIndex(e.getPoint());
				if (index < 0 || !getCellBounds(index, index).contains(e.getPoint())) {
					return;
				}
				JCheckBox cb = (JCheckBox) getModel().getElementAt(index);
				cb.setSelected(!cb.isSelected());
				setFlightActive(index, cb.isSelected());
				repaint();
			}
		});
	}

	/**
	 * The flight type (as FPVORFlight names it) whose segments the list shows.
	 */
	public void setCurrentType(String type) {
		currentType = type;
	}

	/**
	 * Sets the active state of the index-th flight of the current type.
	 */
	void setFlightActive(int index, boolean active) {
		if (currentType == null || SELVINIAApp.getSELVINIAView() == null) {
			return;
		}
		FPVOR fp = (FPVOR) SELVINIAApp.getSELVINIAView().navModel.getFlightParameters();
		int type = FPVORFlight.getFlightType(currentType);
		int k = 0;
		for (int i = 0; i < fp.getFlights().size(); i++) {
			if (fp.getFlights().get(i).getFlightType() == type) {
				if (k == index) {
					fp.getFlights().get(i).setActive(active);
					SELVINIAApp.getSELVINIAView().onNPPMParameterModified(null);
					return;
				}
				k++;
			}
		}
	}

	class CheckboxCellRenderer implements ListCellRenderer<Object> {
		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			JCheckBox cb = (JCheckBox) value;
			cb.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
			cb.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
			cb.setEnabled(list.isEnabled());
			cb.setFont(list.getFont());
			return cb;
		}
	}
}
