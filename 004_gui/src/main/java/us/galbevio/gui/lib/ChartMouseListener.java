package us.galbevio.gui.lib;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Listens to mouse events and pauses/resumes updates to inspect current value. Right-click/metaClick to clear
 * markers and resume.
 */
final class ChartMouseListener implements MouseListener {

    ChartMouseListener(ScopeWindow view, Marker cursorMarker, Marker rangeMarker) {
        this.view = view;
        this.cursorMarker = cursorMarker;
        this.rangeMarker = rangeMarker;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
    }

    @Override
    public final void mousePressed(MouseEvent e) {

        // check for request to remove markers and resume rendering
        if (e.isMetaDown()) {
            view.chart.getAxisX().setMarker(cursorMarker);
            view.chart.getAxisY().setMarker(rangeMarker);
            return;
        }

        // if this is not the cursor marker, then don't pause
        if (!view.chart.getAxisX().getMarker().equals(cursorMarker))
            return;

        // pause rendering and display data
        view.chart.getAxisX().setMarker(new DataCopy(view.chart.getAxisX().getData()));
        view.chart.getAxisY().setMarker(new DataCopy(view.chart.getAxisY().getData()));

    }

    @Override
    public final void mouseReleased(MouseEvent e) {
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
    }

    @Override
    public final void mouseExited(MouseEvent e) {
    }

    private Marker cursorMarker, rangeMarker;
    private ScopeWindow view;


}
