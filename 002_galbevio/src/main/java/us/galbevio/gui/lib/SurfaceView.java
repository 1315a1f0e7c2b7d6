/*
 * Draws a SurfaceMap into a stack of same-sized canvases and keeps snapshots of them for other
 * code to show. World positions go through SurfaceMap to unit u,v and are scaled by the view's
 * pixel width and height, so every drawing method shares one mapping. Instances come from fit,
 * which picks a size that keeps the map's aspect ratio. Each drawing call repaints its own canvas
 * and then refreshes frontImage from the whole group; drawGrid also refreshes backImage from the
 * grid canvas alone.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.SnapshotParameters;
import javafx.scene.SnapshotResult;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.effect.BlendMode;
import javafx.scene.image.Image;
import javafx.scene.image.WritableImage;
import javafx.scene.paint.Color;
import javafx.util.Callback;

public class SurfaceView {

    private SurfaceView(SurfaceMap surfaceMap, double width, double height) {
        this.surfaceMap = surfaceMap;
        this.width = width;
        this.height = height;
        this.frontImage.setValue(new PixelImage(this.width, this.height).image);
        this.backImage.setValue(new PixelImage(this.width, this.height).image);
        imageCanvas = new Canvas(this.width, this.height);
        gridCanvas = new Canvas(this.width, this.height);
        contactCanvas = new Canvas(this.width, this.height);
        overlayCanvas = new Canvas(this.width, this.height);

        // The mask ends up white outside the outline and black inside, since the clip limits the
        // second fill to the interior; with ADD blending, white turns the image and grid beneath
        // it white and black leaves them unchanged.
        maskCanvas = new Canvas(this.width, this.height);
        maskCanvas.setMouseTransparent(true);
        maskCanvas.setPickOnBounds(false);
        maskCanvas.setBlendMode(BlendMode.ADD);
        GraphicsContext maskGc = maskCanvas.getGraphicsContext2D();
        maskGc.setFill(Color.WHITE);
        maskGc.fillRect(0, 0, this.width, this.height);
        drawSurfaceOutline(surfaceMap, maskCanvas);
        maskGc.clip();
        maskGc.setFill(Color.BLACK);
        maskGc.fillRect(0, 0, this.width, this.height);

        axisCanvas = new Canvas(this.width, this.height);
        axisCanvas.setMouseTransparent(true);
        axisCanvas.setPickOnBounds(false);
        GraphicsContext axisGc = axisCanvas.getGraphicsContext2D();
        // The same outline is stroked dashed, then red and green 20-pixel ticks mark world +x and
        // +y at the world origin.
        drawSurfaceOutline(surfaceMap, axisCanvas);
        axisGc.setLineWidth(1);
        axisGc.setLineDashes(new double[]{10,5});
        axisGc.setStroke(Color.BLACK);
        axisGc.stroke();
        axisGc.setLineWidth(3);
        axisGc.setLineDashes(new double[]{});
        double x0 = toPixelX(0);
        double y0 = toPixelY(0);
        axisGc.setStroke(Color.RED);
        axisGc.strokeLine(x0,y0, x0+20, y0);
        axisGc.setStroke(Color.GREEN);
        axisGc.strokeLine(x0,y0,x0,y0+20);

        // Later children are painted over earlier ones, so the axis canvas is on top and the image
        // canvas at the bottom.
        rootGroup = new Group(imageCanvas, gridCanvas, maskCanvas, overlayCanvas, contactCanvas, axisCanvas);

        SurfaceView.this.disableSmoothing();
        snapshotImages();
    }

    /**
     * Turns off interpolation on the image canvas so scaled images keep hard pixel edges.
     */
    public final void disableSmoothing() {
        imageCanvas.getGraphicsContext2D().setImageSmoothing(false);
    }

    /**
     * Stretches the whole image over the rectangle spanned by two world corners and refreshes only
     * the front snapshot.
     */
    public final void drawImage2(Image image, double xLeft, double yTop, double xRight, double yBottom) {
        drawImageRegion(image, image.getWidth(), image.getHeight(), xLeft, yTop, xRight, yBottom);
    }

    private void drawImageRegion(Image image, double width, double height, double xLeft, double yTop, double xRight, double yBottom) {
        double px = toPixelX(xLeft);
        double py = toPixelY(yTop);
        double pw = toPixelX(xRight) - px;
        double ph = toPixelY(yBottom) - py;
        imageCanvas.getGraphicsContext2D().drawImage(image, 0, 0, width, height, px, py, pw, ph);
        snapshotFront();
    }

    public final void drawGrid(double cellSize) {
        GraphicsContext gc = gridCanvas.getGraphicsContext2D();
        // The grid is cleared first, so a NaN, zero or negative cell size leaves no grid at all.
        gc.clearRect(0, 0, width, height);

        // undefined or non-positive cell size
        if (Double.isNaN(cellSize) || cellSize <= 0) {
            snapshotImages();
            return;
        }

        // Lines are laid out from the world origin so one always passes through it; dx is the cell
        // size in pixels, e.g. a cell of 10 in a map 200 wide shown 600 pixels wide gives 30.
        double centerX = toPixelX(0);
        double centerY = toPixelY(0);
        double dx = toPixelX(cellSize) - centerX;
        double dy = toPixelY(cellSize) - centerY;

        gc.setLineWidth(1);
        gc.setStroke(Color.GRAY);

        // The first loop includes the origin line and the second starts one step past it, so no
        // line is drawn twice; an origin left of the canvas leaves the first loop empty.
        for (double x = centerX; x >= 0; x -= dx)
            gc.strokeLine(x, 0, x, height);
        for (double x = centerX + dx; x <= width; x += dx)
            gc.strokeLine(x, 0, x, height);

        for (double y = centerY; y >= 0; y -= dy)
            gc.strokeLine(0, y, width, y);
        for (double y = centerY + dy; y <= height; y += dy)
            gc.strokeLine(0, y, width, y);

        snapshotImages();
    }

    public final void drawContact(MappedPoint positionData, double contactWidth) {
        GraphicsContext gc = contactCanvas.getGraphicsContext2D();
        gc.clearRect(0, 0, width, height);

        // The circle is contactDiameter pixels wide at any map scale, and the heading line from
        // its center reaches its edge.
        gc.setStroke(positionData.isInContact() ? Color.GREEN : Color.RED);
        gc.setLineWidth(4);
        final double radius = contactDiameter / 2;
        double x = toPixelX(positionData.x);
        double y = toPixelY(positionData.y);
        gc.strokeOval(x - radius, y - radius, contactDiameter, contactDiameter);
        gc.strokeLine(x, y, x + radius * positionData.cos, y + radius * positionData.sin);

        // The width bar is in world units: it spans contactWidth centered on the position, at
        // theta - pi/2, across the heading.
        if (contactWidth > 0) {
            double turnRight = positionData.theta - Math.PI / 2;
            double dx = contactWidth / 2 * Math.cos(turnRight);
            double dy = contactWidth / 2 * Math.sin(turnRight);
            gc.strokeLine(
                    toPixelX(positionData.x - dx),
                    toPixelY(positionData.y - dy),
                    toPixelX(positionData.x + dx),
                    toPixelY(positionData.y + dy)
                    );
        }

        snapshotFront();
    }

    /**
     * Static and public, so a change affects every view at its next drawContact.
     */
    public static double contactDiameter = 50;
    public static double axisLength = 20;

    /**
     * Only builds the path, scaling the u,v outline to canvas pixels; callers fill, clip to or
     * stroke it.
     */
    private static void drawSurfaceOutline(SurfaceMap surfaceMap, Canvas canvas) {
        GraphicsContext gc = canvas.getGraphicsContext2D();
        double width = canvas.getWidth();
        double height = canvas.getHeight();
        gc.beginPath();
        surfaceMap.acceptFirstPoint((x, y) -> gc.moveTo(x * width, y * height));
        surfaceMap.forEachEdgePoint((x, y) -> gc.lineTo(x * width, y * height));
        gc.closePath();
    }

    public static SurfaceView fit(SurfaceMap surfaceMap, double width, double height) {

        // For a map 200 by 100 in an 800 by 300 box, fitHeight 400 is too tall, so width becomes
        // 300 / 100 * 200 = 600 and height stays 300.
        double fitHeight = width / surfaceMap.rangeX * surfaceMap.rangeY;
        if (fitHeight > height) {
            width = height / surfaceMap.rangeY * surfaceMap.rangeX;
        } else {
            height = fitHeight;
        }

        return new SurfaceView(surfaceMap, width, height);
    }

    /**
     * Snapshots run on a later pulse; the result is ignored because the given images are filled in
     * place.
     */
    private Callback<SnapshotResult, Void> snapshotCallback = r -> {
        return null;
    };

    private SnapshotParameters snapshotParameters = new SnapshotParameters();

    public final ObjectProperty<WritableImage> frontImage = new SimpleObjectProperty<WritableImage>();

    public final WritableImage getFrontImage() {
        return frontImage.get();
    }

    public final ObjectProperty<WritableImage> backImage = new SimpleObjectProperty<WritableImage>();

    private WritableImage getBackImage() {
        return backImage.get();
    }

    public final double width;
    public final double height;

    public final Node rootGroup;
    public final Canvas overlayCanvas;
    private Canvas maskCanvas;
    private Canvas axisCanvas;

    private SurfaceMap surfaceMap;
    private Canvas imageCanvas;
    private Canvas gridCanvas;
    public final Canvas contactCanvas;

    private void snapshotImages() {
        snapshotBack();
        snapshotFront();
    }

    public final void snapshotFront() {
        rootGroup.snapshot(snapshotCallback, snapshotParameters, getFrontImage());
    }

    private void snapshotBack() {
        gridCanvas.snapshot(snapshotCallback, snapshotParameters, getBackImage());
    }

    public final double toPixelX(double x) {
        return surfaceMap.toU(x) * width;
    }

    /**
     * No flip is applied, so larger world y lands lower on the canvas.
     */
    public final double toPixelY(double y) {
        return surfaceMap.toV(y) * height;
    }

}
