/*
 * Edits the start, stop and increment of the iteration ranges of one VOR scatterer group instance
 * (X, Y, Z, angle, height and ground elevation) or, when built from an NPPMVOR, of the model's
 * five scatterer group iterators, which have no ground elevation row. Each constructor loads the
 * iterator values into text fields through initField, turning lengths from feet into the display
 * unit, and each field's verifier keeps the last valid number. Confirm reads those numbers back
 * through applyRow, turns lengths back into feet, sends the iteration positions to the virtual
 * world, activates the iterators and disposes the frame. A static flag lets only one such frame be
 * visible at a time.
 */
package selvinia.Iterators.Widgets;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceVOR;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.GUI.SELVINIADegreeInputVerifierNonZero;
import selvinia.GUI.SELVINIAInputVerifierNonZero;
import selvinia.Iterators.IteratorStartStopInc;
import selvinia.Iterators.Widgets.Controllers.CLNoDataStructure;
import selvinia.SELVINIAApp;

/**
 * The VOR counterpart of FrameIteratorScattererXYZAngle: the X, Y, Z, angle, height and ground
 * elevation iteration ranges of one VOR scatterer group instance, or of all of them as a group.
 */
public class FrameIteratorScattererVOR extends javax.swing.JFrame
{
   /**
    * Set only by the single-instance constructor; butConfirmActionPerformed uses it being non-null
    * to choose confirmSingle over confirmGroup.
    */
   ScattererGroupInstanceVOR sgi = null;
   /**
    * Set only by the group constructor; confirmGroup reads and writes the model's iterators
    * through it.
    */
   NPPMVOR nppm = null;
   /**
    * Shared by every instance, so one open frame blocks showing any other until it is hidden or
    * disposed.
    */
   static boolean oneShowing = false;

   /**
    * Ignores a call that would not change the shared flag: setVisible(true) on a second frame
    * while one is showing does nothing, and setVisible(false) when none is showing is skipped as
    * well.
    */
   @Override
   public void setVisible( boolean b )
   {
      if( b != oneShowing )
      {
         super.setVisible( b );
         oneShowing = b;
      }
   }

   /**
    * Clearing the flag here matters because the frame closes with DISPOSE_ON_CLOSE and confirm
    * also ends in dispose(); without it no later frame could be shown.
    */
   @Override
   public void dispose()
   {
      oneShowing = false;
      super.dispose();
   }

   /** Creates the form for a single VOR scatterer group instance.
    * @param sgi
    */
   public FrameIteratorScattererVOR( ScattererGroupInstanceVOR sgi )
   {
      // Stored before initComponents so the confirm button can find it.
      this.sgi = sgi;
      initComponents();
      // Loads the five rows shared with the group form; the ground elevation row is filled only
      // here, just below.
      initFields( sgi.getXIterator(), sgi.getYIterator(), sgi.getZIterator(), sgi.getThetaIterator(), sgi.getHeightIterator() );
      // Factor from feet to the display length unit, the same one initFields uses for the other
      // length rows.
      double convert = AftrUnits.convert( 1.0, "ft", AftrUnits.getDefaultLengthUnit() );
      // Ground elevation uses the same verifiers as the other length rows: any number for min and
      // max, a non-zero one for the increment.
      initField( gMin, new NAVAIDInputVerifier( gMin ), sgi.getGroundElevationIterator().getStart() * convert );
      initField( gMax, new NAVAIDInputVerifier( gMax ), sgi.getGroundElevationIterator().getStop() * convert );
      initField( gInc, new SELVINIAInputVerifierNonZero( gInc ), sgi.getGroundElevationIterator().getInc() * convert );
   }

   /** Creates the form for the scatterer group iterators of the model.
    * @param nppm
    */
   public FrameIteratorScattererVOR( NPPMVOR nppm )
   {
      // The model's group iterators may not exist yet, so any missing one makes the model create
      // them before their values are read.
      this.nppm = nppm;
      if( nppm.getXIterator() == null || nppm.getYIterator() == null || nppm.getZIterator() == null || nppm.getThetaIterator() == null || nppm.getHeightIterator() == null )
         nppm.initializeScattererGroupIterators();
      initComponents();
      // Runs after initComponents, because initFields writes into the text fields it creates.
      initFields( nppm.getXIterator(), nppm.getYIterator(), nppm.getZIterator(), nppm.getThetaIterator(), nppm.getHeightIterator() );
      /* There is no group iterator for the ground elevation */
      gMin.setEnabled( false );
      // These fields are never given a verifier in this mode, so getValue must not be called on
      // them; confirmGroup skips the ground elevation row for that reason.
      gMax.setEnabled( false );
      gInc.setEnabled( false );
   }

   /**
    * Loads min, max and increment of each row; lengths are scaled from feet to the display unit,
    * while the angle row is in degrees and stays unscaled.
    */
   private void initFields( IteratorStartStopInc x, IteratorStartStopInc y, IteratorStartStopInc z, IteratorStartStopInc th, IteratorStartStopInc h )
   {
      /* Convert FT to current display unit */
      double convert = AftrUnits.convert( 1.0, "ft", AftrUnits.getDefaultLengthUnit() );
      // Min and max take any number, and the increment fields use the non-zero verifiers.
      initField( xMin, new NAVAIDInputVerifier( xMin ), x.getStart() * convert );
      initField( xMax, new NAVAIDInputVerifier( xMax ), x.getStop() * convert );
      initField( xInc, new SELVINIAInputVerifierNonZero( xInc ), x.getInc() * convert );
      initField( yMin, new NAVAIDInputVerifier( yMin ), y.getStart() * convert );
      initField( yMax, new NAVAIDInputVerifier( yMax ), y.getStop() * convert );
      initField( yInc, new SELVINIAInputVerifierNonZero( yInc ), y.getInc() * convert );
      initField( zMin, new NAVAIDInputVerifier( zMin ), z.getStart() * convert );
      initField( zMax, new NAVAIDInputVerifier( zMax ), z.getStop() * convert );
      initField( zInc, new SELVINIAInputVerifierNonZero( zInc ), z.getInc() * convert );
      // The angle row uses the degree verifiers and no unit factor.
      initField( thMin, new SELVINIADegreeInputVerifier( thMin ), th.getStart() );
      initField( thMax, new SELVINIADegreeInputVerifier( thMax ), th.getStop() );
      initField( thInc, new SELVINIADegreeInputVerifierNonZero( thInc ), th.getInc() );
      initField( hMin, new NAVAIDInputVerifier( hMin ), h.getStart() * convert );
      initField( hMax, new NAVAIDInputVerifier( hMax ), h.getStop() * convert );
      initField( hInc, new SELVINIAInputVerifierNonZero( hInc ), h.getInc() * convert );
   }

   /**
    * The verifier must be installed before getValue is used, since getValue casts the field's
    * input verifier; restoreInputToLastValidValue writes the loaded value into the field as its
    * first text.
    */
   private void initField( JTextField field, NAVAIDInputVerifier verifier, double value )
   {
      field.setInputVerifier( verifier );
      verifier.setLastValidValue( value );
      // After this the field text and the verifier's last valid value agree, so confirming without
      // editing writes back the loaded value.
      verifier.restoreInputToLastValidValue();
      field.addActionListener( new CLNoDataStructure( field ) );
   }

   /**
    * Returns the verifier's last valid value, not the raw text, so text that never passed
    * verification does not reach the iterator.
    */
   private double getValue( JTextField field )
   {
      return ( ( NAVAIDInputVerifier )field.getInputVerifier() ).getLastValidValue();
   }

   /**
    * Sets start, stop and increment of the iterator from a row of the form; min and max are swapped
    * when given the wrong way round, and convert turns the display unit into the iterator's.
    */
   private void applyRow( IteratorStartStopInc it, JTextField minField, JTextField maxField, JTextField incField, double convert )
   {
      // Both ends are read in display units and converted only after the swap, so the order check
      // compares values in the same unit.
      double min = getValue( minField );
      double max = getValue( maxField );
      // Reversed ranges are accepted: min 10 and max 5 store start 5 and stop 10.
      if( max < min )
      {
         double temp = min;
         min = max;
         max = temp;
      }
      it.setStart( min * convert );
      it.setStop( max * convert );
      // The increment is stored as a magnitude, so an entry of -2 with a factor of 1 becomes 2;
      // the direction always comes from start being below stop.
      it.setInc( Math.abs( getValue( incField ) * convert ) );
   }

   /** This method is called from within the constructor to
    * initialize the form.
    * WARNING: Do NOT modify this code. The content of this method is
    * always regenerated by the Form Editor.
    */
   // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
   private void initComponents()
   {

      jLabel1 = new javax.swing.JLabel();
      jLabel2 = new javax.swing.JLabel();
      jLabel3 = new javax.swing.JLabel();
      jLabel4 = new javax.swing.JLabel();
      jLabel5 = new javax.swing.JLabel();
      jLabel6 = new javax.swing.JLabel();
      jLabel7 = new javax.swing.JLabel();
      jLabel8 = new javax.swing.JLabel();
      jLabel9 = new javax.swing.JLabel();
      xMin = new javax.swing.JTextField();
      yMin = new javax.swing.JTextField();
      zMin = new javax.swing.JTextField();
      thMin = new javax.swing.JTextField();
      hMin = new javax.swing.JTextField();
      gMin = new javax.swing.JTextField();
      xMax = new javax.swing.JTextField();
      yMax = new javax.swing.JTextField();
      zMax = new javax.swing.JTextField();
      thMax = new javax.swing.JTextField();
      hMax = new javax.swing.JTextField();
      gMax = new javax.swing.JTextField();
      xInc = new javax.swing.JTextField();
      yInc = new javax.swing.JTextField();
      zInc = new javax.swing.JTextField();
      thInc = new javax.swing.JTextField();
      hInc = new javax.swing.JTextField();
      gInc = new javax.swing.JTextField();
      jToolBar1 = new javax.swing.JToolBar();
      butConfirm = new javax.swing.JButton();

      // Closing the window goes through dispose(), which clears the shared showing flag.
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(FrameIteratorScattererVOR.class);
      setTitle(resourceMap.getString("Form.title")); // NOI18N
      setName("Form"); // NOI18N

      // jLabel1 to jLabel4, jLabel8 and jLabel9 are the row labels in layout order (X, Y, Z,
      // angle, height, ground elevation); jLabel5 to jLabel7 head the min, max and increment
      // columns.
      jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
      jLabel1.setName("jLabel1"); // NOI18N
      jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
      jLabel2.setName("jLabel2"); // NOI18N
      jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
      jLabel3.setName("jLabel3"); // NOI18N
      jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
      jLabel4.setName("jLabel4"); // NOI18N
      jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
      jLabel5.setName("jLabel5"); // NOI18N
      jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
      jLabel6.setName("jLabel6"); // NOI18N
      jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
      jLabel7.setName("jLabel7"); // NOI18N
      jLabel8.setText(resourceMap.getString("jLabel8.text")); // NOI18N
      jLabel8.setName("jLabel8"); // NOI18N
      jLabel9.setText(resourceMap.getString("jLabel9.text")); // NOI18N
      jLabel9.setName("jLabel9"); // NOI18N

      // Field names follow the grid: x, y, z, th, h and g rows crossed with Min, Max and Inc
      // columns.
      xMin.setName("xMin"); // NOI18N
      yMin.setName("yMin"); // NOI18N
      zMin.setName("zMin"); // NOI18N
      thMin.setName("thMin"); // NOI18N
      hMin.setName("hMin"); // NOI18N
      gMin.setName("gMin"); // NOI18N
      xMax.setName("xMax"); // NOI18N
      yMax.setName("yMax"); // NOI18N
      zMax.setName("zMax"); // NOI18N
      thMax.setName("thMax"); // NOI18N
      hMax.setName("hMax"); // NOI18N
      gMax.setName("gMax"); // NOI18N
      xInc.setName("xInc"); // NOI18N
      yInc.setName("yInc"); // NOI18N
      zInc.setName("zInc"); // NOI18N
      thInc.setName("thInc"); // NOI18N
      hInc.setName("hInc"); // NOI18N
      gInc.setName("gInc"); // NOI18N

      jToolBar1.setFloatable(false);
      jToolBar1.setRollover(true);
      jToolBar1.setName("jToolBar1"); // NOI18N

      butConfirm.setIcon(resourceMap.getIcon("butConfirm.icon")); // NOI18N
      butConfirm.setText(resourceMap.getString("butConfirm.text")); // NOI18N
      butConfirm.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
      butConfirm.setName("butConfirm"); // NOI18N
      butConfirm.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
      // The single confirm button is the only path that writes the fields back to iterators.
      butConfirm.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            butConfirmActionPerformed(evt);
         }
      });
      jToolBar1.add(butConfirm);

      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      // Horizontally: a label column, then the min, max and increment columns, each holding its
      // heading and the six fields of that column.
      layout.setHorizontalGroup(
         layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
               .addContainerGap()
               .addGroup(layout.createParallelGroup(Alignment.LEADING)
                  .addComponent(jLabel1)
                  .addComponent(jLabel2)
                  .addComponent(jLabel3)
                  .addComponent(jLabel4)
                  .addComponent(jLabel8)
                  .addComponent(jLabel9))
               .addPreferredGap(ComponentPlacement.UNRELATED)
               .addGroup(layout.createParallelGroup(Alignment.LEADING)
                  .addComponent(jLabel5)
                  .addComponent(xMin, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                  .addComponent(yMin)
                  .addComponent(zMin)
                  .addComponent(thMin)
                  .addComponent(hMin)
                  .addComponent(gMin))
               .addPreferredGap(ComponentPlacement.UNRELATED)
               .addGroup(layout.createParallelGroup(Alignment.LEADING)
                  .addComponent(jLabel6)
                  .addComponent(xMax, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                  .addComponent(yMax)
                  .addComponent(zMax)
                  .addComponent(thMax)
                  .addComponent(hMax)
                  .addComponent(gMax))
               .addPreferredGap(ComponentPlacement.UNRELATED)
               .addGroup(layout.createParallelGroup(Alignment.LEADING)
                  .addComponent(jLabel7)
                  .addComponent(xInc, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
                  .addComponent(yInc)
                  .addComponent(zInc)
                  .addComponent(thInc)
                  .addComponent(hInc)
                  .addComponent(gInc))
               .addContainerGap())
      );
      // Vertically: the toolbar, the column headings, then one baseline-aligned row per iterator
      // with its label and three fields.
      layout.setVerticalGroup(
         layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
               .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                  .addComponent(jLabel5)
                  .addComponent(jLabel6)
                  .addComponent(jLabel7))
               .addPreferredGap(ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                  .addComponent(jLabel1)
                  .addComponent(xMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(xMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(xInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                  .addComponent(jLabel2)
                  .addComponent(yMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(yMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(yInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                  .addComponent(jLabel3)
                  .addComponent(zMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(zMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(zInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                  .addComponent(jLabel4)
                  .addComponent(thMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(thMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(thInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                  .addComponent(jLabel8)
                  .addComponent(hMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(hMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(hInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                  .addComponent(jLabel9)
                  .addComponent(gMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(gMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(gInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      pack();
   }// </editor-fold>//GEN-END:initComponents

   private void butConfirmActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_butConfirmActionPerformed
   {//GEN-HEADEREND:event_butConfirmActionPerformed
      // The constructor used decides the mode: sgi is non-null only for a single instance,
      // otherwise nppm is set.
      if( sgi != null ) confirmSingle();
      else confirmGroup();
   }//GEN-LAST:event_butConfirmActionPerformed

   // Variables declaration - do not modify//GEN-BEGIN:variables
   private javax.swing.JButton butConfirm;
   private javax.swing.JTextField gInc;
   private javax.swing.JTextField gMax;
   private javax.swing.JTextField gMin;
   private javax.swing.JTextField hInc;
   private javax.swing.JTextField hMax;
   private javax.swing.JTextField hMin;
   private javax.swing.JLabel jLabel1;
   private javax.swing.JLabel jLabel2;
   private javax.swing.JLabel jLabel3;
   private javax.swing.JLabel jLabel4;
   private javax.swing.JLabel jLabel5;
   private javax.swing.JLabel jLabel6;
   private javax.swing.JLabel jLabel7;
   private javax.swing.JLabel jLabel8;
   private javax.swing.JLabel jLabel9;
   private javax.swing.JToolBar jToolBar1;
   private javax.swing.JTextField thInc;
   private javax.swing.JTextField thMax;
   private javax.swing.JTextField thMin;
   private javax.swing.JTextField xInc;
   private javax.swing.JTextField xMax;
   private javax.swing.JTextField xMin;
   private javax.swing.JTextField yInc;
   private javax.swing.JTextField yMax;
   private javax.swing.JTextField yMin;
   private javax.swing.JTextField zInc;
   private javax.swing.JTextField zMax;
   private javax.swing.JTextField zMin;
   // End of variables declaration//GEN-END:variables

   private void confirmSingle()
   {
      // Reverse factor, from the display unit back to feet, used for every length row of the
      // single instance.
      double convert = AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft", 8 );

      applyRow( sgi.getXIterator(), xMin, xMax, xInc, convert );
      applyRow( sgi.getYIterator(), yMin, yMax, yInc, convert );
      applyRow( sgi.getZIterator(), zMin, zMax, zInc, convert );
      // The angle row is passed a factor of 1.0 because it is kept in degrees.
      applyRow( sgi.getThetaIterator(), thMin, thMax, thInc, 1.0 );
      applyRow( sgi.getHeightIterator(), hMin, hMax, hInc, convert );
      // Only the single-instance form writes ground elevation, the one row whose fields were
      // loaded with verifiers in this mode.
      applyRow( sgi.getGroundElevationIterator(), gMin, gMax, gInc, convert );

      // Sent after all six iterators are updated, so the virtual world receives the new ranges
      // together.
      SELVINIAApp.getSELVINIAView().sendIterationPositionsToVirtualWorld();

      /* If the iterator is in use, activate it in the virtual world */
      if( sgi.isInUse() ) sgi.activateIterators( SELVINIAApp.getSELVINIAView().navModel );

      // Closing after a confirm also clears the shared showing flag through the overridden
      // dispose().
      dispose();
   }

   /*****************************************************************************
    * Set the iteration values of the scatterer group iterators of the NPPM.
    ****************************************************************************/
   public void confirmGroup()
   {
      /* Convert iterator values from current LengthUnit to FT */
      double convert = AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" );

      // Only the X iterator is checked here; the group constructor has already made sure all five
      // exist before the fields were loaded.
      if( nppm.getXIterator() == null )
         nppm.initializeScattererGroupIterators();

      // Five rows only; the disabled ground elevation fields hold no verifier and are never read
      // in group mode.
      applyRow( nppm.getXIterator(), xMin, xMax, xInc, convert );
      applyRow( nppm.getYIterator(), yMin, yMax, yInc, convert );
      applyRow( nppm.getZIterator(), zMin, zMax, zInc, convert );
      applyRow( nppm.getThetaIterator(), thMin, thMax, thInc, 1.0 );
      applyRow( nppm.getHeightIterator(), hMin, hMax, hInc, convert );

      SELVINIAApp.getSELVINIAView().sendIterationPositionsToVirtualWorld();

      // Activation follows the position update, so the model's iterables include the group
      // iterators with their new ranges.
      nppm.activateScattererGroupIterators();

      dispose();
   }
}
