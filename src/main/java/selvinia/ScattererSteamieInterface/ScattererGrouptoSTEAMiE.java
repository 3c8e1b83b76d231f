/*
 * Loads a plate scatterer group from a fixed file, flattens the vertices of all its plates into
 * one list of coordinates scaled by 0.3048, and sends the list with its length to STEAMiE through
 * the main view's connection.
 */
package selvinia.ScattererSteamieInterface;

import Geom.Vec3;

import java.util.ArrayList;

import selvinia.DataStructures.Scatterers.SCPlate;
import selvinia.DataStructures.Scatterers.ScattererGroupPlates;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class ScattererGrouptoSTEAMiE {


    /**
     * Loads a Scatterer Group Plates object and sends the vertices of its plates, converted from feet to meters, to STEAMiE
     */
    public static void main(){
        try {
            // The path is relative to the process working directory.
            ScattererGroupPlates sg = new ScattererGroupPlates("./para/747.psc");
            // Holds x, y, z of each vertex in turn, so its size is three times the vertex count.
            ArrayList<Double> x = new ArrayList<Double>();
            ArrayList<SCPlate> scats = sg.getScattererPlates();
            for(int i=0; i<scats.size(); i++){
                ArrayList<Vec3> verts = scats.get(i).getVertices();
                for(int j=0; j<verts.size(); j++){
                   // 0.3048 converts feet to meters; for example, 10 ft becomes 3.048 m.
                   x.add(verts.get(j).x*0.3048);
                   x.add(verts.get(j).y*0.3048);
                   x.add(verts.get(j).z*0.3048);
                }
            }
            ((SELVINIAView)(SELVINIAApp.getApplication().getMainView())).ssc.sendMessageToSTEAMiE("NetMsgCreateRawWO", new Object[]{x.size(),x});
            System.out.println("Size: " + x.size());
        } catch (Exception e) {
            // Any failure while loading or sending is only printed, and the method returns
            // normally.
            e.printStackTrace();
        }
    }

}
