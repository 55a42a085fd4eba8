/*
 * Loads one level's skaters and routes from a packaged text file and lines them up for play. The
 * constructor builds the file name from the level and id, then reads a map width, a block of
 * skaters and a block of routes. It then calls alignToOrigin and applyTypeOffsets, in that order.
 * alignToOrigin moves every skater and route point relative to the skater with the smallest x.
 * applyTypeOffsets then shifts each skater left by a per-type amount taken from the tables and
 * sorts the list by x. Route points are stored in hundredths of the skater units, so the alignment
 * divides its shift by 100 before applying it to them.
 */
package com.dq.zombieskater.data2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.LinkedList;

/**
 * All the loading happens in the constructor, so an instance is either fully loaded or left with
 * whatever was parsed before a read failure was caught.
 */
public class LevelLoader {
    /**
     * Expected to be 1, 2 or 3: it picks the file name pattern, and level - 1 picks the row of
     * levelXs used by the type offsets.
     */
    int level;
    FileHandle file;
    /**
     * Filled in file order, then reordered by ascending x at the end of applyTypeOffsets; it stays
     * empty when the file cannot be opened.
     */
    LinkedList<Skater> skaters;
    /**
     * First line of the file, stored as read.
     */
    int mapWidth;
    int skaterCount;
    int routeCount;
    /**
     * Sized from routeCount; it stays null if loading stops before the route block is reached.
     */
    Route[] routes;

    /**
     * Shift amounts for four type ids; applyOffset multiplies them by ten, so 5.6 moves a skater
     * left by 56.
     */
    private float[] fixedXs = new float[] { 5.6F, 4.25F, 9.8F, 2.35F };

    /**
     * One row per level, each with 30 entries that match thirty consecutive type ids in order. The
     * row is chosen by level - 1, so such a type needs level to be 1, 2 or 3.
     */
    private float[][] levelXs = {
            new float[]{
                    2.1F, 7.85F, 1.4F, 1.4F, 7.85F, 2.1F, 1.9F, 7.95F, 1.9F, 15.95F,
                    6.25F, 6.25F, 1.9F, 7.95F, 1.9F, 2.1F, 7.8F, 1.4F, 1.4F, 7.8F,
                    2.1F, 2.1F, 7.8F, 1.4F, 1.4F, 7.8F, 2.1F, 1.9F, 7.95F, 1.9F },
            new float[]{
                    1.7F, 7.8F, 1.55F, 1.55F, 7.8F, 1.7F, 2.4F, 7.95F, 2.4F, 15.7F, 6.35F,
                    6.35F, 1.7F, 7.95F, 1.7F, 1.7F, 7.8F, 1.6F, 1.6F, 7.8F, 1.7F, 1.7F,
                    7.8F, 1.55F, 1.55F, 7.8F, 1.7F, 1.7F, 7.95F, 1.7F },
            new float[]{
                    1.7F, 7.8F, 2.0F, 2.0F, 7.8F, 1.7F , 1.6F, 8.0F, 1.6F, 15.45F, 6.2F,
                    6.2F, 1.6F, 8.0F, 1.6F, 1.7F, 7.8F, 2.0F, 2.0F, 7.8F, 1.7F, 1.7F,
                    7.8F, 2.0F, 2.0F, 7.8F, 1.7F, 1.6F, 8.0F, 1.6F } };

    /**
     * 25 entries, one for each id in the last run of cases in applyTypeOffsets.
     */
    private float[] rampXs = new float[]{
            11.1F, 11.1F, 5.6F, 5.6F, 3.9F, 3.9F, 3.85F, 3.1F, 3.1F, 4.1F, 4.1F,
            3.0F, 5.8F, 12.6F, 3.85F, 3.85F, 3.8F, 3.4F, 3.4F, 3.8F, 3.8F, 4.1F,
            4.1F, 3.85F, 3.85F };

    /**
     * 20 entries, indexed in order by a run of twenty consecutive type ids.
     */
    private float[] barXs = new float[]{
            3.8F, 17.95F, 17.95F, 11.25F, 11.25F, 11.25F, 9.25F, 11.25F, 6.1F, 11.65F,
            3.75F, 5.25F, 19.5F, 10.5F, 10.6F, 12.5F, 10.75F, 8.5F, 8.5F, 8.5F };

    /**
     * 20 entries, indexed in order by a run of twenty consecutive type ids that follows the barXs
     * run.
     */
    private float[] blockXs = new float[]{
            4.5F, 18.15F, 18.15F, 10.8F, 10.8F, 13.3F, 8.5F, 13.3F, 4.65F, 14.6F, 3.85F,
            7.45F, 19.5F, 12.3F, 12.3F, 7.5F, 8.7F, 8.7F, 7.8F, 8.2F };

    /**
     * 17 entries, indexed in order by a run of seventeen consecutive type ids.
     */
    private float[] pipeXs = new float[]{
            3.75F, 17.95F, 17.95F, 11.3F, 11.3F, 11.15F, 8.7F, 11.15F, 6.05F, 11.55F, 5.45F,
            19.75F, 8.7F, 7.45F, 8.6F, 8.45F, 8.55F };

    /**
     * Reads the file synchronously. A number that fails to parse ends the constructor with a
     * GdxRuntimeException naming the file, while a failure to read leaves the loader partly
     * filled.
     */
    public LevelLoader(int level, int id) {
        this.level = level;

        String fileName = null;
        // For level 2, ids below 10 are zero-padded: id 7 gives map/level2/07_skater.txt and id 12
        // gives map/level2/12_skater.txt. Any level other than 1 to 3 leaves fileName null.
        switch (level) {
            case 1:
                // Level 1 ids get a 1_ prefix: id 4 gives map/level1/1_4_skater.txt.
                fileName = "map/level" + level + "/1_" + id + "_skater.txt";
                break;
            case 2:
                fileName = "map/level" + level + "/" +
                        (id > 9 ? id : ("0" + id)) +
                        "_skater.txt";
                break;
            case 3:
                fileName = "map/level" + level + "/" + id + "_skater.txt";
                break;
        }

        BufferedReader reader = null;
        try {
            this.file = Gdx.files.internal(fileName);
            // Created before the file is read, so a failed open still leaves an empty list instead
            // of null.
            this.skaters = new LinkedList<Skater>();

            // load skaters

            reader =
                    new BufferedReader(new InputStreamReader(file.read()));
            // The two header lines are parsed without trimming, so they must hold only the digits.
            this.mapWidth = Integer.parseInt(reader.readLine());
            this.skaterCount = Integer.parseInt(reader.readLine());
            // Each skater takes two lines: a type name, which may be written as a backslash path
            // with an extension, followed by a line with its numbers.
            for (int i = 0; i < this.skaterCount; ++i) {
                String type = reader.readLine();
                // Keeps only the text after the last backslash, then cuts at the first dot:
                // dir\sub\board.png becomes board. Forward slashes are not stripped.
                if (type.contains("\\"))
                    type = type.substring(type.lastIndexOf("\\") + 1);
                if (type.contains("."))
                    type = type.substring(0, type.indexOf("."));
                String restLine = reader.readLine();
                // Putting the type first lines the array up with parseFields, with the type at
                // index 0 and the numbers at 1 to 9. The rest line must start with its first
                // number and use single spaces; otherwise split yields empty tokens that fail to
                // parse.
                String[] info = (type + " " + restLine).split(" ");
                // this.new is required because Skater is an inner, non-static class bound to this
                // loader.
                Skater skater = this.new Skater();
                skater.parseFields(info);
                skaters.add(skater);
            }

            // load routes

            this.routeCount = Integer.parseInt(reader.readLine());
            // Allocated only once the route count is known; every slot is filled by the loop
            // below.
            this.routes = new Route[this.routeCount];
            // Each route is four trimmed lines in a fixed order: point count, coordinate line, a
            // flag where any nonzero integer means true, and a duration. setPointCount must run
            // before loadPoints, because loadPoints sizes its array from it.
            for (int i = 0; i < this.routeCount; ++i) {
                this.routes[i] = this.new Route();
                this.routes[i].setPointCount(Integer.parseInt(reader.readLine().trim()));
                this.routes[i].loadPoints(reader.readLine().trim());
                this.routes[i].setFlagged(Integer.parseInt(reader.readLine().trim()) != 0);
                this.routes[i].setDuration(Integer.parseInt(reader.readLine().trim()));
            }

            // Order matters. Swapping these calls would pick the reference skater from positions
            // that were already shifted, and the routes would then move by a different amount.
            alignToOrigin();
            applyTypeOffsets();
        } catch (NumberFormatException e) {
            // The wrapped exception leaves the constructor. The GdxRuntimeException catch below
            // does not see it, because the catch clauses of one try never catch each other's
            // throws.
            throw new GdxRuntimeException("malformed level file " + fileName, e);
        } catch (IOException e) {
            // An I/O error is only printed, and the loader keeps whatever fields were set before
            // it.
            e.printStackTrace();
        } catch (GdxRuntimeException e) {
            // wrong file, file not found
            // treat as no skaters
        } finally {
            // Runs on every path, including the rethrow above, and accepts the null reader left
            // when the open failed.
            StreamUtils.closeQuietly(reader);
        }
    }

    /**
     * Worked example: offset.x 9.8 with scaleX 1 lowers x by 98 (9.8 * 100 / 10). The y coordinate
     * is never changed here.
     */
    private void applyOffset(Skater skater, Vector2 offset, float scaleX, float scaleY) {
        // shifts the skater left by ten times the offset's x, scaled by scaleX
        skater.setX(skater.getX() - (offset.x * 100 / 10 * scaleX));
    }

    /**
     * Needs at least one skater, since it starts from element 0. When two skaters share the
     * smallest x, the earlier one stays the reference, because the comparison is strict.
     */
    private void alignToOrigin() {
        /*
         * this function moves all skaters and routes to a state where the leftmost
         * skater is actually at (0, 0). then all the other skaters and routes are
         * moved to keep their distances from it.
         */
        Skater leastSkater = this.skaters.get(0);
        // A linear scan for the smallest x; y plays no part in the choice.
        for (Skater skater : this.skaters) {
            if (leastSkater.getX() > skater.getX())
                leastSkater = skater;
        }
        for (Skater skater : this.skaters) {
            // Skater does not override equals, so this is an identity test that skips the
            // reference skater. The reference must keep its original coordinates until every other
            // skater and route point has been shifted by them.
            if (!skater.equals(leastSkater)) {
                skater.setX(skater.getX() - leastSkater.getX());
                skater.setY(skater.getY() - leastSkater.getY());
            }
        }

        // Route points were divided by 100 when loaded, so the reference position is scaled the
        // same way. Example: with the reference at (120, 40), a skater at (300, 50) ends at (180,
        // 10), and every route point moves by (1.2, 0.4).
        Vector2 offsets = new Vector2(leastSkater.getX() / 100, leastSkater.getY() / 100);
        // Uses pointCount as the bound, which matches the length of the points array that
        // loadPoints built.
        for (int i = 0; i < this.routes.length; i++) {
            for (int j = 0; j < this.routes[i].pointCount; j++) {
                routes[i].getPoint(j).sub(offsets);
            }
        }
        // Zeroed last. Doing this before the loops would make every subtraction use zero and leave
        // the others unshifted.
        leastSkater.setX(0);
        leastSkater.setY(0);
    }

    /**
     * Skaters whose type id matches no case keep their aligned x. After the shifts the leftmost
     * skater may no longer be first in the list, which is why the list is sorted at the end.
     */
    private void applyTypeOffsets() {
        // shift each skater by an x offset chosen from its type id
        for (Skater skater : this.skaters) {
            // NameTable.getIdByName turns the parsed type name into an integer id. The cases fall
            // into runs of consecutive ids, and each run reads one table in order, so the nth id
            // of a run uses entry n - 1.
            switch (NameTable.getIdByName(skater.getType())) {
                case 2012081604:
                    // The four ids in this group each use their own entry of fixedXs; fixedXs[0] =
                    // 5.6 shifts x by 56.
                    applyOffset(skater, new Vector2(fixedXs[0], 0), 1f, 1f);
                    break;
                case 2012081605:
                    applyOffset(skater, new Vector2(fixedXs[1], 0), 1f, 1f);
                    break;
                case 2012081606:
                    applyOffset(skater, new Vector2(fixedXs[2], 0), 1f, 1f);
                    break;
                case 2012091506:
                    applyOffset(skater, new Vector2(fixedXs[3], 0), 1f, 1f);
                    break;
                case 2012111801:
                    // Seventeen consecutive ids read pipeXs[0] to pipeXs[16] in order.
                    applyOffset(skater, new Vector2(pipeXs[0], 0), 1f, 1f);
                    break;
                case 2012111802:
                    applyOffset(skater, new Vector2(pipeXs[1], 0), 1f, 1f);
                    break;
                case 2012111803:
                    applyOffset(skater, new Vector2(pipeXs[2], 0), 1f, 1f);
                    break;
                case 2012111804:
                    applyOffset(skater, new Vector2(pipeXs[3], 0), 1f, 1f);
                    break;
                case 2012111805:
                    applyOffset(skater, new Vector2(pipeXs[4], 0), 1f, 1f);
                    break;
                case 2012111806:
                    applyOffset(skater, new Vector2(pipeXs[5], 0), 1f, 1f);
                    break;
                case 2012111807:
                    applyOffset(skater, new Vector2(pipeXs[6], 0), 1f, 1f);
                    break;
                case 2012111808:
                    applyOffset(skater, new Vector2(pipeXs[7], 0), 1f, 1f);
                    break;
                case 2012111809:
                    applyOffset(skater, new Vector2(pipeXs[8], 0), 1f, 1f);
                    break;
                case 2012111810:
                    applyOffset(skater, new Vector2(pipeXs[9], 0), 1f, 1f);
                    break;
                case 2012111811:
                    applyOffset(skater, new Vector2(pipeXs[10], 0), 1f, 1f);
                    break;
                case 2012111812:
                    applyOffset(skater, new Vector2(pipeXs[11], 0), 1f, 1f);
                    break;
                case 2012111813:
                    applyOffset(skater, new Vector2(pipeXs[12], 0), 1f, 1f);
                    break;
                case 2012111814:
                    applyOffset(skater, new Vector2(pipeXs[13], 0), 1f, 1f);
                    break;
                case 2012111815:
                    applyOffset(skater, new Vector2(pipeXs[14], 0), 1f, 1f);
                    break;
                case 2012111816:
                    applyOffset(skater, new Vector2(pipeXs[15], 0), 1f, 1f);
                    break;
                case 2012111817:
                    applyOffset(skater, new Vector2(pipeXs[16], 0), 1f, 1f);
                    break;
                case 2013053001:
                    // The row depends on the current level: on level 2 this case reads
                    // levelXs[1][0] = 1.7, a shift of 17.
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][0], 0), 1f, 1f);
                    break;
                case 2013053002:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][1], 0), 1f, 1f);
                    break;
                case 2013053003:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][2], 0), 1f, 1f);
                    break;
                case 2013053004:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][3], 0), 1f, 1f);
                    break;
                case 2013053005:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][4], 0), 1f, 1f);
                    break;
                case 2013053006:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][5], 0), 1f, 1f);
                    break;
                case 2013053007:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][6], 0), 1f, 1f);
                    break;
                case 2013053008:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][7], 0), 1f, 1f);
                    break;
                case 2013053009:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][8], 0), 1f, 1f);
                    break;
                case 2013053010:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][9], 0), 1f, 1f);
                    break;
                case 2013053011:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][10], 0), 1f, 1f);
                    break;
                case 2013053012:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][11], 0), 1f, 1f);
                    break;
                case 2013053013:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][12], 0), 1f, 1f);
                    break;
                case 2013053014:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][13], 0), 1f, 1f);
                    break;
                case 2013053015:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][14], 0), 1f, 1f);
                    break;
                case 2013053016:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][15], 0), 1f, 1f);
                    break;
                case 2013053017:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][16], 0), 1f, 1f);
                    break;
                case 2013053018:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][17], 0), 1f, 1f);
                    break;
                case 2013053019:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][18], 0), 1f, 1f);
                    break;
                case 2013053020:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][19], 0), 1f, 1f);
                    break;
                case 2013053021:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][20], 0), 1f, 1f);
                    break;
                case 2013053022:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][21], 0), 1f, 1f);
                    break;
                case 2013053023:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][22], 0), 1f, 1f);
                    break;
                case 2013053024:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][23], 0), 1f, 1f);
                    break;
                case 2013053025:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][24], 0), 1f, 1f);
                    break;
                case 2013053026:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][25], 0), 1f, 1f);
                    break;
                case 2013053027:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][26], 0), 1f, 1f);
                    break;
                case 2013053028:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][27], 0), 1f, 1f);
                    break;
                case 2013053029:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][28], 0), 1f, 1f);
                    break;
                case 2013053030:
                    applyOffset(skater, new Vector2(levelXs[this.level - 1][29], 0), 1f, 1f);
                    break;
                case 2013060101:
                    // A few ids use literal amounts instead of a table; 6.15 here shifts x by
                    // 61.5.
                    applyOffset(skater, new Vector2( 6.15F, 0), 1f, 1f);
                    break;
                case 2013060102:
                    applyOffset(skater, new Vector2( 5.15F, 0), 1f, 1f);
                    break;
                case 2013060103:
                    applyOffset(skater, new Vector2( 4.6F, 0), 1f, 1f);
                    break;
                case 2013060106:
                    applyOffset(skater, new Vector2( 5.4F, 0), 1f, 1f);
                    break;
                case 2013060201:
                    // Twenty consecutive ids read barXs[0] to barXs[19] in order.
                    applyOffset(skater, new Vector2( barXs[0], 0), 1f, 1f);
                    break;
                case 2013060202:
                    applyOffset(skater, new Vector2( barXs[1], 0), 1f, 1f);
                    break;
                case 2013060203:
                    applyOffset(skater, new Vector2( barXs[2], 0), 1f, 1f);
                    break;
                case 2013060204:
                    applyOffset(skater, new Vector2( barXs[3], 0), 1f, 1f);
                    break;
                case 2013060205:
                    applyOffset(skater, new Vector2( barXs[4], 0), 1f, 1f);
                    break;
                case 2013060206:
                    applyOffset(skater, new Vector2( barXs[5], 0), 1f, 1f);
                    break;
                case 2013060207:
                    applyOffset(skater, new Vector2( barXs[6], 0), 1f, 1f);
                    break;
                case 2013060208:
                    applyOffset(skater, new Vector2( barXs[7], 0), 1f, 1f);
                    break;
                case 2013060209:
                    applyOffset(skater, new Vector2( barXs[8], 0), 1f, 1f);
                    break;
                case 2013060210:
                    applyOffset(skater, new Vector2( barXs[9], 0), 1f, 1f);
                    break;
                case 2013060211:
                    applyOffset(skater, new Vector2( barXs[10], 0), 1f, 1f);
                    break;
                case 2013060212:
                    applyOffset(skater, new Vector2( barXs[11], 0), 1f, 1f);
                    break;
                case 2013060213:
                    applyOffset(skater, new Vector2( barXs[12], 0), 1f, 1f);
                    break;
                case 2013060214:
                    applyOffset(skater, new Vector2( barXs[13], 0), 1f, 1f);
                    break;
                case 2013060215:
                    applyOffset(skater, new Vector2( barXs[14], 0), 1f, 1f);
                    break;
                case 2013060216:
                    applyOffset(skater, new Vector2( barXs[15], 0), 1f, 1f);
                    break;
                case 2013060217:
                    applyOffset(skater, new Vector2( barXs[16], 0), 1f, 1f);
                    break;
                case 2013060218:
                    applyOffset(skater, new Vector2( barXs[17], 0), 1f, 1f);
                    break;
                case 2013060219:
                    applyOffset(skater, new Vector2( barXs[18], 0), 1f, 1f);
                    break;
                case 2013060220:
                    applyOffset(skater, new Vector2( barXs[19], 0), 1f, 1f);
                    break;
                case 2013060601:
                    // Twenty consecutive ids read blockXs[0] to blockXs[19] in order.
                    applyOffset(skater, new Vector2( blockXs[0], 0), 1f, 1f);
                    break;
                case 2013060602:
                    applyOffset(skater, new Vector2( blockXs[1], 0), 1f, 1f);
                    break;
                case 2013060603:
                    applyOffset(skater, new Vector2( blockXs[2], 0), 1f, 1f);
                    break;
                case 2013060604:
                    applyOffset(skater, new Vector2( blockXs[3], 0), 1f, 1f);
                    break;
                case 2013060605:
                    applyOffset(skater, new Vector2( blockXs[4], 0), 1f, 1f);
                    break;
                case 2013060606:
                    applyOffset(skater, new Vector2( blockXs[5], 0), 1f, 1f);
                    break;
                case 2013060607:
                    applyOffset(skater, new Vector2( blockXs[6], 0), 1f, 1f);
                    break;
                case 2013060608:
                    applyOffset(skater, new Vector2( blockXs[7], 0), 1f, 1f);
                    break;
                case 2013060609:
                    applyOffset(skater, new Vector2( blockXs[8], 0), 1f, 1f);
                    break;
                case 2013060610:
                    applyOffset(skater, new Vector2( blockXs[9], 0), 1f, 1f);
                    break;
                case 2013060611:
                    applyOffset(skater, new Vector2( blockXs[10], 0), 1f, 1f);
                    break;
                case 2013060612:
                    applyOffset(skater, new Vector2( blockXs[11], 0), 1f, 1f);
                    break;
                case 2013060613:
                    applyOffset(skater, new Vector2( blockXs[12], 0), 1f, 1f);
                    break;
                case 2013060614:
                    applyOffset(skater, new Vector2( blockXs[13], 0), 1f, 1f);
                    break;
                case 2013060615:
                    applyOffset(skater, new Vector2( blockXs[14], 0), 1f, 1f);
                    break;
                case 2013060616:
                    applyOffset(skater, new Vector2( blockXs[15], 0), 1f, 1f);
                    break;
                case 2013060617:
                    applyOffset(skater, new Vector2( blockXs[16], 0), 1f, 1f);
                    break;
                case 2013060618:
                    applyOffset(skater, new Vector2( blockXs[17], 0), 1f, 1f);
                    break;
                case 2013060619:
                    applyOffset(skater, new Vector2( blockXs[18], 0), 1f, 1f);
                    break;
                case 2013060620:
                    applyOffset(skater, new Vector2( blockXs[19], 0), 1f, 1f);
                    break;
                case 2013071801:
                    // Another group of literal amounts; 2.9 shifts x by 29.
                    applyOffset(skater, new Vector2( 2.9F, 0), 1f, 1f);
                    break;
                case 2013071802:
                    applyOffset(skater, new Vector2( 5.0F, 0), 1f, 1f);
                    break;
                case 2013071803:
                    applyOffset(skater, new Vector2( 3.0F, 0), 1f, 1f);
                    break;
                case 2013071804:
                    applyOffset(skater, new Vector2( 5.4F, 0), 1f, 1f);
                    break;
                case 2013090101:
                    // Twenty-five consecutive ids read rampXs[0] to rampXs[24] in order.
                    applyOffset(skater, new Vector2( rampXs[0], 0), 1f, 1f);
                    break;
                case 2013090102:
                    applyOffset(skater, new Vector2( rampXs[1], 0), 1f, 1f);
                    break;
                case 2013090103:
                    applyOffset(skater, new Vector2( rampXs[2], 0), 1f, 1f);
                    break;
                case 2013090104:
                    applyOffset(skater, new Vector2( rampXs[3], 0), 1f, 1f);
                    break;
                case 2013090105:
                    applyOffset(skater, new Vector2( rampXs[4], 0), 1f, 1f);
                    break;
                case 2013090106:
                    applyOffset(skater, new Vector2( rampXs[5], 0), 1f, 1f);
                    break;
                case 2013090107:
                    applyOffset(skater, new Vector2( rampXs[6], 0), 1f, 1f);
                    break;
                case 2013090108:
                    applyOffset(skater, new Vector2( rampXs[7], 0), 1f, 1f);
                    break;
                case 2013090109:
                    applyOffset(skater, new Vector2( rampXs[8], 0), 1f, 1f);
                    break;
                case 2013090110:
                    applyOffset(skater, new Vector2( rampXs[9], 0), 1f, 1f);
                    break;
                case 2013090111:
                    applyOffset(skater, new Vector2( rampXs[10], 0), 1f, 1f);
                    break;
                case 2013090112:
                    applyOffset(skater, new Vector2( rampXs[11], 0), 1f, 1f);
                    break;
                case 2013090113:
                    applyOffset(skater, new Vector2( rampXs[12], 0), 1f, 1f);
                    break;
                case 2013090114:
                    applyOffset(skater, new Vector2( rampXs[13], 0), 1f, 1f);
                    break;
                case 2013090115:
                    applyOffset(skater, new Vector2( rampXs[14], 0), 1f, 1f);
                    break;
                case 2013090116:
                    applyOffset(skater, new Vector2( rampXs[15], 0), 1f, 1f);
                    break;
                case 2013090117:
                    applyOffset(skater, new Vector2( rampXs[16], 0), 1f, 1f);
                    break;
                case 2013090118:
                    applyOffset(skater, new Vector2( rampXs[17], 0), 1f, 1f);
                    break;
                case 2013090119:
                    applyOffset(skater, new Vector2( rampXs[18], 0), 1f, 1f);
                    break;
                case 2013090120:
                    applyOffset(skater, new Vector2( rampXs[19], 0), 1f, 1f);
                    break;
                case 2013090121:
                    applyOffset(skater, new Vector2( rampXs[20], 0), 1f, 1f);
                    break;
                case 2013090122:
                    applyOffset(skater, new Vector2( rampXs[21], 0), 1f, 1f);
                    break;
                case 2013090123:
                    applyOffset(skater, new Vector2( rampXs[22], 0), 1f, 1f);
                    break;
                case 2013090124:
                    applyOffset(skater, new Vector2( rampXs[23], 0), 1f, 1f);
                    break;
                case 2013090125:
                    applyOffset(skater, new Vector2( rampXs[24], 0), 1f, 1f);
                    break;
            }
        }

        // Sorts by ascending x through Skater.compareTo. Collections.sort is stable, so skaters
        // with equal x keep their file order.
        Collections.sort(skaters);
    }

    /**
     * Returns the loader's own array, so a caller's changes are seen here. It is null when loading
     * stopped before the routes were read.
     */
    public Route[] getRoutes() {
        return this.routes;
    }

    /**
     * Returns the loader's own list, not a copy, already sorted by x.
     */
    public LinkedList<Skater> getSkaters() {
        return this.skaters;
    }

    // nested class

    public class Route {
        /**
         * Set from the route's third line, where any nonzero integer counts as true.
         */
        public boolean flagged = false;
        public int duration;
        /**
         * Set before loadPoints and used by it as the length of points.
         */
        public int pointCount;
        /**
         * Stored in hundredths of the file values and later shifted by alignToOrigin.
         */
        public Vector2[] points;

        public int getDuration() {
            return this.duration;
        }

        public int getPointCount() {
            return this.pointCount;
        }

        public Vector2[] getPoints() {
            return this.points;
        }

        /**
         * Indexes the array directly, so index must be below pointCount.
         */
        public Vector2 getPoint(int index) {
            return this.points[index];
        }

        public boolean isFlagged() {
            return this.flagged;
        }

        public void setDuration(int value) {
            this.duration = value;
        }

        public void setFlagged(boolean value) {
            this.flagged = value;
        }

        public void setPointCount(int init) {
            this.pointCount = init;
        }

        /**
         * Reads pointCount x,y pairs from one space-separated line. With pointCount 2, the line
         * "100 200 350 400" gives (1, 2) and (3.5, 4). Extra numbers are ignored, and doubled
         * spaces produce empty tokens that Float.parseFloat rejects.
         */
        public void loadPoints(String line) {
            this.points = new Vector2[this.pointCount];
            String[] nums = line.trim().split(" ");
            for (int i = 0; i < this.pointCount; ++i) {

                // Pair i sits at tokens 2i and 2i + 1, and both are divided by 100.
                this.points[i] = new Vector2(
                        Float.parseFloat(nums[i * 2]) / 100,
                        Float.parseFloat(nums[i * 2 + 1]) / 100);
            }
        }
    }

    /**
     * Holds one skater's type name and the nine numbers from its line; only x and y have setters,
     * and those are what alignToOrigin and applyOffset change.
     */
    public class Skater implements Comparable {
        public String type;
        public float x;
        public float y;
        public float wheelRadius;
        public float accel;
        public float decel;
        public float friction;
        public float mass;
        public float spin;
        public float turnRate;

        @Override
        public int compareTo(Object rhs) {
            Skater that = (Skater) rhs;
            return (this.getX() < that.getX() ? -1 : (this.getX() != that.getX() ? 1 : 0));
        }

        public float getMass() {
            return this.mass;
        }

        public String getType() {
            return this.type;
        }

        public float getX() {
            return this.x;
        }

        public float getY() {
            return this.y;
        }

        /**
         * Expects the type at index 0 followed by at least nine numbers in this fixed order;
         * entries past index 9 are ignored.
         */
        public void parseFields(String[] line) {
            this.type = line[0];
            this.x = Float.parseFloat(line[1]);
            this.y = Float.parseFloat(line[2]);
            this.wheelRadius = Float.parseFloat(line[3]);
            this.accel = Float.parseFloat(line[4]);
            this.decel = Float.parseFloat(line[5]);
            this.friction = Float.parseFloat(line[6]);
            this.mass = Float.parseFloat(line[7]);
            this.spin = Float.parseFloat(line[8]);
            this.turnRate = Float.parseFloat(line[9]);
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }

        /**
         * Writes the fields in the same order parseFields reads them, separated by single spaces,
         * so splitting the result on spaces gives an array parseFields can read back.
         */
        public String toString() {
            return this.type + " " + this.x + " " + this.y + " " + this.wheelRadius
                    + " " + this.accel + " " + this.decel + " " + this.friction + " " + this.mass
                    + " " + this.spin + " "	+ this.turnRate;
        }
    }
}
