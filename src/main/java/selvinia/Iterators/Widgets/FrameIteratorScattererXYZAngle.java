/*
 * Builds a Swing form of fifteen text fields that edit the start, stop and increment of five
 * iterators (X, Y, Z, theta and height). These iterators belong either to one SGI or to an NPPM
 * and its scatterer group instances. Each argument constructor reads the current iterator values
 * and seeds each field's input verifier with them, converting lengths from feet into the default
 * length unit and leaving angles as they are. Pressing Enter in a field writes that one value back
 * to the model in feet. The confirm button rewrites all five iterators at once, orders each min
 * and max, sends positions to the virtual world and disposes the frame. A static flag, kept by
 * setVisible and dispose, stops a second instance from being shown while one is already showing.
 */
package selvinia.Iterators.Widgets;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import javax.swing.ActionMap;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.LayoutStyle.ComponentPlacement;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.GUI.SELVINIADegreeInputVerifierNonZero;
import selvinia.GUI.SELVINIAInputVerifierNonZero;
import selvinia.Iterators.Widgets.Controllers.CLNoDataStructure;
import selvinia.Iterators.Widgets.PositionSelector.IterationPositionSelectorFrame;
import selvinia.SELVINIAApp;

import org.jdesktop.application.Action;

/**
 * Each argument constructor fills exactly one of sgi and nppm. Every field handler and the confirm
 * button branch on whether sgi is null, so that null test decides which model receives the edits.
 */
public class FrameIteratorScattererXYZAngle extends javax.swing.JFrame
{
   /**
    * Set only by the SGI constructor. A non-null value sends every handler and the confirm button
    * down the single-instance path, and nppm is then never read.
    */
   SGI sgi = null;
   /**
    * Set only by the NPPM constructor. It is used whenever sgi is null, so the handlers and
    * confirmGroup dereference it without a check in that case.
    */
   NPPM nppm = null;
   /**
    * Static, so it is shared by every instance of this frame. It is true from the moment some
    * instance passes setVisible(true) through to the window until a setVisible(false) or a dispose
    * clears it.
    */
   static boolean oneShowing = false;

   /**
    * Passes the request to the window only when it differs from the shared flag. While one frame
    * is showing, setVisible(true) on any other instance is ignored, and a repeated false when
    * nothing is showing is ignored as well.
    */
   @Override
   public void setVisible( boolean b )
   {
      if( b != oneShowing )
      {
         super.setVisible( b );
         // Set after the window call, so the flag records the last request that actually reached
         // the window.
         oneShowing = b;
      }
   }

   /**
    * Clears the shared flag before the window is released, so another instance can be shown
    * afterwards. Because initComponents sets DISPOSE_ON_CLOSE, closing the window with its close
    * button also runs this override.
    */
   @Override
   public void dispose()
   {
      oneShowing = false;
      super.dispose();
   }

   /**
    * Builds only the generated form. No verifiers, extra listeners or iterator source are
    * attached, so both sgi and nppm stay null; main uses this constructor.
    */
   public FrameIteratorScattererXYZAngle()
   {
      initComponents();
   }

   /** Creates the form for a single scatterer group instance.
    * @param sgi
    */
   public FrameIteratorScattererXYZAngle( SGI sgi )
   {
      // Stored first so that the field handlers wired in initComponents, and the listeners added
      // below, can reach it as soon as the form exists.
      this.sgi = sgi;

      /* Convert FT to current display unit */
      double convert = AftrUnits.convert( 1.0, "ft", AftrUnits.getDefaultLengthUnit() );

      // Must run before any field is touched, because the text fields are created there; calling
      // setText on them earlier would dereference null.
      initComponents();

      /* XELT iterator values */
      xMin.setText( Double.toString( sgi.getXIterator().getStart() ) );
      // The verifier is seeded with the start value times convert, the factor from feet into the
      // default length unit. With a factor of 0.3048, for example, a stored start of 100 becomes
      // 30.48. The verifier's stored value is what the handlers and confirmSingle later read back
      // through getLastValidValue.
      xMin.setInputVerifier( new NAVAIDInputVerifier( xMin ) );
      ( ( NAVAIDInputVerifier )xMin.getInputVerifier() ).setLastValidValue( this.sgi.getXIterator().getStart() * convert );
      ( ( NAVAIDInputVerifier )xMin.getInputVerifier() ).restoreInputToLastValidValue();
      // Added after initComponents has already wired xMinActionPerformed, so the field carries
      // both listeners. The same pair of listeners is built for each of the fifteen fields below.
      CLNoDataStructure cl = new CLNoDataStructure( xMin );
      xMin.addActionListener( cl );

      // The stop value gets the same feet-to-display-unit seeding as the start, so both bounds of
      // a range are read back in one unit.
      xMax.setText( Double.toString( sgi.getXIterator().getStop() ) );
      xMax.setInputVerifier( new NAVAIDInputVerifier( xMax ) );
      ( ( NAVAIDInputVerifier )xMax.getInputVerifier() ).setLastValidValue( this.sgi.getXIterator().getStop() * convert );
      ( ( NAVAIDInputVerifier )xMax.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( xMax );
      xMax.addActionListener( cl );

      xInc.setText( Double.toString( sgi.getXIterator().getInc() ) );
      // Increments get the non-zero verifier, which the next two lines cast to
      // NAVAIDInputVerifier. That cast only succeeds because the non-zero verifier is used as a
      // NAVAIDInputVerifier; swapping in an unrelated verifier type would throw ClassCastException
      // here.
      xInc.setInputVerifier( new SELVINIAInputVerifierNonZero( xInc ) );
      ( ( NAVAIDInputVerifier )xInc.getInputVerifier() ).setLastValidValue( this.sgi.getXIterator().getInc() * convert );
      ( ( NAVAIDInputVerifier )xInc.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( xInc );
      xInc.addActionListener( cl );

      /* YELT iterator values */
      yMin.setText( Double.toString( sgi.getYIterator().getStart() ) );
      // The Y row repeats the X pattern, reading from the Y iterator and scaling each value by the
      // same convert factor.
      yMin.setInputVerifier( new NAVAIDInputVerifier( yMin ) );
      ( ( NAVAIDInputVerifier )yMin.getInputVerifier() ).setLastValidValue( this.sgi.getYIterator().getStart() * convert );
      ( ( NAVAIDInputVerifier )yMin.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( yMin );
      yMin.addActionListener( cl );

      yMax.setText( Double.toString( sgi.getYIterator().getStop() ) );
      yMax.setInputVerifier( new NAVAIDInputVerifier( yMax ) );
      ( ( NAVAIDInputVerifier )yMax.getInputVerifier() ).setLastValidValue( this.sgi.getYIterator().getStop() * convert );
      ( ( NAVAIDInputVerifier )yMax.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( yMax );
      yMax.addActionListener( cl );

      yInc.setText( Double.toString( sgi.getYIterator().getInc() ) );
      yInc.setInputVerifier( new SELVINIAInputVerifierNonZero( yInc ) );
      ( ( NAVAIDInputVerifier )yInc.getInputVerifier() ).setLastValidValue( this.sgi.getYIterator().getInc() * convert );
      ( ( NAVAIDInputVerifier )yInc.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( yInc );
      yInc.addActionListener( cl );

      /* ZELT iterator values */
      zMin.setText( Double.toString( sgi.getZIterator().getStart() ) );
      // The Z row repeats the X pattern with the Z iterator's start, stop and increment.
      zMin.setInputVerifier( new NAVAIDInputVerifier( zMin ) );
      ( ( NAVAIDInputVerifier )zMin.getInputVerifier() ).setLastValidValue( this.sgi.getZIterator().getStart() * convert );
      ( ( NAVAIDInputVerifier )zMin.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( zMin );
      zMin.addActionListener( cl );

      zMax.setText( Double.toString( sgi.getZIterator().getStop() ) );
      zMax.setInputVerifier( new NAVAIDInputVerifier( zMax ) );
      ( ( NAVAIDInputVerifier )zMax.getInputVerifier() ).setLastValidValue( this.sgi.getZIterator().getStop() * convert );
      ( ( NAVAIDInputVerifier )zMax.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( zMax );
      zMax.addActionListener( cl );

      zInc.setText( Double.toString( sgi.getZIterator().getInc() ) );
      zInc.setInputVerifier( new SELVINIAInputVerifierNonZero( zInc ) );
      ( ( NAVAIDInputVerifier )zInc.getInputVerifier() ).setLastValidValue( this.sgi.getZIterator().getInc() * convert );
      ( ( NAVAIDInputVerifier )zInc.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( zInc );
      zInc.addActionListener( cl );

      /* thETA iterator values */
      thMin.setText( Double.toString( sgi.getThetaIterator().getStart() ) );
      // Theta fields use degree verifiers and are seeded with the raw iterator values, without the
      // length factor. Angles are therefore shown in the unit the iterator stores, and the theta
      // handlers write them back unconverted.
      thMin.setInputVerifier( new SELVINIADegreeInputVerifier( thMin ) );
      ( ( NAVAIDInputVerifier )thMin.getInputVerifier() ).setLastValidValue( this.sgi.getThetaIterator().getStart() );
      ( ( NAVAIDInputVerifier )thMin.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( thMin );
      thMin.addActionListener( cl );

      thMax.setText( Double.toString( sgi.getThetaIterator().getStop() ) );
      thMax.setInputVerifier( new SELVINIADegreeInputVerifier( thMax ) );
      ( ( NAVAIDInputVerifier )thMax.getInputVerifier() ).setLastValidValue( this.sgi.getThetaIterator().getStop() );
      ( ( NAVAIDInputVerifier )thMax.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( thMax );
      thMax.addActionListener( cl );

      thInc.setText( Double.toString( sgi.getThetaIterator().getInc() ) );
      // The theta increment uses the non-zero degree variant, paralleling the non-zero verifiers
      // on the three length increments.
      thInc.setInputVerifier( new SELVINIADegreeInputVerifierNonZero( thInc ) );
      ( ( NAVAIDInputVerifier )thInc.getInputVerifier() ).setLastValidValue( this.sgi.getThetaIterator().getInc() );
      ( ( NAVAIDInputVerifier )thInc.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( thInc );
      thInc.addActionListener( cl );

      /* H iterator values */
      hMin.setText( Double.toString( sgi.getHeightIterator().getStart() ) );
      // Height is handled as a length, so its start, stop and increment are scaled by convert just
      // like X, Y and Z.
      hMin.setInputVerifier( new NAVAIDInputVerifier( hMin ) );
      ( ( NAVAIDInputVerifier )hMin.getInputVerifier() ).setLastValidValue( this.sgi.getHeightIterator().getStart() * convert );
      ( ( NAVAIDInputVerifier )hMin.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( hMin );
      hMin.addActionListener( cl );

      hMax.setText( Double.toString( sgi.getHeightIterator().getStop() ) );
      hMax.setInputVerifier( new NAVAIDInputVerifier( hMax ) );
      ( ( NAVAIDInputVerifier )hMax.getInputVerifier() ).setLastValidValue( this.sgi.getHeightIterator().getStop() * convert );
      ( ( NAVAIDInputVerifier )hMax.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( hMax );
      hMax.addActionListener( cl );

      hInc.setText( Double.toString( sgi.getHeightIterator().getInc() ) );
      hInc.setInputVerifier( new SELVINIAInputVerifierNonZero( hInc ) );
      ( ( NAVAIDInputVerifier )hInc.getInputVerifier() ).setLastValidValue( this.sgi.getHeightIterator().getInc() * convert );
      ( ( NAVAIDInputVerifier )hInc.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( hInc );
      hInc.addActionListener( cl );
   }

   /**
    * Seeds the fields the same way as the SGI constructor, but from the NPPM's own iterators. With
    * sgi left null, later edits go through the branches that loop over every scatterer group
    * instance in nppm.
    */
   public FrameIteratorScattererXYZAngle( NPPM nppm )
   {
      this.nppm = nppm;

      /* Convert FT to current display unit */
      double convert = AftrUnits.convert( 1.0, "ft", AftrUnits.getDefaultLengthUnit() );

      // If any of the X, Y, Z or theta iterators is missing, initializeScattererGroupIterators
      // runs before the fields are filled. Otherwise the getStart calls below would dereference
      // null.
      if( nppm.getXIterator() == null || nppm.getYIterator() == null || nppm.getZIterator() == null || nppm.getThetaIterator() == null )
         nppm.initializeScattererGroupIterators();

      // Runs after the iterator check, so the form is only built once the iterators it reads have
      // been set up.
      initComponents();

      /* XELT iterator values */
      xMin.setText( Double.toString( nppm.getXIterator().getStart() ) );
      // Same seeding as in the SGI constructor: the value is scaled from feet into the display
      // unit before the verifier stores it.
      xMin.setInputVerifier( new NAVAIDInputVerifier( xMin ) );
      ( ( NAVAIDInputVerifier )xMin.getInputVerifier() ).setLastValidValue( this.nppm.getXIterator().getStart() * convert );
      ( ( NAVAIDInputVerifier )xMin.getInputVerifier() ).restoreInputToLastValidValue();
      CLNoDataStructure cl = new CLNoDataStructure( xMin );
      xMin.addActionListener( cl );

      xMax.setText( Double.toString( nppm.getXIterator().getStop() ) );
      xMax.setInputVerifier( new NAVAIDInputVerifier( xMax ) );
      ( ( NAVAIDInputVerifier )xMax.getInputVerifier() ).setLastValidValue( this.nppm.getXIterator().getStop() * convert );
      ( ( NAVAIDInputVerifier )xMax.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( xMax );
      xMax.addActionListener( cl );

      xInc.setText( Double.toString( nppm.getXIterator().getInc() ) );
      xInc.setInputVerifier( new SELVINIAInputVerifierNonZero( xInc ) );
      ( ( NAVAIDInputVerifier )xInc.getInputVerifier() ).setLastValidValue( this.nppm.getXIterator().getInc() * convert );
      ( ( NAVAIDInputVerifier )xInc.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( xInc );
      xInc.addActionListener( cl );

      /* YELT iterator values */
      yMin.setText( Double.toString( nppm.getYIterator().getStart() ) );
      // The Y row is seeded from the NPPM's Y iterator in display units.
      yMin.setInputVerifier( new NAVAIDInputVerifier( yMin ) );
      ( ( NAVAIDInputVerifier )yMin.getInputVerifier() ).setLastValidValue( this.nppm.getYIterator().getStart() * convert );
      ( ( NAVAIDInputVerifier )yMin.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( yMin );
      yMin.addActionListener( cl );

      yMax.setText( Double.toString( nppm.getYIterator().getStop() ) );
      yMax.setInputVerifier( new NAVAIDInputVerifier( yMax ) );
      ( ( NAVAIDInputVerifier )yMax.getInputVerifier() ).setLastValidValue( this.nppm.getYIterator().getStop() * convert );
      ( ( NAVAIDInputVerifier )yMax.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( yMax );
      yMax.addActionListener( cl );

      yInc.setText( Double.toString( nppm.getYIterator().getInc() ) );
      yInc.setInputVerifier( new SELVINIAInputVerifierNonZero( yInc ) );
      ( ( NAVAIDInputVerifier )yInc.getInputVerifier() ).setLastValidValue( this.nppm.getYIterator().getInc() * convert );
      ( ( NAVAIDInputVerifier )yInc.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( yInc );
      yInc.addActionListener( cl );

      /* ZELT iterator values */
      zMin.setText( Double.toString( nppm.getZIterator().getStart() ) );
      // The Z row is seeded from the NPPM's Z iterator in display units.
      zMin.setInputVerifier( new NAVAIDInputVerifier( zMin ) );
      ( ( NAVAIDInputVerifier )zMin.getInputVerifier() ).setLastValidValue( this.nppm.getZIterator().getStart() * convert );
      ( ( NAVAIDInputVerifier )zMin.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( zMin );
      zMin.addActionListener( cl );

      zMax.setText( Double.toString( nppm.getZIterator().getStop() ) );
      zMax.setInputVerifier( new NAVAIDInputVerifier( zMax ) );
      ( ( NAVAIDInputVerifier )zMax.getInputVerifier() ).setLastValidValue( this.nppm.getZIterator().getStop() * convert );
      ( ( NAVAIDInputVerifier )zMax.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( zMax );
      zMax.addActionListener( cl );

      zInc.setText( Double.toString( nppm.getZIterator().getInc() ) );
      zInc.setInputVerifier( new SELVINIAInputVerifierNonZero( zInc ) );
      ( ( NAVAIDInputVerifier )zInc.getInputVerifier() ).setLastValidValue( this.nppm.getZIterator().getInc() * convert );
      ( ( NAVAIDInputVerifier )zInc.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( zInc );
      zInc.addActionListener( cl );

      /* thETA iterator values */
      thMin.setText( Double.toString( nppm.getThetaIterator().getStart() ) );
      // Theta is seeded unscaled here too, so both constructors treat angles alike.
      thMin.setInputVerifier( new SELVINIADegreeInputVerifier( thMin ) );
      ( ( NAVAIDInputVerifier )thMin.getInputVerifier() ).setLastValidValue( this.nppm.getThetaIterator().getStart() );
      ( ( NAVAIDInputVerifier )thMin.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( thMin );
      thMin.addActionListener( cl );

      thMax.setText( Double.toString( nppm.getThetaIterator().getStop() ) );
      thMax.setInputVerifier( new SELVINIADegreeInputVerifier( thMax ) );
      ( ( NAVAIDInputVerifier )thMax.getInputVerifier() ).setLastValidValue( this.nppm.getThetaIterator().getStop() );
      ( ( NAVAIDInputVerifier )thMax.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( thMax );
      thMax.addActionListener( cl );

      thInc.setText( Double.toString( nppm.getThetaIterator().getInc() ) );
      thInc.setInputVerifier( new SELVINIADegreeInputVerifierNonZero( thInc ) );
      ( ( NAVAIDInputVerifier )thInc.getInputVerifier() ).setLastValidValue( this.nppm.getThetaIterator().getInc() );
      ( ( NAVAIDInputVerifier )thInc.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( thInc );
      thInc.addActionListener( cl );

      /* H iterator values */
      hMin.setText( Double.toString( nppm.getHeightIterator().getStart() ) );
      // Height is scaled by convert, matching the SGI constructor.
      hMin.setInputVerifier( new NAVAIDInputVerifier( hMin ) );
      ( ( NAVAIDInputVerifier )hMin.getInputVerifier() ).setLastValidValue( this.nppm.getHeightIterator().getStart() * convert );
      ( ( NAVAIDInputVerifier )hMin.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( hMin );
      hMin.addActionListener( cl );

      hMax.setText( Double.toString( nppm.getHeightIterator().getStop() ) );
      hMax.setInputVerifier( new NAVAIDInputVerifier( hMax ) );
      ( ( NAVAIDInputVerifier )hMax.getInputVerifier() ).setLastValidValue( this.nppm.getHeightIterator().getStop() * convert );
      ( ( NAVAIDInputVerifier )hMax.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( hMax );
      hMax.addActionListener( cl );

      hInc.setText( Double.toString( nppm.getHeightIterator().getInc() ) );
      hInc.setInputVerifier( new SELVINIAInputVerifierNonZero( hInc ) );
      ( ( NAVAIDInputVerifier )hInc.getInputVerifier() ).setLastValidValue( this.nppm.getHeightIterator().getInc() * convert );
      ( ( NAVAIDInputVerifier )hInc.getInputVerifier() ).restoreInputToLastValidValue();
      cl = new CLNoDataStructure( hInc );
      hInc.addActionListener( cl );
   }

   /** This method is called from within the constructor to
    * initialize the form.
    * WARNING: Do NOT modify this code. The content of this method is
    * always regenerated by the Form Editor.
    */
   // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
   private void initComponents()
   {

      // Components are created first, and only then named, given text and wired. The constructors
      // rely on every text field being non-null once this method returns.
      jLabel1 = new javax.swing.JLabel();
      jLabel2 = new javax.swing.JLabel();
      jLabel3 = new javax.swing.JLabel();
      jLabel4 = new javax.swing.JLabel();
      jLabel5 = new javax.swing.JLabel();
      jLabel6 = new javax.swing.JLabel();
      jLabel7 = new javax.swing.JLabel();
      xMin = new javax.swing.JTextField();
      yMin = new javax.swing.JTextField();
      zMin = new javax.swing.JTextField();
      thMin = new javax.swing.JTextField();
      xMax = new javax.swing.JTextField();
      yMax = new javax.swing.JTextField();
      zMax = new javax.swing.JTextField();
      thMax = new javax.swing.JTextField();
      xInc = new javax.swing.JTextField();
      yInc = new javax.swing.JTextField();
      zInc = new javax.swing.JTextField();
      thInc = new javax.swing.JTextField();
      jToolBar1 = new javax.swing.JToolBar();
      butConfirm = new javax.swing.JButton();
      butPhoto = new javax.swing.JButton();
      hMin = new javax.swing.JTextField();
      hMax = new javax.swing.JTextField();
      hInc = new javax.swing.JTextField();
      jLabel8 = new javax.swing.JLabel();

      // The close button disposes the frame, which runs the overridden dispose and releases the
      // shared one-frame flag.
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      setName("Form"); // NOI18N

      // Label texts, toolbar texts, the confirm icon and the initial height texts come from this
      // class's resource map in the application context. Each key is the component name followed
      // by a property suffix such as .text or .icon.
      org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(FrameIteratorScattererXYZAngle.class);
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

      // Each text field gets its own named handler, which fires when Enter is pressed in that
      // field. The argument constructors later add a second listener to the same field.
      xMin.setName("xMin"); // NOI18N
      xMin.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            xMinActionPerformed(evt);
         }
      });

      yMin.setName("yMin"); // NOI18N
      yMin.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            yMinActionPerformed(evt);
         }
      });

      zMin.setName("zMin"); // NOI18N
      zMin.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            zMinActionPerformed(evt);
         }
      });

      thMin.setName("thMin"); // NOI18N
      thMin.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            thMinActionPerformed(evt);
         }
      });

      xMax.setName("xMax"); // NOI18N
      xMax.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            xMaxActionPerformed(evt);
         }
      });

      yMax.setName("yMax"); // NOI18N
      yMax.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            yMaxActionPerformed(evt);
         }
      });

      zMax.setName("zMax"); // NOI18N
      zMax.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            zMaxActionPerformed(evt);
         }
      });

      thMax.setName("thMax"); // NOI18N
      thMax.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            thMaxActionPerformed(evt);
         }
      });

      xInc.setName("xInc"); // NOI18N
      xInc.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            xIncActionPerformed(evt);
         }
      });

      yInc.setName("yInc"); // NOI18N
      yInc.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            yIncActionPerformed(evt);
         }
      });

      zInc.setName("zInc"); // NOI18N
      zInc.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            zIncActionPerformed(evt);
         }
      });

      thInc.setName("thInc"); // NOI18N
      thInc.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            thIncActionPerformed(evt);
         }
      });

      // The toolbar cannot be dragged out of the frame, and its buttons highlight on hover.
      jToolBar1.setFloatable(false);
      jToolBar1.setRollover(true);
      jToolBar1.setName("jToolBar1"); // NOI18N

      // The confirm button's handler commits all five iterators through confirmSingle or
      // confirmGroup.
      butConfirm.setIcon(resourceMap.getIcon("butConfirm.icon")); // NOI18N
      butConfirm.setText(resourceMap.getString("butConfirm.text")); // NOI18N
      butConfirm.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
      butConfirm.setName("butConfirm"); // NOI18N
      butConfirm.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
      butConfirm.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            butConfirmActionPerformed(evt);
         }
      });
      jToolBar1.add(butConfirm);

      // The action map for this class and instance resolves the key "VisualIterationSelector" to
      // the @Action method of that name below. The key and the method name must stay identical for
      // the photo button to get that action.
      ActionMap actionMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getActionMap(FrameIteratorScattererXYZAngle.class, this);
      butPhoto.setAction(actionMap.get("VisualIterationSelector")); // NOI18N
      // The icon and text are set after setAction, so they replace whatever the action itself
      // supplies for those properties.
      butPhoto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/selvinia/resources/photo32x32.png"))); // NOI18N
      butPhoto.setText(resourceMap.getString("butPhoto.text")); // NOI18N
      butPhoto.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
      butPhoto.setName("butPhoto"); // NOI18N
      butPhoto.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
      butPhoto.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            butPhotoActionPerformed(evt);
         }
      });
      jToolBar1.add(butPhoto);

      // The height fields start with resource text, which both argument constructors then replace
      // with the iterator values.
      hMin.setText(resourceMap.getString("hMin.text")); // NOI18N
      hMin.setName("hMin"); // NOI18N
      hMin.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            hMinActionPerformed(evt);
         }
      });

      hMax.setText(resourceMap.getString("hMax.text")); // NOI18N
      hMax.setName("hMax"); // NOI18N
      hMax.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            hMaxActionPerformed(evt);
         }
      });

      hInc.setText(resourceMap.getString("hInc.text")); // NOI18N
      hInc.setName("hInc"); // NOI18N
      hInc.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            hIncActionPerformed(evt);
         }
      });

      jLabel8.setText(resourceMap.getString("jLabel8.text")); // NOI18N
      jLabel8.setName("jLabel8"); // NOI18N

      // GroupLayout arranges a grid. The rows are X, Y, Z, theta and height, labelled by jLabel1,
      // jLabel2, jLabel3, jLabel4 and jLabel8; the min, max and increment columns are headed by
      // jLabel5, jLabel6 and jLabel7.
      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      // Horizontally, the toolbar sits alone in the top band, followed by the label column and
      // three field columns. The min, max and increment fields prefer about 111, 101 to 102 and 80
      // pixels and can stretch, while hMin and hMax are fixed at 111 and 102.
      layout.setHorizontalGroup(
         layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
               .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
               .addContainerGap()
               .addGroup(layout.createParallelGroup(Alignment.LEADING)
                  .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                     .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                           .addComponent(jLabel1)
                           .addComponent(jLabel2)
                           .addComponent(jLabel3))
                        .addGap(31, 31, 31))
                     .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(ComponentPlacement.UNRELATED)))
                  .addGroup(layout.createSequentialGroup()
                     .addComponent(jLabel8)
                     .addPreferredGap(ComponentPlacement.RELATED)))
               .addGroup(layout.createParallelGroup(Alignment.LEADING)
                  .addGroup(layout.createSequentialGroup()
                     .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                           .addComponent(jLabel5)
                           .addGap(45, 45, 45))
                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                           .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                              .addComponent(xMin, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
                              .addComponent(yMin)
                              .addComponent(zMin)
                              .addComponent(thMin))
                           .addPreferredGap(ComponentPlacement.UNRELATED)))
                     .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                           .addGroup(layout.createParallelGroup(Alignment.LEADING)
                              .addComponent(thMax, GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE)
                              .addGroup(layout.createSequentialGroup()
                                 .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                    .addComponent(zMax, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)
                                    .addComponent(yMax, Alignment.LEADING)
                                    .addComponent(xMax, Alignment.LEADING))
                                 .addGap(0, 0, Short.MAX_VALUE)))
                           .addPreferredGap(ComponentPlacement.RELATED))
                        .addGroup(layout.createSequentialGroup()
                           .addComponent(jLabel6)
                           .addGap(50, 50, 50)))
                     .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel7)
                        .addGroup(Alignment.TRAILING, layout.createParallelGroup(Alignment.LEADING)
                           .addComponent(yInc, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
                           .addComponent(zInc)
                           .addComponent(thInc)
                           .addComponent(xInc))))
                  .addGroup(layout.createSequentialGroup()
                     .addComponent(hMin, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(ComponentPlacement.UNRELATED)
                     .addComponent(hMax, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(ComponentPlacement.RELATED)
                     .addComponent(hInc)))
               .addContainerGap())
      );
      // Vertically, the toolbar comes first, then a flexible gap that absorbs extra height, then
      // the header row. Below are five rows aligned on the text baseline, each label level with
      // its three fields.
      layout.setVerticalGroup(
         layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
               .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                  .addComponent(jLabel5)
                  .addComponent(jLabel6)
                  .addComponent(jLabel7))
               .addGap(5, 5, 5)
               .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                  .addComponent(xMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(xMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(xInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jLabel1))
               .addPreferredGap(ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                  .addComponent(yMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(yMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(yInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jLabel2))
               .addPreferredGap(ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                  .addComponent(zMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(zInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(zMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jLabel3))
               .addPreferredGap(ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                  .addComponent(thMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(thInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(thMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jLabel4))
               .addPreferredGap(ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                  .addComponent(hMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(hMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(hInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jLabel8))
               )
      );

      // Sizes the window to the layout's preferred size. The constructors fill the fields after
      // this without calling pack again.
      pack();
   }// </editor-fold>//GEN-END:initComponents

   /**
    * On Enter in xMin, reads the verifier's last valid value in display units and multiplies it by
    * the factor from the default length unit into feet. The result becomes the X start of sgi, or
    * of every scatterer group instance in nppm. With a factor of 3.28084, for example, 10 becomes
    * 32.8084.
    */
   private void xMinActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_xMinActionPerformed
   {//GEN-HEADEREND:event_xMinActionPerformed
      double x = ( ( NAVAIDInputVerifier )xMin.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" );
      // A non-null sgi always takes this branch, so nppm is read only when sgi is null.
      if( sgi != null ) sgi.getXIterator().setStart( x );
      else
      {
         // Each element is cast to ScattererGroupInstanceILS, so an element of any other type
         // throws ClassCastException, and an empty list writes nothing. The NPPM's own X iterator
         // is not touched here; confirmGroup writes that one.
         for( int i = 0; i < nppm.getScattererGroupInstances().size(); i++ )
         {
            ( ( ScattererGroupInstanceILS )nppm.getScattererGroupInstances().get( i ) ).getXIterator().setStart( x );
         }
      }
   }//GEN-LAST:event_xMinActionPerformed

   /**
    * Sets the Y start like xMinActionPerformed does for X. The sgi branch evaluates the same
    * expression again instead of reusing x.
    */
   private void yMinActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_yMinActionPerformed
   {//GEN-HEADEREND:event_yMinActionPerformed
      double x = ( ( NAVAIDInputVerifier )yMin.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" );
      if( sgi != null ) sgi.getYIterator().setStart
         (
            ( ( NAVAIDInputVerifier )yMin.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" )
         );
      else
      {
         for( int i = 0; i < nppm.getScattererGroupInstances().size(); i++ )
         {
            ( ( ScattererGroupInstanceILS )nppm.getScattererGroupInstances().get( i ) ).getYIterator().setStart( x );
         }
      }
   }//GEN-LAST:event_yMinActionPerformed

   /**
    * Sets the Z start, converted from display units into feet, on sgi or on every group instance.
    */
   private void zMinActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_zMinActionPerformed
   {//GEN-HEADEREND:event_zMinActionPerformed
      double x = ( ( NAVAIDInputVerifier )zMin.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" );
      if( sgi != null ) sgi.getZIterator().setStart
         (
            ( ( NAVAIDInputVerifier )zMin.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" )
         );
      else
      {
         for( int i = 0; i < nppm.getScattererGroupInstances().size(); i++ )
         {
            ( ( ScattererGroupInstanceILS )nppm.getScattererGroupInstances().get( i ) ).getZIterator().setStart( x );
         }
      }
   }//GEN-LAST:event_zMinActionPerformed

   /**
    * Sets the theta start exactly as read, with no unit factor, matching how the constructors
    * seeded the theta verifiers.
    */
   private void thMinActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_thMinActionPerformed
   {//GEN-HEADEREND:event_thMinActionPerformed
      double x = ( ( NAVAIDInputVerifier )thMin.getInputVerifier() ).getLastValidValue();
      if( sgi != null ) sgi.getThetaIterator().setStart
         (
            ( ( NAVAIDInputVerifier )thMin.getInputVerifier() ).getLastValidValue()
         );
      else
      {
         for( int i = 0; i < nppm.getScattererGroupInstances().size(); i++ )
         {
            ( ( ScattererGroupInstanceILS )nppm.getScattererGroupInstances().get( i ) ).getThetaIterator().setStart( x );
         }
      }
   }//GEN-LAST:event_thMinActionPerformed

   /**
    * Sets the X stop, scaled from display units into feet, on sgi or on each group instance. It
    * does not compare the stop with the start; confirmSingle and confirmGroup do that ordering.
    */
   private void xMaxActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_xMaxActionPerformed
   {//GEN-HEADEREND:event_xMaxActionPerformed
      double x = ( ( NAVAIDInputVerifier )xMax.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft", 8 );
      if( sgi != null ) sgi.getXIterator().setStop
         (
            ( ( NAVAIDInputVerifier )xMax.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" )
         );
      else
      {
         for( int i = 0; i < nppm.getScattererGroupInstances().size(); i++ )
         {
            ( ( ScattererGroupInstanceILS )nppm.getScattererGroupInstances().get( i ) ).getXIterator().setStop( x );
         }
      }
   }//GEN-LAST:event_xMaxActionPerformed

   /**
    * Sets the Y stop in feet on sgi or on each group instance.
    */
   private void yMaxActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_yMaxActionPerformed
   {//GEN-HEADEREND:event_yMaxActionPerformed
      double x = ( ( NAVAIDInputVerifier )yMax.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" );
      if( sgi != null ) sgi.getYIterator().setStop
         (
            ( ( NAVAIDInputVerifier )yMax.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" )
         );
      else
      {
         for( int i = 0; i < nppm.getScattererGroupInstances().size(); i++ )
         {
            ( ( ScattererGroupInstanceILS )nppm.getScattererGroupInstances().get( i ) ).getYIterator().setStop( x );
         }
      }
   }//GEN-LAST:event_yMaxActionPerformed

   /**
    * Sets the Z stop in feet on sgi or on each group instance.
    */
   private void zMaxActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_zMaxActionPerformed
   {//GEN-HEADEREND:event_zMaxActionPerformed
      double x = ( ( NAVAIDInputVerifier )zMax.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" );
      if( sgi != null ) sgi.getZIterator().setStop
         (
            ( ( NAVAIDInputVerifier )zMax.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" )
         );
      else
      {
         for( int i = 0; i < nppm.getScattererGroupInstances().size(); i++ )
         {
            ( ( ScattererGroupInstanceILS )nppm.getScattererGroupInstances().get( i ) ).getZIterator().setStop( x );
         }
      }
   }//GEN-LAST:event_zMaxActionPerformed

   /**
    * Sets the theta stop unconverted on sgi or on each group instance.
    */
   private void thMaxActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_thMaxActionPerformed
   {//GEN-HEADEREND:event_thMaxActionPerformed
      double x = ( ( NAVAIDInputVerifier )thMax.getInputVerifier() ).getLastValidValue();
      if( sgi != null ) sgi.getThetaIterator().setStop
         (
            ( ( NAVAIDInputVerifier )thMax.getInputVerifier() ).getLastValidValue()
         );
      else
      {
         for( int i = 0; i < nppm.getScattererGroupInstances().size(); i++ )
         {
            ( ( ScattererGroupInstanceILS )nppm.getScattererGroupInstances().get( i ) ).getThetaIterator().setStop( x );
         }
      }
   }//GEN-LAST:event_thMaxActionPerformed

   /**
    * Sets the X increment in feet. In the sgi branch, Math.abs drops the sign, so an entry of -2
    * is stored as the factor times 2.
    */
   private void xIncActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_xIncActionPerformed
   {//GEN-HEADEREND:event_xIncActionPerformed
      double x = ( ( NAVAIDInputVerifier )xInc.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" );
      if( sgi != null ) sgi.getXIterator().setInc
         (
            Math.abs( ( ( NAVAIDInputVerifier )xInc.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" ) )
         );
      else
      {
         for( int i = 0; i < nppm.getScattererGroupInstances().size(); i++ )
         {
            ( ( ScattererGroupInstanceILS )nppm.getScattererGroupInstances().get( i ) ).getXIterator().setInc( x );
         }
      }
   }//GEN-LAST:event_xIncActionPerformed

   /**
    * Sets the Y increment in feet; the sgi branch stores its absolute value, as for X.
    */
   private void yIncActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_yIncActionPerformed
   {//GEN-HEADEREND:event_yIncActionPerformed
      double x = ( ( NAVAIDInputVerifier )yInc.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" );
      if( sgi != null ) sgi.getYIterator().setInc
         (
            Math.abs( ( ( NAVAIDInputVerifier )yInc.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" ) )
         );
      else
      {
         for( int i = 0; i < nppm.getScattererGroupInstances().size(); i++ )
         {
            ( ( ScattererGroupInstanceILS )nppm.getScattererGroupInstances().get( i ) ).getYIterator().setInc( x );
         }
      }
   }//GEN-LAST:event_yIncActionPerformed

   /**
    * Sets the Z increment in feet; the sgi branch stores its absolute value, as for X.
    */
   private void zIncActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_zIncActionPerformed
   {//GEN-HEADEREND:event_zIncActionPerformed
      double x = ( ( NAVAIDInputVerifier )zInc.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" );
      if( sgi != null ) sgi.getZIterator().setInc
         (
            Math.abs( ( ( NAVAIDInputVerifier )zInc.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" ) )
         );
      else
      {
         for( int i = 0; i < nppm.getScattererGroupInstances().size(); i++ )
         {
            ( ( ScattererGroupInstanceILS )nppm.getScattererGroupInstances().get( i ) ).getZIterator().setInc( x );
         }
      }
   }//GEN-LAST:event_zIncActionPerformed

   /**
    * Sets the theta increment without a unit factor; the sgi branch stores its absolute value.
    */
   private void thIncActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_thIncActionPerformed
   {//GEN-HEADEREND:event_thIncActionPerformed
      double x = ( ( NAVAIDInputVerifier )thInc.getInputVerifier() ).getLastValidValue();
      if( sgi != null ) sgi.getThetaIterator().setInc
         (
            Math.abs( ( ( NAVAIDInputVerifier )thInc.getInputVerifier() ).getLastValidValue() )
         );
      else
      {
         for( int i = 0; i < nppm.getScattererGroupInstances().size(); i++ )
         {
            ( ( ScattererGroupInstanceILS )nppm.getScattererGroupInstances().get( i ) ).getThetaIterator().setInc( x );
         }
      }
   }//GEN-LAST:event_thIncActionPerformed

   /**
    * Chooses between the two full commits using the same sgi test as the field handlers. Both
    * commits end by disposing the frame.
    */
   private void butConfirmActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_butConfirmActionPerformed
   {//GEN-HEADEREND:event_butConfirmActionPerformed
      if( sgi != null ) confirmSingle();
      else confirmGroup();
   }//GEN-LAST:event_butConfirmActionPerformed

   private void butPhotoActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_butPhotoActionPerformed
   {
   }//GEN-LAST:event_butPhotoActionPerformed

   /**
    * Sets the height start, which is a length and so is converted to feet. Unlike the X to Z
    * handlers, both branches here reuse x.
    */
   private void hMinActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_hMinActionPerformed
   {//GEN-HEADEREND:event_hMinActionPerformed
      double x = ( ( NAVAIDInputVerifier )hMin.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" );
      if( sgi != null ) sgi.getHeightIterator().setStart
         (
            x
         );
      else
      {
         for( int i = 0; i < nppm.getScattererGroupInstances().size(); i++ )
         {
            ( ( ScattererGroupInstanceILS )nppm.getScattererGroupInstances().get( i ) ).getHeightIterator().setStart( x );
         }
      }
   }//GEN-LAST:event_hMinActionPerformed

   /**
    * Sets the height stop in feet on sgi or on every group instance.
    */
   private void hMaxActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_hMaxActionPerformed
   {//GEN-HEADEREND:event_hMaxActionPerformed

      double x = ( ( NAVAIDInputVerifier )hMax.getInputVerifier() ).getLastValidValue() * AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" );
      if ( sgi!=null ) sgi.getHeightIterator().setStop ( x );
      else
      {
         for ( int i=0; i<nppm.getScattererGroupInstances().size(); i++ )
         {
            ( (ScattererGroupInstanceILS) nppm.getScattererGroupInstances().get( i ) ).getHeightIterator().setStop ( x );
         }
      }
   }//GEN-LAST:event_hMaxActionPerformed

   /**
    * Sets the height increment in feet as read, in both branches.
    */
   private void hIncActionPerformed ( java.awt.event.ActionEvent evt )//GEN-FIRST:event_hIncActionPerformed
   {//GEN-HEADEREND:event_hIncActionPerformed

      double x = ( ( NAVAIDInputVerifier )hInc.getInputVerifier() ).getLastValidValue() * AftrUnits.convert ( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" );
      if ( sgi!=null ) sgi.getHeightIterator().setInc ( x );
      else 
      {
         for ( int i=0; i<nppm.getScattererGroupInstances().size(); i++ )
         {
            ((ScattererGroupInstanceILS) (nppm.getScattererGroupInstances().get( i ))).getHeightIterator().setInc ( x );
         }
      }

   }//GEN-LAST:event_hIncActionPerformed

   /**
    * @param args the command line arguments
    */
   public static void main( String args[] )
   {
      // Creates the frame on the Swing event dispatch thread, where Swing components are meant to
      // be built and shown.
      java.awt.EventQueue.invokeLater
         (
            new Runnable()
            {

               public void run()
               {
                  // Uses the no-argument constructor, so the frame opens with neither sgi nor nppm
                  // attached.
                  new FrameIteratorScattererXYZAngle().setVisible( true );
               }
            }
            );
   }
   // Variables declaration - do not modify//GEN-BEGIN:variables
   private javax.swing.JButton butConfirm;
   private javax.swing.JButton butPhoto;
   /**
    * These height fields, like the other twelve text fields, receive their verifiers only in the
    * argument constructors; the handlers and confirm methods cast and read those verifiers.
    */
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

   @Action public void VisualIterationSelector()
   {
      // Opens the position selector and passes this frame to it. The method is reached through the
      // photo button, which is bound to it by name through the action map in initComponents.
      IterationPositionSelectorFrame frame = new IterationPositionSelectorFrame( this );
      frame.setVisible( true );
   }

   /**
    * Replaces the X and Y min, max and increment in their verifiers and asks each field to restore
    * itself from the stored value. Nothing reaches sgi or nppm until a field handler or the
    * confirm button runs. The confirm methods multiply these values by the display-to-feet factor,
    * so callers must pass values in the default length unit.
    */
   public void setVisualValues( Double xmin, Double xmax, Double xinc, Double ymin, Double ymax, Double yinc )
   {
      ( ( NAVAIDInputVerifier )xMin.getInputVerifier() ).setLastValidValue( xmin );
      ( ( NAVAIDInputVerifier )xMin.getInputVerifier() ).restoreInputToLastValidValue();
      ( ( NAVAIDInputVerifier )xMax.getInputVerifier() ).setLastValidValue( xmax );
      ( ( NAVAIDInputVerifier )xMax.getInputVerifier() ).restoreInputToLastValidValue();
      ( ( NAVAIDInputVerifier )xInc.getInputVerifier() ).setLastValidValue( xinc );
      ( ( NAVAIDInputVerifier )xInc.getInputVerifier() ).restoreInputToLastValidValue();
      ( ( NAVAIDInputVerifier )yMin.getInputVerifier() ).setLastValidValue( ymin );
      ( ( NAVAIDInputVerifier )yMin.getInputVerifier() ).restoreInputToLastValidValue();
      ( ( NAVAIDInputVerifier )yMax.getInputVerifier() ).setLastValidValue( ymax );
      ( ( NAVAIDInputVerifier )yMax.getInputVerifier() ).restoreInputToLastValidValue();
      ( ( NAVAIDInputVerifier )yInc.getInputVerifier() ).setLastValidValue( yinc );
      ( ( NAVAIDInputVerifier )yInc.getInputVerifier() ).restoreInputToLastValidValue();
   }

   /**
    * Commits all five ranges of sgi in one pass. Each min and max pair is put in order, lengths
    * are scaled into feet, and every increment is stored as an absolute value. For example, with
    * feet as the display unit, min 50, max 10 and increment -5 give start 10, stop 50 and
    * increment 5.
    */
   private void confirmSingle()
   {
      // This is the factor from the default length unit into feet, the reverse direction of the
      // factor the constructors applied.
      double convert = AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft", 8 );

      /* Parse the XIterator values */
      double min = ( ( NAVAIDInputVerifier )xMin.getInputVerifier() ).getLastValidValue();
      double max = ( ( NAVAIDInputVerifier )xMax.getInputVerifier() ).getLastValidValue();
      // Swaps the pair so the start never exceeds the stop, whatever order the user typed them in;
      // equal values are left as they are.
      if( max < min )
      {
         double temp = min;
         min = max;
         max = temp;
      }

      // Both bounds are scaled only after ordering, so the stored start and stop keep the order
      // established above.
      sgi.getXIterator().setStart( min * convert );
      sgi.getXIterator().setStop( max * convert );
      // The increment is scaled and made non-negative in one expression.
      sgi.getXIterator().setInc( Math.abs( ( ( NAVAIDInputVerifier )xInc.getInputVerifier() ).getLastValidValue() * convert ) );

      /* Parse the YIterator values */
      min = ( ( NAVAIDInputVerifier )yMin.getInputVerifier() ).getLastValidValue();
      max = ( ( NAVAIDInputVerifier )yMax.getInputVerifier() ).getLastValidValue();
      if( max < min )
      {
         double temp = min;
         min = max;
         max = temp;
      }

      sgi.getYIterator().setStart( min * convert );
      sgi.getYIterator().setStop( max * convert );
      sgi.getYIterator().setInc( Math.abs( ( ( NAVAIDInputVerifier )yInc.getInputVerifier() ).getLastValidValue() * convert ) );

      /* Parse the ZIterator values */
      min = ( ( NAVAIDInputVerifier )zMin.getInputVerifier() ).getLastValidValue();
      max = ( ( NAVAIDInputVerifier )zMax.getInputVerifier() ).getLastValidValue();
      if( max < min )
      {
         double temp = min;
         min = max;
         max = temp;
      }

      sgi.getZIterator().setStart( min * convert );
      sgi.getZIterator().setStop( max * convert );
      sgi.getZIterator().setInc( Math.abs( ( ( NAVAIDInputVerifier )zInc.getInputVerifier() ).getLastValidValue() * convert ) );

      /* Parse the THETAIterator values */
      min = ( ( NAVAIDInputVerifier )thMin.getInputVerifier() ).getLastValidValue();
      max = ( ( NAVAIDInputVerifier )thMax.getInputVerifier() ).getLastValidValue();
      if( max < min )
      {
         double temp = min;
         min = max;
         max = temp;
      }

      // Theta is stored as entered, in the same unit the constructor seeded, with no length
      // factor.
      sgi.getThetaIterator().setStart( min );
      sgi.getThetaIterator().setStop( max );
      sgi.getThetaIterator().setInc( Math.abs( ( ( NAVAIDInputVerifier )thInc.getInputVerifier() ).getLastValidValue() ) );

      /* Parse the H values */
      min = ( ( NAVAIDInputVerifier )hMin.getInputVerifier() ).getLastValidValue();
      max = ( ( NAVAIDInputVerifier )hMax.getInputVerifier() ).getLastValidValue();
      if( max < min )
      {
         double temp = min;
         min = max;
         max = temp;
      }

      sgi.getHeightIterator().setStart( min * convert );
      sgi.getHeightIterator().setStop( max * convert );
      sgi.getHeightIterator().setInc( Math.abs( ( ( NAVAIDInputVerifier )hInc.getInputVerifier() ).getLastValidValue() * convert ) );

      // Called only after all five iterators of sgi hold their new values. Activation in the
      // navigation model follows only when sgi reports that it is in use.
      SELVINIAApp.getSELVINIAView().sendIterationPositionsToVirtualWorld();

      /* If the iterator is in use, activate it in the virtual world */
      if( sgi.isInUse() ) sgi.activateIterators( SELVINIAApp.getSELVINIAView().navModel );

      // Disposing last also clears the shared flag, so another iterator frame can be opened.
      dispose();
   }

   /*****************************************************************************
    * Set the iteration values of the scatterer group iterators of the NPPM.
    ****************************************************************************/
   public void confirmGroup()
   {
      /* Convert iterator values from current LengthUnit to FT */
      double convert = AftrUnits.convert( 1.0, AftrUnits.getDefaultLengthUnit(), "ft" );

      /* Parse the XIterator values */
      double min = ( ( NAVAIDInputVerifier )xMin.getInputVerifier() ).getLastValidValue();
      // Reads and orders the X pair exactly as confirmSingle does. Here, though, the values are
      // written to the NPPM's own iterators rather than to each scatterer group instance.
      double max = ( ( NAVAIDInputVerifier )xMax.getInputVerifier() ).getLastValidValue();
      if( max < min )
      {
         double temp = min;
         min = max;
         max = temp;
      }

      /* Convert values to the FT unit */
      max *= convert;
      // Scaling happens after the swap. For example, with a factor of 3.28084, min 3 and max 1
      // become start 3.28084 and stop 9.84252.
      min *= convert;

      // The increment is scaled and made non-negative before it is written.
      double inc = Math.abs( ( ( NAVAIDInputVerifier )xInc.getInputVerifier() ).getLastValidValue() * convert );

      // Only the X iterator is checked. If it is null, initializeScattererGroupIterators runs
      // instead, and the X range computed above is not applied to it in this pass. If it exists,
      // its three values are overwritten.
      if( nppm.getXIterator() == null )
      {
         /*************************************************************
          * If the XIterator is null (for whatever reason), allocate
          * and initialize it. 
          ************************************************************/
         nppm.initializeScattererGroupIterators();
      }
      else
      {
         /*************************************************************
          * Else, if it has already been allocated, only change its
          * iteration values.
          ************************************************************/
         nppm.getXIterator().setStart( min );
         nppm.getXIterator().setStop( max );
         nppm.getXIterator().setInc( inc );
      }

      /* Parse the YIterator values */
      min = ( ( NAVAIDInputVerifier )yMin.getInputVerifier() ).getLastValidValue();
      max = ( ( NAVAIDInputVerifier )yMax.getInputVerifier() ).getLastValidValue();
      if( max < min )
      {
         double temp = min;
         min = max;
         max = temp;
      }

      /* Convert values to the FT unit */
      max *= convert;
      min *= convert;

      inc = Math.abs( ( ( NAVAIDInputVerifier )yInc.getInputVerifier() ).getLastValidValue() * convert );
      // The Y, Z, theta and height iterators are written without a null check, so they must be
      // non-null by the time this method runs.
      nppm.getYIterator().setStart( min );
      nppm.getYIterator().setStop( max );
      nppm.getYIterator().setInc( inc );

      /* Parse the ZIterator values */
      min = ( ( NAVAIDInputVerifier )zMin.getInputVerifier() ).getLastValidValue();
      max = ( ( NAVAIDInputVerifier )zMax.getInputVerifier() ).getLastValidValue();
      if( max < min )
      {
         double temp = min;
         min = max;
         max = temp;
      }

      /* Convert values to the FT unit */
      max *= convert;
      min *= convert;

      inc = Math.abs( ( ( NAVAIDInputVerifier )zInc.getInputVerifier() ).getLastValidValue() * convert );
      nppm.getZIterator().setStart( min );
      nppm.getZIterator().setStop( max );
      nppm.getZIterator().setInc( inc );

      /* Parse the THETAIterator values */
      min = ( ( NAVAIDInputVerifier )thMin.getInputVerifier() ).getLastValidValue();
      max = ( ( NAVAIDInputVerifier )thMax.getInputVerifier() ).getLastValidValue();
      if( max < min )
      {
         double temp = min;
         min = max;
         max = temp;
      }

      // The theta range is ordered but not scaled, and its increment is made non-negative.
      inc = Math.abs( ( ( NAVAIDInputVerifier )thInc.getInputVerifier() ).getLastValidValue() );
      nppm.getThetaIterator().setStart( min );
      nppm.getThetaIterator().setStop( max );
      nppm.getThetaIterator().setInc( inc );

      /* Parse the H values */
      min = ( ( NAVAIDInputVerifier )hMin.getInputVerifier() ).getLastValidValue();
      max = ( ( NAVAIDInputVerifier )hMax.getInputVerifier() ).getLastValidValue();
      if( max < min )
      {
         double temp = min;
         min = max;
         max = temp;
      }

      /* Convert values to the FT unit */
      max *= convert;
      min *= convert;

      inc = Math.abs( ( ( NAVAIDInputVerifier )hInc.getInputVerifier() ).getLastValidValue() * convert );
      // The height range is scaled into feet like X, Y and Z before it is stored.
      nppm.getHeightIterator().setStart( min );
      nppm.getHeightIterator().setStop( max );
      nppm.getHeightIterator().setInc( inc );

      // Called once every NPPM iterator has been set.
      SELVINIAApp.getSELVINIAView().sendIterationPositionsToVirtualWorld();

      // Runs after the send, once every iterator value has been written.
      nppm.activateScattererGroupIterators();

      // Disposing clears the shared flag, just as at the end of confirmSingle.
      dispose();
   }
}
