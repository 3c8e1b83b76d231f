/*
 * Shows each Number cell rounded to 7 decimal places and right aligned, and shades an unselected
 * cell whose value NAVAIDUtil.isZero accepts with UNSET; any other value is left aligned.
 */
package selvinia.DataStructures.Scatterers;

import Base.NAVAIDUtil;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the numeric cells of the scatterer and array tables: right aligned, rounded, and shaded while
 * still at the unset value 0.
 */
public class SGTableCellRenderer extends DefaultTableCellRenderer implements TableCellRenderer
{
	static final Color UNSET = new Color(255, 255, 204);

	public SGTableCellRenderer(JTable parentTable)
	{
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
	{
		// Clears the colour a previous cell may have set, so the shading of a zero cell does not
		// carry over to the next cell this shared renderer draws.
		setBackground(null);
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
		if(value instanceof Number)
		{
			double d = ((Number)value).doubleValue();
			setText(String.valueOf(NAVAIDUtil.roundToXDecimalPoints(d, 7)));
			setHorizontalAlignment(SwingConstants.RIGHT);
			if(!isSelected && NAVAIDUtil.isZero(d))
				setBackground(UNSET);
		}
		else
			setHorizontalAlignment(SwingConstants.LEFT);
		return this;
	}
}
