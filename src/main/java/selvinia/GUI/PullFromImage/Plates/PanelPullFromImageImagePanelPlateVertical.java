/*
 * Lets the user mark vertical plates on an image by dragging rectangles, once the axes and the X
 * and Y scales have been picked. The scale steps run in order: X, then Y, then SELECT_COMPLETE is
 * set and the parent panel is told. After that, each drag that ends on release is stored as a
 * rectangle with its add or subtract flag. Its corners are turned into metres relative to the axes
 * origin, then into feet, and appended as a plate row to the editor's scatterer table. The stored
 * rectangles are drawn under the zoom transform, rescaled with the image and dropped from the end
 * on undo.
 */
package selvinia.GUI.PullFromImage.Plates;

import Units.AftrUnits;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.ArrayList;

import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.DataStructures.Scatterers.SCPlate;
import selvinia.DataStructures.Scatterers.SCPlateVOR;
import selvinia.DataStructures.Scatterers.SGTableModelBase;
import selvinia.DataStructures.Scatterers.ScattererSelectorFrame.ScattererComplexFaceImageSelectorFrame;
import selvinia.GUI.PullFromImage.Panels.PanelPullFromImage;
import selvinia.SELVINIAApp;
import selvinia.SGEditor;

public class PanelPullFromImageImagePanelPlateVertical extends PanelPullFromImageImagePanelPlate {

	/**
	 * Picks cyan and the add type code when true, or red and the subtract code when false, for the
	 * rectangle being drawn and the plate it creates.
	 */
	public boolean ADD_PLATE = true;
	/**
	 * When true, the two horizontal ends are swapped if needed so the plate always runs from the
	 * smaller x to the larger.
	 */
	public boolean FORCE_NORMALS = false;

	public PanelPullFromImageImagePanelPlateVertical(SGEditor editor, PanelPullFromImage parentPanel) {
		super(editor, parentPanel);
	}

	public PanelPullFromImageImagePanelPlateVertical(SGEditor editor) {
		super(editor);
	}

	/**
	 * Only one mode acts per drag, in this order: axes, then scale, then panning. The region
	 * corner is updated in every mode.
	 */
	public void mouseDragged(MouseEvent e) {
		Point2D mPos = detransformPoint(e.getX(), e.getY());
		if (SELECT_AXES) {
			axesFirst.x = mPos.getX();
			axesFirst.y = mPos.getY();

			axesSecond.x = mPos.getX() + 1.0;
			axesSecond.y = mPos.getY();
			repaint();
		} else if (SELECT_SCALE_BOTH_CONCURRENT || SELECT_SCALE_BOTH_CONSECUTIVE_X || SELECT_SCALE_BOTH_CONSECUTIVE_Y
				|| SELECT_SCALE_X || SELECT_SCALE_Y) {
			scaleSecond.x = mPos.getX();
			scaleSecond.y = mPos.getY();
			repaint();
		} else if (PANNING_ENABLED) {
			Point2D mPos1 = detransformPointBI(e.getX(), e.getY());
			Point2D mPos2 = detransformPointBI((int)panMouseClickPos.getX(),(int)panMouseClickPos.getY());

			// Adding 0.5 before the int cast rounds positive differences, e.g. 3.6 becomes 4.
			int dx = (int)(mPos1.getX()-mPos2.getX()+0.5);
			int dy = (int)(mPos1.getY()-mPos2.getY()+0.5);

			// The offset is subtracted from the zoom position saved at press time, so the image
			// follows the cursor.
			zoomPos.x = (int)panMouseClickZoomPos.getX() - dx;
			zoomPos.y = (int)panMouseClickZoomPos.getY() - dy;

			clampZoomPos();
		}

		// This keeps the rubber-band rectangle on the cursor; it is shown only while
		// drawPlateRegion is set.
		regionSecond.x = mPos.getX();
		regionSecond.y = mPos.getY();

		repaint();
	}

	/**
	 * The axis direction is fixed at straight up, (0,1). The length is the larger image side times
	 * sqrt(2), so the lines cross the whole image from any origin; an 800x600 image gives about
	 * 1131 pixels. Blue runs up (y decreasing) and red runs right.
	 */
	protected void drawAxes(Graphics g) {
		double dx = 0, dy = 1;
		double length = Math.sqrt(dx * dx + dy * dy);
		double multiplier = Math.max(bi.getWidth(), bi.getHeight()) / length * Math.sqrt(2.0);
		g.setColor(Color.BLUE);
		drawLine(g, axesFirst.x, axesFirst.y, axesFirst.x - dx * multiplier, axesFirst.y - dy * multiplier);
		g.setColor(Color.RED);
		drawLine(g, axesFirst.x, axesFirst.y, axesFirst.x + dy * multiplier, axesFirst.y - dx * multiplier);
	}

	/**
	 * Only the horizontal part of the drag counts. Under 2 pixels the release is ignored, so a
	 * plain click does not set the scale. After that the panel moves on to the Y step and
	 * collapses the scale preview.
	 */
	protected void mouseReleasedUpdateScaleBothConsecutiveX(MouseEvent e) {
		Point2D mPos = detransformPoint(e.getX(), e.getY());

		double dx = mPos.getX() - scaleFirst.x;
		double len = Math.abs(dx);
		if (len < 2.0)
			return;

		// The cast truncates, so a 57.9 pixel drag is stored as 57.
		parentPanel.setScaleXPixels((int) (len));

		SELECT_SCALE_BOTH_CONSECUTIVE_X = false;
		SELECT_SCALE_BOTH_CONSECUTIVE_Y = true;
		parentPanel.jLabelTip.setText("Tip: Left Click and Drag Scale Pixels for Y axis.");
		scaleSecond.x = scaleFirst.x;
		scaleSecond.y = scaleFirst.y;
		repaint();
	}

	/**
	 * Only the vertical part of the drag counts. On success, SELECT_COMPLETE is set, which
	 * mouseReleased needs before it will add any plate.
	 */
	protected void mouseReleasedUpdateScaleBothConsecutiveY(MouseEvent e) {
		Point2D mPos = detransformPoint(e.getX(), e.getY());

		double dy = mPos.getY() - scaleFirst.y;
		double len = Math.abs(dy);
		if (len < 2.0)
			return;

		drawScale = false;
		parentPanel.setScaleYPixels((int) len);

		SELECT_SCALE_BOTH_CONSECUTIVE_Y = false;
		parentPanel.jLabelTip.setText("Tip: You may now add plates.");

		SELECT_COMPLETE = true;
		parentPanel.selectCompleteCallback();
		repaint();
	}

	/**
	 * The zoom transform is added only for the plate outlines and the old transform is restored
	 * afterwards, so later drawing on this Graphics is not zoomed.
	 */
	public void paint(Graphics g) {
		super.paint(g);

		// draw in zoomed coordinates, then detransform when finished.
		AffineTransform before = ((Graphics2D) g).getTransform();
		AffineTransform newTransform = new AffineTransform(before);
		newTransform.concatenate(zoomTransform);

		((Graphics2D) g).setTransform(newTransform);
		drawPlateRegion(g);

		((Graphics2D) g).setTransform(before);
	}

	/**
	 * The outline is built from two opposite corners, so it draws correctly whichever way the drag
	 * went.
	 */
	protected void drawPlateRegion(Graphics g) {
		if (drawPlateRegion) // in detransformed coordinates
		{
			if (ADD_PLATE) {
				g.setColor(Color.CYAN);
			} else { // subtract plate, draw everything in red.
				g.setColor(Color.RED);
			}

			 drawLine(g, regionFirst.x, regionFirst.y, regionFirst.x, regionSecond.y);
			 drawLine(g, regionFirst.x, regionFirst.y, regionSecond.x, regionFirst.y);
			 drawLine(g, regionSecond.x, regionFirst.y, regionSecond.x, regionSecond.y);
			 drawLine(g, regionFirst.x, regionSecond.y, regionSecond.x, regionSecond.y);
		}
		
		// draw every stored plate
		for (int i = 0; i < regionsFirst.size(); i++) {
			if (regionsAdd.get(i)) {
				g.setColor(Color.CYAN);
			} else {
				g.setColor(Color.RED);
			}

			drawLine(g, regionsFirst.get(i).x, regionsFirst.get(i).y, regionsFirst.get(i).x, regionsSecond.get(i).y);
			drawLine(g, regionsFirst.get(i).x, regionsFirst.get(i).y, regionsSecond.get(i).x, regionsFirst.get(i).y);
			drawLine(g, regionsSecond.get(i).x, regionsFirst.get(i).y, regionsSecond.get(i).x, regionsSecond.get(i).y);
			drawLine(g, regionsFirst.get(i).x, regionsSecond.get(i).y, regionsSecond.get(i).x, regionsSecond.get(i).y);
		}
	}

	/**
	 * The press point, in image coordinates, becomes the fixed corner of the rubber band. In any
	 * other mode the band is hidden.
	 */
	public void mousePressed(MouseEvent e) {
		super.mousePressed(e);
		if (SELECT_PLATE_REGION) {
			Point2D mPos = detransformPoint(e.getX(), e.getY());
			regionFirst.x = mPos.getX();
			regionFirst.y = mPos.getY();
			drawPlateRegion = true;
		} else {
			drawPlateRegion = false;
		}
	}

	/**
	 * These are parallel lists, and one index is one plate. They must always be appended and
	 * removed together, as in mouseReleased and onUndo.
	 */
	ArrayList<Point2D.Double> regionsFirst = new ArrayList<Point2D.Double>();
	ArrayList<Point2D.Double> regionsSecond = new ArrayList<Point2D.Double>();
	ArrayList<Boolean> regionsAdd = new ArrayList<Boolean>();

	/**
	 * Plates are added only after the scale steps are done (SELECT_COMPLETE) and while region
	 * selection is on. Each release stores one rectangle and appends one table row.
	 */
	public void mouseReleased(MouseEvent e) {
		super.mouseReleased(e);
		Point2D mPos = detransformPoint(e.getX(), e.getY());
		if (SELECT_PLATE_REGION && SELECT_COMPLETE) {
			regionSecond.x = mPos.getX();
			regionSecond.y = mPos.getY();

			// add these to the list of plates
			regionsFirst.add(new Point2D.Double(regionFirst.x, regionFirst.y));
			regionsSecond.add(new Point2D.Double(regionSecond.x, regionSecond.y));
			regionsAdd.add(ADD_PLATE);

			// compute translation of axes pixels.
			double x1px = (regionFirst.x - axesFirst.x), x1py = (regionFirst.y - axesFirst.y);
			double x2px = (regionSecond.x - axesFirst.x), x2py = (regionSecond.y - axesFirst.y);
			double x1u, y1u, x2u, y2u;

			// The fixed coefficients keep x and negate y, because image y grows downward and plate
			// height grows upward. Example: axes at (100,400), corners (150,300) and (250,350),
			// 0.1 m per pixel: x1u=5, y1u=10, x2u=15, y2u=5.
			x1u = x1px * 1.0 + x1py * 0.0;
			x1u *= parentPanel.getScaleXPerPixelInMeters();
			y1u = x1px * 0.0 + x1py * -1.0;
			y1u *= parentPanel.getScaleYPerPixelInMeters();

			x2u = x2px * 1.0 + x2py * 0.0;
			x2u *= parentPanel.getScaleXPerPixelInMeters();
			y2u = x2px * 0.0 + x2py * -1.0;
			y2u *= parentPanel.getScaleYPerPixelInMeters();
			
			// Both values do not depend on drag direction. In the example above, height is 5 and
			// baseHeight is min(5,10)=5.
			double height = Math.abs(y2u-y1u);
			double baseHeight = y2u < y1u ? y2u : y1u;
			
			if (FORCE_NORMALS && (x2u < x1u)) {
				double temp = x2u;
				x2u = x1u;
				x1u = temp;
			}

			// The plate class depends on the navigation model. Every length is converted from
			// metres to feet before the row is built.
			if (SELVINIAApp.getSELVINIAView().navModel instanceof NPPMLocalizerOrGlidelsope) {
				SCPlate plate = null;
				plate = new SCPlate(AftrUnits.convertLengthValue(x1u, "m", "ft"), 0.0,
						AftrUnits.convertLengthValue(x2u, "m", "ft"), 0.0, AftrUnits.convertLengthValue(baseHeight, "m", "ft"),
						AftrUnits.convertLengthValue(height, "m", "ft"), 0.0, "Pull From Image Plate",
						ADD_PLATE ? 0 : 1, // ADD 0, SUBTRACT 1
						0);
				((SGTableModelBase) this.editor.getScattererTable().getModel()).appendRow(plate);
			} else {
				// This plate type uses type code 1 for add and 2 for subtract, unlike the 0 and 1
				// used above.
				SCPlateVOR plate = null;
				plate = new SCPlateVOR(AftrUnits.convertLengthValue(x1u, "m", "ft"), 0.0,
						AftrUnits.convertLengthValue(x2u, "m", "ft"), 0.0, 0.0,
						AftrUnits.convertLengthValue(baseHeight, "m", "ft"),
						AftrUnits.convertLengthValue(height, "m", "ft"), 0.0, 0,
						ADD_PLATE ? 1 : 2, "Pull From Image Plate");
				((SGTableModelBase) this.editor.getScattererTable().getModel()).appendRow(plate);
			}

			((SGTableModelBase) this.editor.getScattererTable().getModel()).onScattererGroupModified();
		}
	}
	
	
	/**
	 * X and Y use separate ratios. With xRatio 0.5 and yRatio 1.0, the point (200,300) becomes
	 * (100,300). The stored points are changed in place.
	 */
	protected void adjustInheritedComponentsPoints(double xRatio, double yRatio) {
		super.adjustInheritedComponentsPoints(xRatio, yRatio);
		
		// scale x and y separately as the image is probably not a square.
		regionFirst.x *= xRatio;
		regionFirst.y *= yRatio;

		regionSecond.x *= xRatio;
		regionSecond.y *= yRatio;
		
		for(int i = 0; i < this.regionsFirst.size(); i++) {
			regionsFirst.get(i).x *= xRatio;
			regionsFirst.get(i).y *= yRatio;
			regionsSecond.get(i).x *= xRatio;
			regionsSecond.get(i).y *= yRatio;
		}
	}

	// used for plate region
	public void onUndo() {
		// Only the newest stored rectangle is removed. If none are stored, the lists are left
		// alone, but the rubber band is still cleared.
		if (regionsFirst.size() > 0) {
			regionsFirst.remove(regionsFirst.size() - 1);
			regionsSecond.remove(regionsSecond.size() - 1);
			regionsAdd.remove(regionsAdd.size() - 1);
		}

		regionFirst.x = 0.0;
		regionFirst.y = 0.0;

		regionSecond.x = 0.0;
		regionSecond.y = 0.0;
		repaint();
	}

	/**
	 * Ctrl+Z is passed to the parent frame's onUndo. The cast throws if the parent frame is a
	 * different type.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_Z && e.isControlDown()) {
			System.out.println("Once or twice?");
			((ScattererComplexFaceImageSelectorFrame) this.parentPanel.getParentFrame()).onUndo();
		}
	}
}
