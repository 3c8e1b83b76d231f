package selvinia.DataStructures.Traces;

import java.util.ArrayList;

/**
 * One computed trace after a run: its (x, y) points in file order.
 */
public class PostTrace {
	protected ArrayList<Float> x = new ArrayList<Float>();
	protected ArrayList<Float> y = new ArrayList<Float>();

	public PostTrace() {
	}

	public void addXCoordinate(float v) {
		x.add(v);
	}

	public void addYCoordinate(float v) {
		y.add(v);
	}

	public float getXAtIndex(int i) {
		return x.get(i);
	}

	public float getYAtIndex(int i) {
		return y.get(i);
	}
}
