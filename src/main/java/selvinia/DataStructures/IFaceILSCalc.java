package selvinia.DataStructures;

/**
 * A part of a model that writes itself in the ILSCalc (.dat) input format.
 */
public interface IFaceILSCalc {
	public String toStringToILSCalc();
}
