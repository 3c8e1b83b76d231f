/*
 * Draws the editor's element pattern as a polar plot: first a grid of rings and 30-degree spokes,
 * then the entries joined into one blue line. Each amplitude is divided by the largest amplitude
 * in the set, then turned into a fraction of the plot radius by toRadiusFraction, either linearly
 * or on a dB scale. The grid and the curve both read the render mode, so a new mode shows only
 * when the panel next paints.
 */
package selvinia.DataStructures.FacilityInfo.AntennaArray;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;

import javax.swing.JPanel;

import selvinia.SELVINIAViewArrayEditorElementEditor;

/**
 * Polar plot of the element pattern being edited (the AEPEntries of the editor's
 * view): azimuth 0 points up, positive azimuths to the left, the radius is the
 * normalized amplitude or, in DB mode, the amplitude in dB down to -DB_RANGE.
 */
public class PanelElementPatternDrawing extends JPanel
{
   public enum RenderMode { NORMALIZED, DB }

   /**
    * Span in dB from the outer ring to the centre; 30 gives three rings, one every 10 dB.
    */
   protected static final double DB_RANGE = 30.0;

   protected SELVINIAViewArrayEditorElementEditor editor = null;
   protected RenderMode renderMode = RenderMode.NORMALIZED;

   public PanelElementPatternDrawing( SELVINIAViewArrayEditorElementEditor editor )
   {
      this.editor = editor;
      setBackground( Color.white );
   }

   public void setRenderMode( RenderMode mode )
   {
      renderMode = mode;
   }

   /**
    * Maps an amplitude already scaled to 0..1 to a fraction of the radius; in dB mode 0.1 gives
    * 20*log10(0.1) = -20 dB, so 1 - 20/30 ≈ 0.33, and anything below -30 dB clamps to the centre.
    */
   protected double toRadiusFraction( double ampNorm )
   {
      if( renderMode == RenderMode.NORMALIZED )
         return Math.max( 0.0, ampNorm );
      // log10 is undefined at zero and below, so such amplitudes go to the centre instead of
      // producing NaN.
      if( ampNorm <= 0.0 )
         return 0.0;
      return Math.max( 0.0, 1.0 + 20.0 * Math.log10( ampNorm ) / DB_RANGE );
   }

   @Override
   protected void paintComponent( Graphics g )
   {
      super.paintComponent( g );
      Graphics2D g2 = (Graphics2D)g;
      g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );

      double cx = getWidth() / 2.0;
      double cy = getHeight() / 2.0;
      // The 20 px margin leaves room for the spoke labels, so a panel under 40 px in either
      // direction draws nothing.
      double radius = Math.min( getWidth(), getHeight() ) / 2.0 - 20.0;
      if( radius <= 0 )
         return;

      //rings: tenths of the amplitude, or every 10 dB
      g2.setColor( Color.lightGray );
      int numRings = ( renderMode == RenderMode.NORMALIZED ) ? 10 : (int)( DB_RANGE / 10.0 );
      for( int i=1; i<=numRings; i++ )
      {
         double r = radius * i / numRings;
         g2.draw( new Ellipse2D.Double( cx - r, cy - r, 2 * r, 2 * r ) );
      }
      for( int deg=0; deg<360; deg+=30 )
      {
         double a = Math.toRadians( deg );
         // Subtracting both sine and cosine puts 0 degrees at the top and 90 degrees on the left:
         // at 90, x = cx - radius and y = cy.
         g2.drawLine( (int)cx, (int)cy, (int)( cx - radius * Math.sin( a ) ), (int)( cy - radius * Math.cos( a ) ) );
         // Angles above 180 are labelled as negative, so 210 reads -150 and the labels run from
         // -150 to 180.
         String label = Integer.toString( deg > 180 ? deg - 360 : deg );
         g2.drawString( label, (int)( cx - ( radius + 12 ) * Math.sin( a ) ) - 8, (int)( cy - ( radius + 12 ) * Math.cos( a ) ) + 4 );
      }

      if( editor == null || editor.parent == null || editor.parent.AEPEntries == null )
         return;
      // The sort below works on this copy, so the editor's own list keeps its order.
      ArrayList<AEPEntry> entries = new ArrayList<AEPEntry>( editor.parent.AEPEntries );
      if( entries.isEmpty() )
         return;

      double max = 0.0;
      for( AEPEntry e : entries )
         max = Math.max( max, e.getAmplitudeNorm() );
      // If every amplitude is zero, a divisor of 1 avoids dividing by zero and all points sit at
      // the centre.
      if( max <= 0.0 )
         max = 1.0;

      // The line joins the entries in the order AEPEntry's natural ordering gives, and it is left
      // open between the last point and the first.
      java.util.Collections.sort( entries );
      Path2D.Double path = new Path2D.Double();
      for( int i=0; i<entries.size(); i++ )
      {
         double a = Math.toRadians( entries.get( i ).getAzimuthDeg() );
         // Dividing by max puts the strongest entry on the outer ring.
         double r = radius * toRadiusFraction( entries.get( i ).getAmplitudeNorm() / max );
         double x = cx - r * Math.sin( a );
         double y = cy - r * Math.cos( a );
         if( i == 0 ) path.moveTo( x, y );
         else         path.lineTo( x, y );
      }
      g2.setColor( Color.blue );
      g2.setStroke( new BasicStroke( 2.0f ) );
      g2.draw( path );
   }
}
