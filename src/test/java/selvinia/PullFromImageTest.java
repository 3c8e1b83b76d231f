/*
 * Builds a plate group by mouse work on an image panel. An axis drag sets the origin and
 * direction, and a second drag with a typed length sets the scale. Two plates are then drawn and
 * Ctrl+Z removes the last one, leaving one plate whose corners are checked in feet.
 */
package selvinia;

import static org.junit.Assert.*;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import org.junit.Test;

import selvinia.DataStructures.Scatterers.ScattererGroupBase;
import selvinia.DataStructures.Scatterers.ScattererSelectorFrame.ScattererImageSelectorFrame;
import selvinia.GUI.PullFromImage.Panels.PanelPullFromImageAddPlate;
import selvinia.GUI.PullFromImage.Plates.PanelPullFromImageImagePanelPlateHorizontal;

public class PullFromImageTest {

	/**
	 * Sends a press, a drag and a release with button 1 straight to the panel's listener methods,
	 * so no real mouse input is needed.
	 */
	static void drag(PanelPullFromImageImagePanelPlateHorizontal p, int x1, int y1, int x2, int y2) {
		p.mousePressed(new MouseEvent(p, MouseEvent.MOUSE_PRESSED, 0, 0, x1, y1, 1, false, MouseEvent.BUTTON1));
		p.mouseDragged(new MouseEvent(p, MouseEvent.MOUSE_DRAGGED, 0, 0, x2, y2, 1, false, MouseEvent.BUTTON1));
		p.mouseReleased(new MouseEvent(p, MouseEvent.MOUSE_RELEASED, 0, 0, x2, y2, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void twoPlatesDrawnOneUndoneLeavesTheOtherAtItsCornersInFeet() throws Exception {
		SELVINIAView v = ViewFixture.view();
		ViewFixture.onEDT(() -> {
			v.newModel("localizer");
			SGEditor editor = new SGEditor();
			ScattererImageSelectorFrame frame = new ScattererImageSelectorFrame(editor);
			PanelPullFromImageAddPlate panel = (PanelPullFromImageAddPlate) SELVINIAAppTest.findByName(frame.getContentPane(), "panelPullFromImage");
			PanelPullFromImageImagePanelPlateHorizontal image = panel.getImagePanel();
			panel.loadImage(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB));
			panel.butOrientXAxis.doClick();
			drag(image, 50, 50, 150, 50); // origin at pixel (50,50), x axis to the right, y up
			panel.jButtonLockedScale.doClick();
			drag(image, 0, 10, 100, 10); // these 100 pixels ...
			JTextField scale = panel.getScaleUnits();
			scale.setText("200 ft"); // ... are 200 ft
			scale.postActionEvent();
			((JToggleButton) SELVINIAAppTest.findByName(frame.getContentPane(), "jToggleButtonDraw")).doClick();
			// With 200 ft over 100 pixels, each pixel is 2 ft. (60,40) lies 10 px right of and 10
			// px above the origin, so corner A is (20, 20) ft, and (110,40) gives B at (120, 20)
			// ft.
			drag(image, 60, 40, 110, 40);
			drag(image, 60, 80, 60, 60);
			// Ctrl+Z removes the second plate, the one drawn from (60,80) to (60,60).
			image.keyPressed(new KeyEvent(image, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_Z, 'z'));
			ScattererGroupBase g = editor.getModel().getScatterers();
			assertEquals(1, g.getScattererCount());
			assertEquals(20, g.get(0).getPtAFt().x, 1e-6);
			assertEquals(20, g.get(0).getPtAFt().y, 1e-6);
			assertEquals(120, g.get(0).getPtBFt().x, 1e-6);
			assertEquals(20, g.get(0).getPtBFt().y, 1e-6);
			frame.dispose();
			editor.dispose();
		});
	}
}
