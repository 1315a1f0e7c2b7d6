/*
 * Prints a readable dump of a message stream to standard output: a header banner, each request
 * labelled as a settings or feedback request, settings responses, view states, binary file sizes
 * and an EOF marker.
 */
package us.galbevio.gui.lib;

public final class PrintingListener extends MessageListener {

    @Override
    public void onHeader(final SessionMessage header) {
        System.out.println("=== HEADER ===");
        System.out.println(header);
        System.out.println("=== CONTENT ===");
    }

    @Override
    public void onRequest(final FileMessage context, final SettingsRequest request, final int iterations) {
        // Every request is printed; hasSettings only chooses the label.
        if (request.hasSettings()) {
            System.out.println(">> Settings Request");
            System.out.println(request);
        } else {
            System.out.println(">> Feedback Request");
            System.out.println(request);
        }
    }

    @Override
    public void onResponse(final FileMessage context, final FeedbackMessage response, final int iterations) {
        // Responses without settings print nothing.
        if (response.hasSettings()) {
            System.out.println(">> Settings Response");
            System.out.println(response);
        }
    }

    @Override
    public void onViewState(final FileMessage context, final ViewSettings viewState, final int iterations) {
        System.out.println(">> View State");
        System.out.println(viewState);
    }

    @Override
    public void onBinaryFile(final FileMessage context, final CodedInput payload, final int iterations) {
        System.out.println(">> Binary File (" + payload.remaining() + " bytes)");
        // Prints the file message context, not the payload bytes.
        System.out.println(context);
    }

    @Override
    public void onEoF(final int iterations) {
        System.out.println("=== EOF ===");
    }

}
