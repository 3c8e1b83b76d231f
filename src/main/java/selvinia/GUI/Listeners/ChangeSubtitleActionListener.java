/*
 * Edits a chart sub-title through an input dialog prefilled with the current text; getSubtitle
 * scans from the highest sub-title index down, and a chart with no TextTitle gets a new one
 * appended.
 */
package selvinia.GUI.Listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.title.TextTitle;

/**
 * Asks for a sub-title and sets it on the chart (the last text sub-title is replaced).
 */
public class ChangeSubtitleActionListener implements ActionListener {

	private JFreeChart chart;

	public ChangeSubtitleActionListener(JFreeChart chart) {
		this.chart = chart;
	}

	private TextTitle getSubtitle() {
		for (int i = chart.getSubtitleCount() - 1; i >= 0; i--) {
			if (chart.getSubtitle(i) instanceof TextTitle) {
				return (TextTitle) chart.getSubtitle(i);
			}
		}
		return null;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		TextTitle subtitle = getSubtitle();
		String text = JOptionPane.showInputDialog(null, "Sub-title:", subtitle == null ? "" : subtitle.getText());
		// A null result means the dialog was cancelled, so the chart stays unchanged; an empty
		// string is still applied.
		if (text == null) {
			return;
		}
		if (subtitle != null) {
			subtitle.setText(text);
		} else {
			chart.addSubtitle(new TextTitle(text));
		}
	}
}
