/*
 * Turns feedback settings into a published AnalysisResult: each analyze call, usually reached
 * through onEvent, takes a result object via receive, resets it, then fills either a color-coded
 * contact map with per-column first-hit points or, if there is no image result, a color-coded
 * cycle map. A flat textured TriangleMesh of the scan region is built at most once per service,
 * and hasMesh3d remembers that; on later calls mesh stays null. The threshold and thickness window
 * set through the setters are read on every call, and a NoCapacityException drops the round
 * without publishing.
 */
package us.galbevio.gui.lib;

import javafx.scene.paint.Color;
import javafx.scene.shape.TriangleMesh;
import javafx.scene.shape.VertexFormat;

public class FeedbackAnalysisService extends AbstractChannelSource<AnalysisResult> implements EventSink {

    private boolean hasMesh3d = false; // the mesh is only built once

    public final ColorMap colorMap = new ColorMap();

    private double minIntensity = 200;
    /**
     * Depth window in the same units as the 0.12 sample spacing; analyze turns it into sample
     * indices.
     */
    private double minThickness = 0;
    private double maxThickness = 20;

    /**
     * Writes one pixel per value in linear order, coloring by magnitude so a negative sample gets
     * the same color as its positive counterpart; the image must have exactly as many pixels as
     * the list has values.
     */
    private void fillColors(FloatList data, PixelImage image) {
        final int length = data.length();
        final float[] buffer = data.array;
        Preconditions.checkArgument(image.height * image.width == length, "Data does not fit in image");
        for (int i = 0; i < length; i++) {
            final float value = Math.abs(buffer[i]);
            image.setPixelAt(i, colorMap.colorAt(value));
        }
    }

    public final void analyze(FeedbackSettings settings) throws Exception {
        // Once the mesh exists, a call with no feedback is skipped entirely, so no result is taken
        // or published.
        if (hasMesh3d && !settings.hasFeedback()) {
            return;
        }

        AnalysisResult result;
        try {
            result = receive();

            // Reset
            result.hasCycleData = false;
            result.hasContactData = false;
            result.pointCount = 0;
            // Maps are cleared rather than dropped so they can be reused when the next sample has
            // the same size.
            if (result.cycleMap != null) result.cycleMap.clear();
            if (result.contactMap != null) result.contactMap.clear();
            result.mesh = null;

            // Process feedback amplitude data
            if (result.hasContactData = settings.feedback.hasImageResult()) {

                // The branch condition both stores and tests the flag, and the cycle branch is
                // tried only when there is no image result, so at most one map is filled per call.
                ImageSample sample = settings.feedback.imageResult;
                // Image width is numZ and height numX, so each image row holds one column of depth
                // samples; a new image is made only when the size changes.
                if (result.contactMap == null ||
                        result.contactMap.width != sample.numZ ||
                        result.contactMap.height != sample.numX) {
                    result.contactMap = new PixelImage(sample.numZ, sample.numX);
                }
                fillColors(sample.imageData, result.contactMap);

                // Collect the first sample above the intensity threshold in each column
                if (result.points.length != (sample.numX << 1))
                    result.points = new double[sample.numX << 1];
                // At most one point is recorded per column, so 2 * numX slots suffice and
                // pointCount ends at or below numX; sample j of column i sits at i * numZ + j.
                double[] points = result.points;
                final float[] intensity = sample.imageData.array;
                final float min = (float)minIntensity;

                // Converts the window at 0.12 per sample: minThickness 0 and maxThickness 20 give
                // start 0 and end ceil(166.67) = 167, capped at numZ; if start is not below end,
                // no points are found.
                int start = Math.max((int) Math.ceil(minThickness / 0.12), 0);
                int end = Math.min((int) Math.ceil(maxThickness / 0.12), sample.numZ);

                for (int i = 0; i < sample.numX; i++) {
                    int offset = i * sample.numZ;
                    for (int j = start; j < end; j++) {
                        if (intensity[j + offset] >= min) {
                            // Stores column position and hit depth, both scaled by 0.12, then
                            // stops at the first hit; column 5 with a hit at sample 40 gives 0.6,
                            // 4.8.
                            int index = result.pointCount++;
                            points[index << 1] = i * 0.12;
                            points[(index << 1) + 1] = j * 0.12;
                            break;
                        }
                    }
                }

                // Mark the thickness window boundaries
                PixelImage.toNativeOrder(PixelImage.toArgb(Color.WHITE));
                result.contactMap.fillRect(start, 2, 2, sample.numX - 4);
                result.contactMap.fillRect(end - 1, 2, 2, sample.numX - 4);

            } else if (result.hasCycleData = settings.feedback.hasAscanSequence()) {

                AscanSequence cycleData = settings.feedback.ascanSequence;
                final int numScans = cycleData.scanLengths.length();
                final int pointsPerScan = cycleData.scanLengths.get(0);
                // Only the total is checked: it must equal the first scan length times the scan
                // count.
                Preconditions.checkArgument(cycleData.samples.length() == pointsPerScan * numScans, "Different cycle depth not supported");

                if (result.cycleMap == null ||
                        result.cycleMap.width != pointsPerScan ||
                        result.cycleMap.height != numScans) {
                    result.cycleMap = new PixelImage(pointsPerScan, numScans);
                }
                fillColors(cycleData.samples, result.cycleMap);
            }

            // Process 3d analysis data
            if (!hasMesh3d && !settings.settings.isEmpty() && !settings.settings.tfmSpec.region.isEmpty()) {
                final ScanRegion scanRegion = settings.settings.tfmSpec.region;

                final int numX = scanRegion.numX;
                final int numZ = scanRegion.numZ;
                final float[] zRec = scanRegion.zRec.array;
                final float[] xRec = scanRegion.xRec.array;

                // Create mesh
                final float minX = MathUtil.min(xRec, xRec.length);
                final float maxX = MathUtil.max(xRec, xRec.length);
                final float rangeX = maxX - minX;
                final float minZ = MathUtil.min(zRec, zRec.length);
                final float maxZ = MathUtil.max(zRec, zRec.length);
                final float rangeZ = maxZ - minZ;
                final int numPos = numX * numZ;
                final float[] vertices = new float[numPos * 3];
                final float[] texCoord = new float[numPos << 1];
                // Positions run with z varying fastest, numZ values per x column; each becomes
                // vertex (x, 0, z) in the flat y = 0 plane, with normalized z as texture u and
                // normalized x as texture v.
                for (int i = 0, vIndex = 0, tIndex = 0; i < numPos; i++) {
                    float x = xRec[i];
                    float z = zRec[i];
                    vertices[vIndex++] = x;
                    vertices[vIndex++] = 0;
                    vertices[vIndex++] = z;
                    texCoord[tIndex++] = (z - minZ) / rangeZ;
                    texCoord[tIndex++] = (x - minX) / rangeX;
                }

                // Point index under the z-fastest layout: z 2, x 3 with numZ 10 gives 32.
                IndexMapper index = (z, x) -> numZ * x + z;
                int[] faces = new int[((numPos - 1) << 1) * 6];
                for (int x = 0, i = 0; x < numX - 1; x++) {
                    for (int z = 0; z < numZ - 1; z++) {
                        // Indexes of image positions that form quad.
                        int p00 = index.getIndex(z, x); // point 0
                        int p01 = index.getIndex(z, x + 1); // point 1
                        int p10 = index.getIndex(z + 1, x); // point 2
                        int p11 = index.getIndex(z + 1, x + 1); // point 3

                        // Two faces per quad, each vertex index followed by the same texture coordinate index
                        faces[i++] = p01; faces[i++] = p01; faces[i++] = p00; faces[i++] = p00; faces[i++] = p10; faces[i++] = p10;
                        // Splits the quad along the p01 to p10 diagonal: the triangles are p01,
                        // p00, p10 and p01, p10, p11.
                        faces[i++] = p01; faces[i++] = p01; faces[i++] = p10; faces[i++] = p10; faces[i++] = p11; faces[i++] = p11;

                    }
                }

                TriangleMesh mesh = new TriangleMesh();
                // POINT_TEXCOORD makes every face vertex a pair of point index and texture index,
                // which is why each index appears twice above.
                mesh.setVertexFormat(VertexFormat.POINT_TEXCOORD);
                mesh.getPoints().setAll(vertices);
                mesh.getTexCoords().setAll(texCoord);
                mesh.getFaces().setAll(faces);

                result.mesh = mesh;

                // Set only after the mesh is attached, so later calls skip this block.
                hasMesh3d = true;

            }

            publish();
        } catch (NoCapacityException e) {
            return; // skip
        }
    }

    @Override
    public String toString() {
        return "RimaFeedbackAnalysisService(hasMesh3d=" + hasMesh3d + ", colorMap=" + colorMap + ", minIntensity=" + minIntensity + ", minThickness=" + minThickness + ", maxThickness=" + maxThickness + ")";
    }

    public void setMinIntensity(double min) {
        this.minIntensity = min;
    }

    public void setMinThickness(double min) {
        this.minThickness = min;
    }

    public void setMaxThickness(double max) {
        this.maxThickness = max;
    }

    @Override
    public void onEvent(Object event, long sequence, boolean endOfBatch) throws Exception {
        // Every event must be a FeedbackSettings; anything else fails the cast with a
        // ClassCastException.
        analyze((FeedbackSettings)event);
    }
}
