/*
 * Draws list rows as their toString text; for a localizer model it rebuilds each row as HTML so
 * the fifth comma-separated field shows red when that row's trace width departs from the model's
 * tailored width.
 */
package selvinia.GUI;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.DataStructures.Traces.PreTraceLocalizerOrGlideslope;

public class SELVINIAListCellRenderer extends DefaultListCellRenderer{
	NPPM navModel;
	public SELVINIAListCellRenderer(NPPM navModel){
		this.navModel = navModel;
	}


	@Override
	public Component getListCellRendererComponent(JList list,Object value, int index, boolean isSelected, boolean cellHasFocus) {
		Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		String s = value.toString();
		if(navModel instanceof NPPMLocalizer){	
			// Row text must hold at least eight comma-separated fields, t[0] to t[7], and the row
			// index also picks the trace, so rows and traces must line up.
			String []t = s.split(",");
			s = "<html>"+t[0] +","+t[1] +","+ t[2] +","+ t[3]+",";
			double width =  ((PreTraceLocalizerOrGlideslope)navModel.getTraces().get(index)).getCrsCourseWidth();
			double tailored = ((NPPMLocalizerOrGlidelsope)navModel).getTailoredCourseWidth(false);
			//show the course width in red when it differs from the tailored course width
			if(Math.abs(width-tailored)>.0001){
				// Example: width 4.0 against tailored 3.5 differs by 0.5, above 0.0001, so the
				// field is red; gaps under 0.0001 count as equal.
				s+="<font color=\"red\">"+t[4]+"</font>" ;				
			}else{
				s+=""+t[4];
			}
			s += ","+t[5] +","+ t[6] +","+ t[7];
			
		}
		// The text is set again after the super call, which had filled in the plain toString text.
		setText(s);
		return c;	
	}
}
