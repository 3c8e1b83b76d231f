package selvinia.DataStructures.GraphPTS.Charts;

import java.awt.Font;

import org.jfree.chart.title.TextTitle;

/**
 * The main title of a SELVINIA chart.
 */
public class DoubleTitle extends TextTitle {

	public DoubleTitle(String title, Font font) {
		super(title, font);
	}
}
