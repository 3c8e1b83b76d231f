package selvinia.DataStructures.ModelingParameters;

/**
 * Calculation settings of a model (field calculation, ground plane) as written in the first line of its .dat.
 */
public abstract class ModelingParameters {

	public ModelingParameters() {
	}

	public abstract void fromILSCalcString(String modelDatContents) throws Exception;

	public abstract String getGroundPlaneStr();

	public abstract void setGroundPlane(String gndPlane);
}
