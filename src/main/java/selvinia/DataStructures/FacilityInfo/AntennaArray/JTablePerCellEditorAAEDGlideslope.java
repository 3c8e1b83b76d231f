package selvinia.DataStructures.FacilityInfo.AntennaArray;

import GUI.NAVAIDInputVerifier;

import selvinia.GUI.SELVINIAArrayElementPosInputVerifierGs;

/**
 * The glideslope array editor's course table, one cell editor per cell.
 */
public class JTablePerCellEditorAAEDGlideslope extends JTablePerCellEditorAAED
{
   @Override
   protected NAVAIDInputVerifier createPositionVerifier()
   {
      return new SELVINIAArrayElementPosInputVerifierGs();
   }
}
