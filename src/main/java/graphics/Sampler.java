/*
 * Opens a window that draws one randomly placed shape or text string, with buttons that change
 * what is drawn and how it is filled, outlined and transformed. The outer class builds the frame
 * and wires each button to one mutator on the inner panel, followed by a repaint. The panel keeps
 * all drawing state in fields and reads it back in paintComponent. Choosing a shape clears the
 * text position and placing text clears the shape, so at most one of them is drawn. Rotation and
 * shear build up over clicks until they are cleared.
 */
package graphics;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Extremely simple demo of Java 2D capabilities.
 */
public class Sampler {

	/**
	 * Must run on the Swing event thread, which main ensures. Each button's listener changes state
	 * on the single shared panel and then asks for a repaint.
	 */
	public Sampler() {
		JFrame theFrame = new JFrame( "Graphics Sampler" );
		theFrame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		final SamplerPanel samplerPanel = new SamplerPanel();
		theFrame.add( samplerPanel, BorderLayout.CENTER );
		// Zero rows and one column stack the four button rows (shapes, paints, strokes,
		// transforms) under the drawing panel.
		JPanel buttonPanel = new JPanel( new GridLayout( 0, 1 ) );
		theFrame.add( buttonPanel, BorderLayout.SOUTH );
		// One row and zero columns lets each row hold as many equal-width buttons as are added to
		// it.
		JPanel shapeButtons = new JPanel( new GridLayout( 1, 0 ) );
		buttonPanel.add( shapeButtons );
		JButton rectangleButton = new JButton( "rectangle" );
		rectangleButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				samplerPanel.randomRectangle();
				samplerPanel.repaint();
			}
		} );
		shapeButtons.add( rectangleButton );
		JButton ellipseButton = new JButton( "ellipse" );
		ellipseButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				samplerPanel.randomEllipse();
				samplerPanel.repaint();
			}
		} );
		shapeButtons.add( ellipseButton );
		JButton triangleButton = new JButton( "triangle" );
		triangleButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				samplerPanel.randomTriangle();
				samplerPanel.repaint();
			}
		} );
		shapeButtons.add( triangleButton );
		JButton textButton = new JButton( "text" );
		textButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				samplerPanel.randomlyPositionedText();
				samplerPanel.repaint();
			}
		} );
		shapeButtons.add( textButton );
		JPanel paintButtons = new JPanel( new GridLayout( 1, 0 ) );
		buttonPanel.add( paintButtons );
		JButton magentaButton = new JButton( "magenta" );
		magentaButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				samplerPanel.colorPaint( Color.magenta );
				samplerPanel.repaint();
			}
		} );
		paintButtons.add( magentaButton );
		JButton gradientButton = new JButton( "gradient" );
		gradientButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				samplerPanel.gradientPaint();
				samplerPanel.repaint();
			}
		} );
		paintButtons.add( gradientButton );
		JButton cyclicGradientButton = new JButton( "cyclic gradient" );
		cyclicGradientButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				samplerPanel.cyclicGradientPaint();
				samplerPanel.repaint();
			}
		} );
		paintButtons.add( cyclicGradientButton );
		JButton textureButton = new JButton( "texture (smiley)" );
		textureButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				samplerPanel.texturePaint();
				samplerPanel.repaint();
			}
		} );
		paintButtons.add( textureButton );
		JPanel strokeButtons = new JPanel( new GridLayout( 1, 0 ) );
		buttonPanel.add( strokeButtons );
		JButton thinButton = new JButton( "thin outline" );
		thinButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				samplerPanel.thinStroke();
				samplerPanel.repaint();
			}
		} );
		strokeButtons.add( thinButton );
		JButton thickButton = new JButton( "thick outline" );
		thickButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				samplerPanel.thickStroke();
				samplerPanel.repaint();
			}
		} );
		strokeButtons.add( thickButton );
		JPanel transformButtons = new JPanel( new GridLayout( 1, 0 ) );
		buttonPanel.add( transformButtons );
		JButton rotateButton = new JButton( "rotate" );
		rotateButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				samplerPanel.rotate();
				samplerPanel.repaint();
			}
		} );
		transformButtons.add( rotateButton );
		JButton shearLeftButton = new JButton( "shear left" );
		shearLeftButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				// Each click moves the shear factor by 0.1. Three clicks of shear left give shearX
				// -0.3, so a point at y = 100 is drawn 30 pixels further left.
				samplerPanel.shear( -0.1, 0 );
				samplerPanel.repaint();
			}
		} );
		transformButtons.add( shearLeftButton );
		JButton shearRightButton = new JButton( "shear right" );
		shearRightButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				samplerPanel.shear( 0.1, 0 );
				samplerPanel.repaint();
			}
		} );
		transformButtons.add( shearRightButton );
		JButton shearUpButton = new JButton( "shear up" );
		shearUpButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				samplerPanel.shear( 0, -0.1 );
				samplerPanel.repaint();
			}
		} );
		transformButtons.add( shearUpButton );
		JButton shearDownButton = new JButton( "shear down" );
		shearDownButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				samplerPanel.shear( 0, 0.1 );
				samplerPanel.repaint();
			}
		} );
		transformButtons.add( shearDownButton );
		JButton clearTransformButton = new JButton( "no transform" );
		clearTransformButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				samplerPanel.clearTransform();
				samplerPanel.repaint();
			}
		} );
		transformButtons.add( clearTransformButton );
		// Sizes the frame from the panel's 600x400 preferred size plus the button rows.
		theFrame.pack();
		theFrame.setVisible( true );
	}

	/**
	 * Holds the current paint, stroke, shape or text position, and transform amounts. All mutators
	 * only change fields, and paintComponent applies them.
	 */
	private class SamplerPanel extends JPanel {
		/**
		 * Paint and stroke are set here because paintComponent passes both to Graphics2D without a
		 * null check.
		 */
		public SamplerPanel() {
			colorPaint( Color.magenta );
			thinStroke();
			setPreferredSize( new Dimension( 600, 400 ) );
		}
		public void colorPaint( Color c ) {
			paint = c;
		}
		/**
		 * The gradient runs from red at the top-left to blue at the panel's inner size at the
		 * moment of the click, so it does not follow later resizes.
		 */
		public void gradientPaint() {
			paint = new GradientPaint( 0, 0, Color.red, width(), 
					height(), Color.blue );
			repaint();
		}
		public void cyclicGradientPaint() {
			// With cyclic set, the red-to-blue ramp repeats every 10 pixels along the diagonal
			// instead of clamping.
			paint = new GradientPaint( 0, 0, Color.red, 10, 10, 
					Color.blue, true );
			repaint();
		}
		public void texturePaint() {
			try {
				// The path is relative to the process's working directory.
				BufferedImage img = ImageIO.read( new File( "smiley.gif" ) );
				paint = new TexturePaint( img, 
						new Rectangle2D.Double( 0, 0, img.getWidth(), 
								img.getHeight() ) );
			} catch( IOException e ) {
				e.printStackTrace();
				// If the image cannot be read, the fill falls back to magenta, so paint is never
				// left null.
				paint = Color.magenta;
			}
		}
		/**
		 * Keeps the rectangle inside the inner area and at least half its width and height. The
		 * bounds require an inner size of at least 2x2, because nextInt needs a positive argument.
		 */
		public void randomRectangle() {
			textPosition = null;
			int x = randGen.nextInt( width()/2 );
			int y = randGen.nextInt( height()/2 );
			// Example with width 600: x = nextInt(300) gives, say, 100. Then w = 300 +
			// nextInt(200) lies in 300..499, so the right edge is at most 599.
			int w = width()/2 + randGen.nextInt( width()/2 - x );
			int h = height()/2 + randGen.nextInt( height()/2 - y );
			shape = new Rectangle2D.Double( x, y, w, h );
		}
		public void randomEllipse() {
			textPosition = null;
			int x = randGen.nextInt( width()/2 );
			int y = randGen.nextInt( height()/2 );
			int w = width()/2 + randGen.nextInt( width()/2 - x );
			int h = height()/2 + randGen.nextInt( height()/2 - y );
			shape = new Ellipse2D.Double( x, y, w, h );
		}
		/**
		 * Spreads the corners so the triangle is not degenerate too often. One corner is in the
		 * top-left quarter, one is in the right half at any height, and one is in the bottom half
		 * at any x.
		 */
		public void randomTriangle() {
			textPosition = null;
			int npoints = 3;
			int x[] = new int[npoints];
			int y[] = new int[npoints];
			x[0] = randGen.nextInt( width()/2 );
			y[0] = randGen.nextInt( height()/2 );
			x[1] = width()/2 + randGen.nextInt( width()/2 );
			y[1] = randGen.nextInt( height() );
			x[2] = randGen.nextInt( width() );
			y[2] = height()/2 + randGen.nextInt( height()/2 );
			shape = new Polygon( x, y, npoints );
		}
		/**
		 * Measures the text with the panel's current Graphics. It then picks a top-left corner so
		 * the unpadded text box fits inside the inner area, which must be larger than the text.
		 */
		public void randomlyPositionedText() {
			shape = null;
			Rectangle2D boundingBox = textSize( (Graphics2D)getGraphics() );
			int x = randGen.nextInt( width() - (int)boundingBox.getWidth() );
			int y = randGen.nextInt( height() - (int)boundingBox.getHeight() );
			textPosition = new Point2D.Double( x, y );
		}
		/**
		 * Returns the outline bounds of the text in the panel's font for the given render context.
		 * paintComponent uses the same bounds to place the string and its box.
		 */
		private Rectangle2D textSize( Graphics2D g2 ) {
			FontRenderContext frc = g2.getFontRenderContext();
			GlyphVector gv = font.createGlyphVector( frc, text );
			return gv.getOutline().getBounds2D();
		}
		public void thinStroke() {
			stroke = new BasicStroke( 1.0f );
		}
		public void thickStroke() {
			stroke = new BasicStroke( 10.0f );
		}
		public void rotate() {
			// Adds 45 degrees per click, so eight clicks return to the start.
			radiansToRotate += Math.PI/4;
		}
		/**
		 * Adds to the current shear amounts rather than replacing them.
		 */
		public void shear( double x, double y ) {
			shearX += x;
			shearY += y;
		}
		public void clearTransform() {
			// Chained assignment zeroes shearX, then shearY, then radiansToRotate.
			radiansToRotate = shearY = shearX = 0;
		}
		/**
		 * Inner width with borders removed. Every placement and gradient uses this instead of the
		 * raw component width.
		 */
		private int width() {
			Insets insets = getInsets();
			return getWidth() - ( insets.left + insets.right );
		}
		private int height() {
			Insets insets = getInsets();
			return getHeight() - ( insets.top + insets.bottom );
		}
		/**
		 * Clears the background first so the previous drawing does not remain, then draws the
		 * current shape or text.
		 */
		public void paintComponent( Graphics g ) {
			super.paintComponent( g );
			Graphics2D g2 = (Graphics2D)g;
			g2.setPaint( paint );
			g2.setStroke( stroke );
			// Rotation is concatenated before shear, so the figure is sheared in its own
			// coordinates and the result is rotated about the centre of the inner area.
			g2.rotate( radiansToRotate, width()/2, height()/2 );
			g2.shear( shearX, shearY );
			if( shape != null ) {
				g2.fill( shape );
				// The fill uses the chosen paint, and the outline is always black in the chosen
				// stroke width.
				g2.setPaint( Color.black );
				g2.draw( shape );
			}
			if( textPosition != null ) {
				g2.setFont( font );
				Rectangle2D textSize = textSize( g2 );
				float w = (float) textSize.getWidth();
				float h = (float) textSize.getHeight();
				float lineWidth = stroke.getLineWidth();
				// drawString places its baseline at the y coordinate, so adding the text height h
				// puts the glyphs below textPosition. The lineWidth offset keeps them clear of the
				// outline.
				g2.drawString( text, (float)textPosition.getX() + lineWidth , 
						(float)textPosition.getY() + h + lineWidth );
				g2.setPaint( Color.black );
				// The box is padded by one line width on each side to surround the string drawn
				// above.
				g2.draw( new Rectangle2D.Double( textPosition.getX(), 
						textPosition.getY(), w + 2 * lineWidth, 
						h + 2 * lineWidth ) );
			}
		}
		/**
		 * Initialized before the constructor body runs, so the constructor's colorPaint and
		 * thinStroke calls are not overwritten.
		 */
		private Paint paint = null;
		private BasicStroke stroke = null;
		private Shape shape = null;
		/**
		 * Top-left corner of the text box, or null when a shape is shown instead.
		 */
		private Point2D textPosition = null;
		private Random randGen = new Random();
		private String text = "Hello World";
		private Font font = new Font( "Sans Serif", Font.ITALIC, 20 );
		private double radiansToRotate = 0;
		private double shearX = 0;
		private double shearY = 0;
		private static final long serialVersionUID = 1L;
	};
	public static void main( String args[] ) {
		// Builds the window on the Swing event thread.
		SwingUtilities.invokeLater( new Runnable() {
			public void run() {
				new Sampler();
			}
		} );
	}
}
