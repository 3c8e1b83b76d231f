package selvinia.DataStructures.FacilityInfo.AntennaArray;

import GUI.NAVAIDInputVerifier;

import selvinia.GUI.SELVINIAArrayElementPosInputVerifierGs;

/**
 * The glideslope array editor's clearance table, one cell editor per cell.
 */
public class JTablePerCellEditorAAEDGlideslopeCL extends JTablePerCellEditorAAED
{
   @Override
   protected NAVAIDInputVerifier createPositionVerifier()
   {
      return new SELVINIAArrayElementPosInputVerifierGs();
   }
}
