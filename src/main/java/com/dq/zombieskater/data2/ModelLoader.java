/*
 * Reads polygon model definitions from the internal text asset ModelsData.txt into a static map
 * keyed by model name, and returns them by numeric id through NameTable's id-to-name map. Each
 * record is five lines: name, point count, the second index-set spec, the first index-set spec,
 * and a space-separated list of coordinates. Lines starting with # and blank lines between records
 * are skipped. ModelData parses the lines in that order because the index-set and point parsers
 * size their arrays from pointCount, and normalize uses the minimum corner gathered while parsing
 * points.
 */
package com.dq.zombieskater.data2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedList;

public class ModelLoader {

    /**
     * Static, so every ModelLoader shares one map, and each new instance replaces it with a
     * freshly loaded one; values are ModelData keyed by their trimmed name, and a later record
     * with the same name overwrites an earlier one.
     */
    static HashMap models;
    FileHandle modelsFile;

    public ModelLoader() {
        modelsFile = Gdx.files.internal("ModelsData.txt");
        models = new HashMap();

        BufferedReader reader = new BufferedReader(new InputStreamReader(modelsFile.read()));

        try {
            String str;

            // Only the name line is checked for a comment or a blank; the four lines after it are
            // read with no such checks, so every record must supply all four with nothing in
            // between.
            while((str = reader.readLine()) != null) {
                if (str.startsWith("#") || str.equals("")) continue;

                ModelData data = new ModelData();
                data.setName(str.trim());
                data.setPointCount(reader.readLine().trim());
                data.parseSecondIndexSets(reader.readLine().trim());
                data.parseFirstIndexSets(reader.readLine().trim());
                data.parsePoints(reader.readLine().trim());
                // Must come after parsePoints, which fills minCorner.
                data.normalize();
                models.put(data.getName(), data);
            }
        } catch(IOException e) {
            // A read failure stops loading, and records already parsed stay in the map.
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(reader);
        }

    }

    /**
     * Needs a NameTable to have been constructed first, since its static map turns the id into a
     * name; an unknown id or name yields null.
     */
    public ModelData getModel(int id) {
        return (ModelData) models.get(NameTable.getNameById(id));
    }

    /**
     * One parsed model: its outline points, shifted so the smallest x and y become zero and then
     * scaled by 0.01, plus two lists of int arrays that index into those points. Each list may be
     * empty, may hold one array covering every point with its reverse flag set, or may hold the
     * sets given in the file.
     */
    public class ModelData {
        String name;
        int pointCount;
        Vector2[] points;

        LinkedList secondIndexSets;
        LinkedList firstIndexSets;

        boolean reverseFirst;
        boolean reverseSecond;

        /**
         * Running minimum of x and y over the parsed points; it starts at Float.MAX_VALUE so the
         * first point always replaces both components.
         */
        Vector2 minCorner;

        /* Constructor */
        public ModelData() {
            name = null;
            pointCount = 0;
            points = null;

            secondIndexSets = null;
            firstIndexSets = null;

            reverseFirst = reverseSecond = false;

            minCorner = new Vector2(Float.MAX_VALUE, Float.MAX_VALUE);
        }

        /* Methods */
        public void normalize() {
            // Moves each point in place by minCorner, then scales it by 0.01. Example: points
            // (3,4) and (1,7) give minCorner (1,4), so they become (0.02,0) and (0,0.03).
            for(int i = 0; i < pointCount; i++)
                points[i].sub(minCorner).scl(0.01f);
        }

        public LinkedList getFirstIndexSets() {return firstIndexSets;}

        public String getName() {return name;}

        /**
         * Returns null for an index at or past pointCount instead of throwing.
         */
        public Vector2 getPoint(int index) {return index >= pointCount ? null : points[index];}

        public LinkedList getSecondIndexSets() {return secondIndexSets;}

        public boolean isReverseFirst() {return reverseFirst; }

        /**
         * Spec forms: "1" leaves the list empty; "-1" sets reverseFirst and adds one array
         * 0..pointCount-1; anything else is one or more parenthesised sets joined by ':', each
         * either a comma list like (0,3,5) or a range like (2~6). Only the text between the first
         * '(' and the first ')' of each set is read.
         */
        public void parseFirstIndexSets(String indexString) {
            firstIndexSets = new LinkedList();

            if(!"1".equals(indexString)) {
                if("-1".equals(indexString)) {
                    reverseFirst = true;
                    int[] tempIndicies = new int[pointCount];
                    for(int i = 0; i < pointCount; i++) tempIndicies[i] = i;
                    firstIndexSets.offer(tempIndicies);
                } else if(indexString.contains(":")) {
                    String indexSets[] = indexString.split(":");
                    for(int i = 0; i < indexSets.length; i++) {
                        int[] tempSet;
                        if(!indexSets[i].contains("~")) {
                            String temp[] = indexSets[i].substring(indexSets[i].indexOf("(") + 1, indexSets[i].indexOf(")")).split(",");
                            tempSet = new int[temp.length];
                            for(int j = 0; j < temp.length; j++)
                                tempSet[j] = Integer.parseInt(temp[j].trim());
                        } else {
                            String temp[] = indexSets[i].substring(indexSets[i].indexOf("(") + 1, indexSets[i].indexOf(")")).split("~");
                            int startIndex = Integer.parseInt(temp[0].trim());
                            int endIndex = Integer.parseInt(temp[1].trim());
                            // A start above the end wraps past the last point: with pointCount 10,
                            // (8~2) gives length 10-8+2+1 = 5, and the modulo in the fill yields
                            // 8, 9, 0, 1, 2.
                            if(startIndex > endIndex) tempSet = new int[pointCount - startIndex + endIndex + 1];
                            else tempSet = new int[endIndex - startIndex + 1];
                            for(int j = 0; j < tempSet.length; j++) tempSet[j] = (startIndex + j) % pointCount;
                        }
                        firstIndexSets.offer(tempSet);
                    }
                } else if(!indexString.contains("~")){
                    String temp[] = indexString.substring(indexString.indexOf("(") + 1, indexString.indexOf(")")).split(",");
                    int[] tempSet = new int[temp.length];
                    for(int i = 0; i < temp.length; i++)
                        tempSet[i] = Integer.parseInt(temp[i].trim());
                    firstIndexSets.offer(tempSet);
                } else {
                    String temp[] = indexString.substring(indexString.indexOf("(") + 1, indexString.indexOf(")")).split("~");
                    int startIndex = Integer.parseInt(temp[0].trim());
                    int endIndex = Integer.parseInt(temp[1].trim());
                    int[] tempSet;
                    // Same wrap-around rule as the range case inside a colon-separated list.
                    if(startIndex > endIndex) tempSet = new int[pointCount - startIndex + endIndex + 1];
                    else tempSet = new int[endIndex - startIndex + 1];
                    for(int i = 0; i < tempSet.length; i++) tempSet[i] = (startIndex + i) % pointCount;
                    firstIndexSets.offer(tempSet);
                }
            }
        }


        public void setName(String n) {name = n;}

        /**
         * Must run before the parse methods, which size their arrays from pointCount.
         */
        public void setPointCount(String count) {pointCount = Integer.parseInt(count);}

        /**
         * Coordinates alternate x and y, separated by single spaces, so the string needs at least
         * 2*pointCount tokens; extra tokens are ignored. Each point lowers minCorner on each axis
         * separately, so the corner need not be one of the points.
         */
        public void parsePoints(String pointString) {
            points = new Vector2[pointCount];
            String[] tempPoints = pointString.split(" ");
            for(int i = 0; i < pointCount; i++) {
                points[i] = new Vector2(Float.parseFloat(tempPoints[i * 2]), Float.parseFloat(tempPoints[i * 2 + 1]));
                if(points[i].x < minCorner.x) minCorner.set(points[i].x, minCorner.y);
                if(points[i].y < minCorner.y) minCorner.set(minCorner.x, points[i].y);
            }
        }

        /**
         * Mirrors parseFirstIndexSets with the two markers swapped: here "-1" leaves the list
         * empty, and "1" sets reverseSecond and adds the all-points array.
         */
        public void parseSecondIndexSets(String indexString) {
            secondIndexSets = new LinkedList();
            if(!"-1".equals(indexString)) {
                if("1".equals(indexString)) {
                    reverseSecond = true;
                    int[] tempIndicies = new int[pointCount];
                    for(int i = 0; i < pointCount; i++) tempIndicies[i] = i;
                    secondIndexSets.offer(tempIndicies);
                } else if(indexString.contains(":")) {
                    String indexSets[] = indexString.split(":");
                    for(int i = 0; i < indexSets.length; i++) {
                        int[] tempSet;
                        if(!indexSets[i].contains("~")) {
                            String temp[] = indexSets[i].substring(indexSets[i].indexOf("(") + 1, indexSets[i].indexOf(")")).split(",");
                            tempSet = new int[temp.length];
                            for(int j = 0; j < temp.length; j++)
                                tempSet[j] = Integer.parseInt(temp[j].trim());
                        } else {
                            String temp[] = indexSets[i].substring(indexSets[i].indexOf("(") + 1, indexSets[i].indexOf(")")).split("~");
                            int startIndex = Integer.parseInt(temp[0].trim());
                            int endIndex = Integer.parseInt(temp[1].trim());
                            if(startIndex > endIndex) tempSet = new int[pointCount - startIndex + endIndex + 1];
                            else tempSet = new int[endIndex - startIndex + 1];
                            for(int j = 0; j < tempSet.length; j++) tempSet[j] = (startIndex + j) % pointCount;
                        }
                        secondIndexSets.offer(tempSet);
                    }
                } else if(!indexString.contains("~")){
                    String temp[] = indexString.substring(indexString.indexOf("(") + 1, indexString.indexOf(")")).split(",");
                    int[] tempSet = new int[temp.length];
                    for(int i = 0; i < temp.length; i++)
                        tempSet[i] = Integer.parseInt(temp[i].trim());
                    secondIndexSets.offer(tempSet);
                } else {
                    String temp[] = indexString.substring(indexString.indexOf("(") + 1, indexString.indexOf(")")).split("~");
                    int startIndex = Integer.parseInt(temp[0].trim());
                    int endIndex = Integer.parseInt(temp[1].trim());
                    int[] tempSet;
                    if(startIndex > endIndex) tempSet = new int[pointCount - startIndex + endIndex + 1];
                    else tempSet = new int[endIndex - startIndex + 1];
                    for(int i = 0; i < tempSet.length; i++) tempSet[i] = (startIndex + i) % pointCount;
                    secondIndexSets.offer(tempSet);
                }
            }
        }

        /**
         * Requires parsePoints to have run, since points is null until then.
         */
        public String toString() {
            return name + " " + pointCount + " " + points.length;
        }
    }

}
