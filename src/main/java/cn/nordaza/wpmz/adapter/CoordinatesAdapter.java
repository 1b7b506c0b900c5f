/*
 * Converts JAXB text of newline-separated longitude,latitude,altitude lines into a list of
 * Coordinate3D and back. marshal writes one such line per point and trims the last newline, so an
 * empty list gives an empty string.
 */
package cn.nordaza.wpmz.adapter;

import cn.nordaza.wpmz.kml.Coordinate3D;

import java.util.ArrayList;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class CoordinatesAdapter extends XmlAdapter<String, ArrayList<Coordinate3D>> {
    @Override
    public ArrayList<Coordinate3D> unmarshal(String v) throws Exception {
        ArrayList<Coordinate3D> coordinate3DS = new ArrayList<>();
        System.out.println(v);
        String[] strings = v.trim().split("\n");
        for (String string : strings) {
            String[] strings1 = string.split(",");
            // Only lines with exactly three comma fields become points. For example,
            // "120.5,30.2,50\n121,31" yields one point because the second line is skipped. A
            // non-numeric field throws NumberFormatException.
            if(strings1.length == 3){
                double longitude = Double.parseDouble(strings1[0]);
                double latitude = Double.parseDouble(strings1[1]);
                double altitude = Double.parseDouble(strings1[2]);
                coordinate3DS.add(new Coordinate3D(longitude,latitude,altitude));
            }
        }
        return coordinate3DS;
    }

    @Override
    public String marshal(ArrayList<Coordinate3D> v) throws Exception {
        StringBuilder builder = new StringBuilder();
        for (Coordinate3D coordinate3D : v) {
            builder.append(coordinate3D.getLongitude()).append(",").append(coordinate3D.getLatitude()).append(",").append(coordinate3D.getAltitude()).append("\n");
        }
        return builder.toString().trim();
    }
}
