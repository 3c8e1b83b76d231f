/*
 * Image panel where the user traces horizontal plates or wires as line segments, each added as a
 * row to the editor's scatterer table. With addSingleSegment set, one press and release make one
 * segment. Otherwise each left click after the first closes the segment started at the previous
 * click, so segments form a chain. Committing scales the pixel endpoints to meters and expresses
 * them in the frame of the drawn axes. They are then converted to feet and built into the
 * scatterer type that matches the table model. Segments are drawn with perpendicular end ticks,
 * rescaled when the image is resized, and undone with Ctrl+Z through the parent frame.
 */
package selvinia.GUI.PullFromImage.Plates;

import Geom.Vec3;

import Units.AftrUnits;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import selvinia.DataStructures.Scatterers.SCPlate;
import selvinia.DataStructures.Scatterers.SCPlateVOR;
import selvinia.DataStructures.Scatterers.SGTableModel;
import selvinia.DataStructures.Scatterers.SGTableModelBase;
import selvinia.DataStructures.Scatterers.SGTableModelVOR;
import selvinia.DataStructures.Scatterers.ScattererSelectorFrame.ScattererImageSelectorFrame;
import selvinia.DataStructures.Scatterers.Wires.SCWire;
import selvinia.DataStructures.Scatterers.Wires.SCWireVOR;
import selvinia.DataStructures.Scatterers.Wires.SGWTableModel;
import selvinia.DataStructures.Scatterers.Wires.SGWTableModelVOR;
import selvinia.GUI.PullFromImage.Panels.PanelPullFromImage;
import selvinia.SELVINIAApp;
import selvinia.SEditor;

/*
 * Image panel for the horizontal ground plate pull from image tool.
 */
public class PanelPullFromImageImagePanelPlateHorizontal extends PanelPullFromImageImagePanelPlate
{
    /**
     * True gives one segment per press-drag-release; false gives chained segments from successive
     * left clicks, with the free end following the mouse.
     */
    public boolean addSingleSegment = true;
    /**
     * True until the first click of a chain, which only sets a start point; onUndo sets it back to
     * true.
     */
    private boolean firstClick = true;

    public PanelPullFromImageImagePanelPlateHorizontal(SEditor editor, PanelPullFromImage parentPanel)
    {
        super(editor, parentPanel);
    }
    
    public PanelPullFromImageImagePanelPlateHorizontal(SEditor editor)
    {
        super(editor);
    }
    
    @Override
    public void paint(Graphics g)
    {
        super.paint(g);
        
        AffineTransform before = ((Graphics2D)g).getTransform();
        
        // Region points are in image coordinates, so the zoom transform is appended for drawing;
        // the original is restored afterwards so later painting is unaffected.
        AffineTransform newTransform = new AffineTransform(before);
        newTransform.concatenate(zoomTransform); 
        ((Graphics2D)g).setTransform(newTransform);
        
        // Paint the plate region vertices
        drawPlateRegion(g);

        ((Graphics2D)g).setTransform(before);   
    }

    @Override
    public void mouseMoved(MouseEvent e)
    {
        super.mouseMoved(e);
        // In chain mode no button is held, so the free end follows plain mouse movement rather
        // than drags.
        if(SELECT_PLATE_REGION && !addSingleSegment)
        {
            Point2D mPos = detransformPoint(e.getX(), e.getY());
            regionSecond.x = mPos.getX();
            regionSecond.y = mPos.getY();
            this.repaint();
        }
    }
    
    @Override
    public void mousePressed(MouseEvent e)
    {        
    	if(SELECT_PLATE_REGION && !addSingleSegment)
        {
    		if (e.getButton() == MouseEvent.BUTTON1)
            {
            	// Committing happens before super.mousePressed, which then moves regionFirst to
            	// this click, so the next segment starts where this one ended.
            	if(firstClick)
            		firstClick = false;
            	else
            		addNewPlateBasedOnRegionEndPoints();
            }
            else if (e.getButton() == MouseEvent.BUTTON2){}  
    	}

        // Parent class will handle panning
        super.mousePressed(e);
    }
    
    @Override
    public void mouseReleased(MouseEvent e)
    {
        super.mouseReleased(e);

        // In single mode the release point is the far end; the parent class stored the press
        // point.
        if(SELECT_PLATE_REGION && addSingleSegment)
        {
            Point2D mPos = detransformPoint(e.getX(), e.getY());
            regionSecond.x = mPos.getX();
            regionSecond.y = mPos.getY();
            
            // Commit the point
            addNewPlateBasedOnRegionEndPoints();
        }
    }
    
    /**
     * Collapses the current segment to zero length, which drawPlateRegion then skips drawing.
     */
    public void undoRegion()
    {
        regionSecond.x = regionFirst.x;
        regionSecond.y = regionFirst.y;
        this.repaint();        
    }
    
    /// Adds the plate as needed.
    private void addNewPlateBasedOnRegionEndPoints()
    {
        // Copies are stored because regionFirst and regionSecond keep changing as the user draws;
        // the segment is recorded even when no table row is created.
        Point2D.Double first = new Point2D.Double(regionFirst.x, regionFirst.y);
        Point2D.Double second = new Point2D.Double(regionSecond.x, regionSecond.y);       

        // Update the two vertex points of the plate/wire.
        regionsFirst.add(first);
        regionsSecond.add(second);
        
        // Now transform to plate geometry        
        // Set the origin to what is computed on the transformed image,
        // scaled from image pixels to meters
        double axesFirstX = axesFirst.x*parentPanel.getScaleXPerPixelInMeters();
        double axesFirstY = axesFirst.y*parentPanel.getScaleYPerPixelInMeters();
        
        // gets us to the right length
        double axesSecondX = axesSecond.x*parentPanel.getScaleXPerPixelInMeters();
        double axesSecondY = axesSecond.y*parentPanel.getScaleYPerPixelInMeters();
        
        // get the X axis
        double xaxisx = axesSecondX-axesFirstX;
        double xaxisy = axesSecondY-axesFirstY;
        
        // If the two axis points coincide, this is zero and every projected coordinate becomes
        // NaN.
        double xaxismag = Math.sqrt(xaxisx*xaxisx + xaxisy*xaxisy);

        // X axis normal
        double xaxisxn = xaxisx/xaxismag;
        double xaxisyn = xaxisy/xaxismag;
        
        double regionFirstX = regionFirst.x*parentPanel.getScaleXPerPixelInMeters();
        double regionFirstY = regionFirst.y*parentPanel.getScaleYPerPixelInMeters();
        
        double regionSecondX = regionSecond.x*parentPanel.getScaleXPerPixelInMeters();
        double regionSecondY = regionSecond.y*parentPanel.getScaleYPerPixelInMeters();
        
        // Endpoints relative to the 'origin' (axesFirstX, axesFirstY)
        double x1px = regionFirstX-axesFirstX;
        double x1py = regionFirstY-axesFirstY;

        double x2px = regionSecondX-axesFirstX;
        double x2py = regionSecondY-axesFirstY;

        // Project onto the x axis and its perpendicular to get the axis-aligned coordinates.
        double x1u = x1px*xaxisxn + x1py*xaxisyn;
        // y is measured along the axis turned a quarter turn, so for a left-to-right axis a point
        // with smaller image y gets positive y. Example: axis (0,0)-(10,0) m and endpoint (3,-4) m
        // give x1u 3 and y1u 4.
        double y1u = x1px*xaxisyn + x1py*(-xaxisxn);
        
        double x2u = x2px*xaxisxn + x2py*xaxisyn;
        double y2u = x2px*xaxisyn + x2py*(-xaxisxn);
        
        //Convert meters to feet; z (height) is 0.
        //The VOR plate takes its coordinates swapped, with x negated.
        
        if((SGTableModelBase)editor.getScattererTable().getModel() instanceof SGWTableModel)
        {
        	//wire
        	SCWire wire = null;
            // Each branch builds the scatterer kind that matches the table's model, appends it as
            // a row and then signals that the group changed.
            wire = new SCWire(AftrUnits.convertLengthValue(x1u, "m", "ft"),
            		AftrUnits.convertLengthValue(y1u, "m", "ft"),
            		AftrUnits.convertLengthValue(x2u, "m", "ft"),
            		AftrUnits.convertLengthValue(y2u, "m", "ft"),
            		0.0,0.0,"Pull From Image Wire");
            
        	((SGTableModelBase)editor.getScattererTable().getModel()).appendRow(wire);
        	((SGTableModelBase)editor.getScattererTable().getModel()).onScattererGroupModified();

        }
        else if((SGTableModelBase)editor.getScattererTable().getModel() instanceof SGWTableModelVOR)
        {
        	//wirevor
        	SCWireVOR wire = null;
            wire = new SCWireVOR(new Vec3( AftrUnits.convertLengthValue(x1u, "m", "ft"),
            		AftrUnits.convertLengthValue(y1u, "m", "ft"),0.0),            		
            		new Vec3(AftrUnits.convertLengthValue(x2u, "m", "ft"),
            		AftrUnits.convertLengthValue(y2u, "m", "ft"),0.0),
            		0.0,0.0,"Pull From Image Wire");
            
        	((SGTableModelBase)editor.getScattererTable().getModel()).appendRow(wire);
        	((SGTableModelBase)editor.getScattererTable().getModel()).onScattererGroupModified();
        }
        else if((SGTableModelBase)editor.getScattererTable().getModel() instanceof SGTableModel)
        {
        	//plate
        	SCPlate plate = null;
        	plate = new SCPlate(AftrUnits.convertLengthValue(x1u, "m", "ft"),
            		AftrUnits.convertLengthValue(y1u, "m", "ft"),
            		AftrUnits.convertLengthValue(x2u, "m", "ft"),
            		AftrUnits.convertLengthValue(y2u, "m", "ft"),
            		0.0,0.0,0.0,"Pull From Image Plate"); 
        	((SGTableModelBase)editor.getScattererTable().getModel()).appendRow(plate);
        	((SGTableModelBase)editor.getScattererTable().getModel()).onScattererGroupModified();
        }
        else if((SGTableModelBase)editor.getScattererTable().getModel() instanceof SGTableModelVOR)
        {
        	//platevor
        	SCPlateVOR plate = null;
        	// With x1u 3 and y1u 4 meters, the first endpoint is passed as 4 and -3 before
        	// conversion to feet.
        	plate = new SCPlateVOR(AftrUnits.convertLengthValue(y1u, "m", "ft"),
            		AftrUnits.convertLengthValue(-x1u, "m", "ft"),
            		AftrUnits.convertLengthValue(y2u, "m", "ft"),
            		AftrUnits.convertLengthValue(-x2u, "m", "ft"),
            		0.0,0.0,0.0, 0.0, 0, 1, "Pull From Image Plate");
        	((SGTableModelBase)editor.getScattererTable().getModel()).appendRow(plate);
        	((SGTableModelBase)editor.getScattererTable().getModel()).onScattererGroupModified();
        }
        else
        {
        	// Any other table model only produces this log line, while the segment stays in the
        	// drawn lists.
        	System.out.println("WARNING: PanelPullFromImageImagePanelPlateHorizontal:: add plate on table"
        			+ " that was neither plate nor wire, but a '" + editor.getScattererTable().getModel().getClass().toString()
        			+ "'\n");
        }
        
        // This runs after every commit, whether or not a row was added.
        SELVINIAApp.getSELVINIAView().enableScatListRemoveButtons();
        
    }

    protected void drawPlateRegion(Graphics g)
    {
        // Tick length in image units shrinks as zoom grows: zoom 100 gives 20 and zoom 200 gives
        // 10.
        double zoomFactor = (100.0) / zoom;
        double wingLen = zoomFactor * 20.0;
        
        // Draw the current region
        if (drawPlateRegion)
        {    
            g.setColor(Color.CYAN);
            
            // Draw the line segment
            double dx = (regionSecond.x - regionFirst.x);
            double dy = (regionSecond.y - regionFirst.y);
            double len = Math.sqrt(dx * dx + dy * dy);                                    
            double nx = dx / len;
            double ny = dy / len;

            // A zero-length segment gives 0/0, so the unit vector is NaN and the current segment
            // is not drawn, for example right after a press or undoRegion.
            if(!Double.isNaN(ny) && !Double.isNaN(nx))
            {
                drawLine(g, regionFirst.x, regionFirst.y, regionSecond.x, regionSecond.y);
                // (-ny, nx) and (ny, -nx) are the two perpendiculars, so each endpoint gets a tick
                // of total length 2*wingLen across the segment.
                drawLine(g, regionFirst.x, regionFirst.y, regionFirst.x - ny*wingLen, regionFirst.y + nx*wingLen);
                drawLine(g, regionFirst.x, regionFirst.y, regionFirst.x + ny*wingLen, regionFirst.y - nx*wingLen);
                drawLine(g, regionSecond.x, regionSecond.y, regionSecond.x - ny*wingLen, regionSecond.y + nx*wingLen);
                drawLine(g, regionSecond.x, regionSecond.y, regionSecond.x + ny*wingLen, regionSecond.y - nx*wingLen);
            }
        }

        // Draw all past region definitions
        for (int i = 0; i < regionsFirst.size(); i++)
        {
            g.setColor(Color.CYAN);
            
            // Committed segments are drawn the same way, without the NaN check.
            double dx = (regionsSecond.get(i).x - regionsFirst.get(i).x);
            double dy = (regionsSecond.get(i).y - regionsFirst.get(i).y);
            double len = Math.sqrt(dx * dx + dy * dy);                                    
            double nx = dx / len;
            double ny = dy / len;
            
            drawLine(g, regionsFirst.get(i).x, regionsFirst.get(i).y, regionsSecond.get(i).x, regionsSecond.get(i).y);            
            drawLine(g, regionsFirst.get(i).x, regionsFirst.get(i).y, regionsFirst.get(i).x - ny*wingLen, regionsFirst.get(i).y + nx*wingLen);
            drawLine(g, regionsFirst.get(i).x, regionsFirst.get(i).y, regionsFirst.get(i).x + ny*wingLen, regionsFirst.get(i).y - nx*wingLen);
            drawLine(g, regionsSecond.get(i).x, regionsSecond.get(i).y, regionsSecond.get(i).x - ny*wingLen, regionsSecond.get(i).y + nx*wingLen);
            drawLine(g, regionsSecond.get(i).x, regionsSecond.get(i).y, regionsSecond.get(i).x + ny*wingLen, regionsSecond.get(i).y - nx*wingLen);
        }
    }
    
    
    @Override
    protected void adjustInheritedComponentsPoints(double xRatio, double yRatio)
    {
        // After the parent adjusts its points, the current and committed endpoints are scaled by
        // the same x and y ratios; for example, ratio 0.5 maps (200,100) to (100,50).
        super.adjustInheritedComponentsPoints(xRatio, yRatio);
        
        this.regionFirst.x *= xRatio;
        this.regionFirst.y *= yRatio;
        this.regionSecond.x *= xRatio;
        this.regionSecond.y *= yRatio;
        
        for (int i = 0; i < this.regionsFirst.size(); i++)
        {        
            this.regionsFirst.get(i).x *= xRatio;
            this.regionsFirst.get(i).y *= yRatio;
    
            this.regionsSecond.get(i).x *= xRatio;
            this.regionsSecond.get(i).y *= yRatio;
        }        
    }

    public void onUndo()
    {
        // Removes the last committed segment from both lists together; with none committed, only
        // the current region is cleared.
        if(regionsFirst.size() > 0)
        {
            regionsFirst.remove(regionsFirst.size()-1);
            regionsSecond.remove(regionsSecond.size()-1);
        }

        // Resetting firstClick makes the next chain click a fresh start point instead of
        // committing a segment from the origin.
        regionFirst.x = 0;
        regionFirst.y = 0;
        regionSecond.x = 0;
        regionSecond.y = 0;
        firstClick = true;
        
        this.repaint();
    }
    
    @Override
    public void keyPressed(KeyEvent e)
    {
        // Ctrl+Z is forwarded to the owning frame, which is cast to ScattererImageSelectorFrame;
        // the panel receives it only while it has keyboard focus.
        if(e.isControlDown() && e.getKeyCode() == KeyEvent.VK_Z){
            ((ScattererImageSelectorFrame)parentPanel.getParentFrame()).onUndo();
        }
    }

}
