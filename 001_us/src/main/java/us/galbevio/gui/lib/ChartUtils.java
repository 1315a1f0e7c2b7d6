/*
 * Configures chart pieces and finds network broadcast addresses. buildStyle turns a trace's line
 * style and color into a style string through colorToHex and buildStyleString, while
 * applyRendererStyle sets the matching renderer flags, so a data set styled by one and a renderer
 * set by the other draw the same kind of line. getBroadcastAddresses makes a helper instance whose
 * interfaces list collectInterfaces fills by recursion, then reads the broadcast addresses of the
 * kept interfaces.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.marker.DefaultMarker;
import de.gsi.chart.plugins.Zoomer;
import de.gsi.chart.renderer.ErrorStyle;
import de.gsi.chart.renderer.LineStyle;
import de.gsi.chart.renderer.datareduction.DefaultDataReducer;
import de.gsi.chart.renderer.spi.ErrorDataSetRenderer;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.scene.input.ScrollEvent;
import javafx.scene.paint.Color;

/**
 * Chart and network utilities
 *
 */
public final class ChartUtils extends ChartFactory {

    public static Zoomer createZoomer() {
        final Zoomer zoomer = new Zoomer();
        // The filter answers false for every scroll event, so scroll events are not used for
        // zooming.
        zoomer.setZoomScrollFilter((ScrollEvent e) -> {
            return false;
        });
        zoomer.setAutoZoomEnabled(true);
        return zoomer;
    }

    public static String buildStyle(final XmlTrace series) {
        return buildStyleString(
                series.getStyle(),
                colorToHex(series.getColor())
        );
    }

    /**
     * Example: color "0xff0000ff" with DASHED_LINE gives
     * "markerColor=0xff0000ff;strokeColor=0xff0000ff;fillColor=0xff0000ff;strokeWidth=1;strokeDashPattern=10";
     * other styles end after "strokeWidth=1;".
     */
    public static String buildStyleString(us.galbevio.gui.lib.LineStyle style, String color) {
        String styleString = "markerColor=" + color + ";"
                + "strokeColor=" + color + ";"
                + "fillColor=" + color + ";"
                + "strokeWidth=1;";

        if (style == us.galbevio.gui.lib.LineStyle.DASHED_LINE)
            styleString += "strokeDashPattern=10";

        return styleString;
    }

    public static void applyRendererStyle(final ErrorDataSetRenderer renderer, us.galbevio.gui.lib.LineStyle style) {
        // Every drawing option is switched off first, so the switch only turns on what the chosen
        // style needs; a style outside these cases leaves both line and markers off.
        renderer.setDashSize(1);
        renderer.setDrawBubbles(false);
        renderer.setDrawBars(false);
        renderer.setDrawMarker(false);
        renderer.setPolyLineStyle(LineStyle.NONE);
        renderer.setErrorType(ErrorStyle.NONE);
        switch (style) {
            case SOLID_LINE:
            case DASHED_LINE:
                // Solid and dashed lines share the polyline setting; the dash itself comes from
                // the data set's style string.
                renderer.setPolyLineStyle(LineStyle.NORMAL);
                break;
            case INDIVIDUAL_POINTS:
                renderer.setDrawMarker(true);
                renderer.setMarker(DefaultMarker.RECTANGLE);
                renderer.setMarkerSize(1);
                break;
        }
        // The cast expects the renderer's reducer to be a DefaultDataReducer and throws
        // ClassCastException otherwise; the minimum pixel distance is set to 0.
        DefaultDataReducer dataReducer = (DefaultDataReducer) renderer.getRendererDataReducer();
        dataReducer.setMinPointPixelDistance(0);
    }

    /**
     * Returns a hexadecimal RGBA string from a javafx color object.
     *
     * @param color color to convert
     * @return hexadecimal string
     */
    public static String colorToHex(final Color color) {
        // Each channel in 0..1 is scaled to 0..255 and rounded, with alpha last; opaque red gives
        // "0xff0000ff".
        final int r = (int) Math.round(color.getRed() * 255);
        final int g = (int) Math.round(color.getGreen() * 255);
        final int b = (int) Math.round(color.getBlue() * 255);
        final int a = (int) Math.round(color.getOpacity() * 255);
        return String.format("0x%02x%02x%02x%02x", r, g, b, a);
    }


    /**
     * Package-private so getBroadcastAddresses can make a helper instance that owns its own
     * interfaces list.
     */
    ChartUtils() {
    }

    /**
     * Returns all broadcast addresses of the available network interfaces.
     *
     * @return list of broadcast addresses for all available interfaces
     */
    public static List<BroadcastAddress> getBroadcastAddresses() {

        // A fresh instance per call keeps the interfaces collected by separate calls apart.
        ChartUtils helper = new ChartUtils();
        try {
            // Collect all interfaces or sub interfaces that have a broadcast address
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
                helper.collectInterfaces(ni);

            // Get their broadcast addresses
            List<BroadcastAddress> broadcastAddresses = new ArrayList<>();
            for (NetworkInterface ni : helper.interfaces) {
                for (InterfaceAddress adr : ni.getInterfaceAddresses()) {
                    final InetAddress bc = adr.getBroadcast();
                    if (bc != null) {
                        broadcastAddresses.add(new BroadcastAddress(ni.getName(), bc));
                    }
                }
            }

            // The result is an unmodifiable copy; if listing interfaces throws SocketException, an
            // empty list is returned instead of partial results.
            return List.copyOf(broadcastAddresses);

        } catch (SocketException e) {
            return Collections.emptyList();
        }
    }

    private void collectInterfaces(final NetworkInterface ni) throws SocketException {
        // Loopback and down interfaces are skipped together with all their subinterfaces.
        if (ni.isLoopback() || !ni.isUp())
            return;

        // Subinterfaces are visited before the parent's own hardware-address check, so a
        // subinterface can be kept even when its parent is not.
        for (NetworkInterface subInterface : Collections.list(ni.getSubInterfaces()))
            collectInterfaces(subInterface);

        // has to have a 6 byte hardware address
        byte[] mac = ni.getHardwareAddress();
        if (mac == null || mac.length != 6)
            return;

        // keep interfaces that have broadcast addresses
        for (InterfaceAddress adr : ni.getInterfaceAddresses()) {
            final InetAddress bc = adr.getBroadcast();
            if (bc != null) {
                // The interface is added once, at its first broadcast address;
                // getBroadcastAddresses then lists every broadcast address it has.
                interfaces.add(ni);
                break;
            }
        }
    }

    /**
     * Filled only by collectInterfaces on a helper instance.
     */
    private List<NetworkInterface> interfaces = new ArrayList<>(1);

}
