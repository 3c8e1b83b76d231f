package selvinia.DataStructures.Scatterers;

import java.util.ArrayList;

/**
 * One line of para/WindTurbinePresets.txt: "name","description",value,value,... (the values as the wind turbine
 * scatterer saves them). booValidData is false when the line has no name.
 */
public class WindTurbinePresetData
{
	public String strName = "";
	public ArrayList<String> values = new ArrayList<String>();
	public boolean booValidData = false;

	public WindTurbinePresetData(String strLine)
	{
		ArrayList<String> fields = new ArrayList<String>();
		String cur = "";
		boolean quoted = false;
		for(int i = 0; i < strLine.length(); i++)
		{
			char c = strLine.charAt(i);
			if(c == '"')
				quoted = !quoted;
			else if(c == ',' && !quoted)
			{
				fields.add(cur.trim());
				cur = "";
			}
			else
				cur += c;
		}
		fields.add(cur.trim());
		strName = fields.get(0);
		for(int i = 2; i < fields.size(); i++)
			values.add(fields.get(i));
		booValidData = strName.length() > 0;
	}
}
