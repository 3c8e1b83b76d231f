/*
 * A window that wraps a PanelPullFromImageDrawPattern in a toolbar. The interface callbacks
 * selectCompleteCallback and selectUncompleteCallback switch Set Origin on and off. Set Origin
 * puts the image panel into origin mode and raises settingOrigin. The next mouse press on the
 * image clears that flag and turns on user drawing, so points are taken only after the origin. The
 * ring radio buttons choose normalized or dB markings on the image, and Undo and Clear edit the
 * drawn points. Apply empties the parent view's AEPEntries and has the image panel write the drawn
 * pattern into that view.
 */
package selvinia.DataStructures.FacilityInfo.AntennaArray;

import javax.swing.JFrame;

import selvinia.DataStructures.Scatterers.ScattererSelectorFrame.IFacePullFromImageCallbacks;
import selvinia.GUI.PullFromImage.Panels.PanelPullFromImageDrawPattern;
import selvinia.SELVINIAView;

/**
 * Window in which the user traces an element pattern over a loaded image: pick the
 * origin, click the pattern's points, then apply them as the element pattern being
 * edited (the view's AEPEntries). The origin may be set once the image's axes and scale are chosen.
 */
public class PanelElementPatternDrawingDrawFrame extends JFrame implements IFacePullFromImageCallbacks
{
   /**
    * The view whose AEPEntries list Apply replaces.
    */
   protected SELVINIAView parent = null;
   /**
    * True from a Set Origin click until the next mouse press on the image.
    */
   protected boolean settingOrigin = false;

   public PanelElementPatternDrawingDrawFrame( SELVINIAView parent )
   {
      this.parent = parent;
      initComponents();
   }

   private void initComponents()
   {
      jToolBarDraw = new javax.swing.JToolBar();
      jButSetOrigin = new javax.swing.JButton();
      jRdoRingsNormalized = new javax.swing.JRadioButton();
      jRdoRingsDB = new javax.swing.JRadioButton();
      jButUndo = new javax.swing.JButton();
      jButClear = new javax.swing.JButton();
      jButApply = new javax.swing.JButton();
      buttonGroupRings = new javax.swing.ButtonGroup();
      // The draw panel is given this frame as its callback target.
      panelDrawPattern = new PanelPullFromImageDrawPattern( this );

      setTitle( "Draw Element Pattern" );
      setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
      setName( "PanelElementPatternDrawingDrawFrame" ); // NOI18N

      jToolBarDraw.setFloatable( false );
      jToolBarDraw.setRollover( true );

      jButSetOrigin.setText( "Set Origin" );
      // Stays disabled until selectCompleteCallback enables it.
      jButSetOrigin.setEnabled( false );
      jButSetOrigin.setToolTipText( "Click the pattern's origin on the image, then click the pattern's points" );
      jButSetOrigin.addActionListener( new java.awt.event.ActionListener() {
         public void actionPerformed( java.awt.event.ActionEvent evt ) {
            jButSetOriginActionPerformed( evt );
         }
      });
      jToolBarDraw.add( jButSetOrigin );

      buttonGroupRings.add( jRdoRingsNormalized );
      // Normalized is the starting mode; Set Origin applies whichever radio is selected at that
      // moment.
      jRdoRingsNormalized.setSelected( true );
      jRdoRingsNormalized.setText( "Normalized" );
      jRdoRingsNormalized.addActionListener( new java.awt.event.ActionListener() {
         public void actionPerformed( java.awt.event.ActionEvent evt ) {
            // Changes only how the markings are drawn, then repaints so the change shows at once.
            panelDrawPattern.getImagePanel().setDrawElementMarkingsAsNormalized();
            panelDrawPattern.getImagePanel().repaint();
         }
      });
      jToolBarDraw.add( jRdoRingsNormalized );

      buttonGroupRings.add( jRdoRingsDB );
      jRdoRingsDB.setText( "dB" );
      jRdoRingsDB.addActionListener( new java.awt.event.ActionListener() {
         public void actionPerformed( java.awt.event.ActionEvent evt ) {
            panelDrawPattern.getImagePanel().setDrawElementMarkingsAsDb();
            panelDrawPattern.getImagePanel().repaint();
         }
      });
      jToolBarDraw.add( jRdoRingsDB );

      jButUndo.setText( "Undo" );
      jButUndo.addActionListener( new java.awt.event.ActionListener() {
         public void actionPerformed( java.awt.event.ActionEvent evt ) {
            panelDrawPattern.getImagePanel().undoPattern();
         }
      });
      jToolBarDraw.add( jButUndo );

      jButClear.setText( "Clear" );
      jButClear.addActionListener( new java.awt.event.ActionListener() {
         public void actionPerformed( java.awt.event.ActionEvent evt ) {
            panelDrawPattern.getImagePanel().clearPattern();
         }
      });
      jToolBarDraw.add( jButClear );

      jButApply.setText( "Apply" );
      jButApply.setToolTipText( "Replace the element pattern being edited with the drawn points" );
      jButApply.addActionListener( new java.awt.event.ActionListener() {
         public void actionPerformed( java.awt.event.ActionEvent evt ) {
            jButApplyActionPerformed( evt );
         }
      });
      jToolBarDraw.add( jButApply );

      //the click that places the origin is not a point of the pattern: the points are drawn from the next click on
      panelDrawPattern.getImagePanel().addMouseListener( new java.awt.event.MouseAdapter() {
         // Only the first press after Set Origin is acted on; while the flag is false, presses are
         // left to the image panel's own handling.
         public void mousePressed( java.awt.event.MouseEvent evt ) {
            if( settingOrigin ) {
               settingOrigin = false;
               panelDrawPattern.getImagePanel().enableUserDrawing();
            }
         }
      });

      // The toolbar runs along the top and the drawing panel takes the rest of the window.
      getContentPane().setLayout( new java.awt.BorderLayout() );
      getContentPane().add( jToolBarDraw, java.awt.BorderLayout.NORTH );
      getContentPane().add( panelDrawPattern, java.awt.BorderLayout.CENTER );
   }

   /**
    * Turns Set Origin off again while the selection on the image is incomplete.
    */
   public void selectUncompleteCallback()
   {
      jButSetOrigin.setEnabled( false );
   }

   public void selectCompleteCallback()
   {
      jButSetOrigin.setEnabled( true );
   }

   private void jButSetOriginActionPerformed( java.awt.event.ActionEvent evt )
   {
      // The panel enters origin mode before the flag is raised, so the next press is treated as
      // the origin. The ring mode is then applied again from the radio buttons, so the markings
      // match the selected radio even if the user never clicked one.
      panelDrawPattern.getImagePanel().setOrigin();
      settingOrigin = true;
      if( jRdoRingsDB.isSelected() )
         panelDrawPattern.getImagePanel().setDrawElementMarkingsAsDb();
      else
         panelDrawPattern.getImagePanel().setDrawElementMarkingsAsNormalized();
   }

   private void jButApplyActionPerformed( java.awt.event.ActionEvent evt )
   {
      // The previous entries are dropped before the image panel writes the drawn pattern into the
      // parent, so the old pattern does not mix with the new one.
      parent.AEPEntries.clear();
      panelDrawPattern.getImagePanel().syncPatternToParent( parent );
   }

   // Variables declaration - do not modify
   private javax.swing.ButtonGroup buttonGroupRings;
   private javax.swing.JButton jButApply;
   private javax.swing.JButton jButClear;
   private javax.swing.JButton jButSetOrigin;
   private javax.swing.JButton jButUndo;
   private javax.swing.JRadioButton jRdoRingsDB;
   private javax.swing.JRadioButton jRdoRingsNormalized;
   private javax.swing.JToolBar jToolBarDraw;
   private PanelPullFromImageDrawPattern panelDrawPattern;
   // End of variables declaration
}
