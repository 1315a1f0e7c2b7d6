package us.galbevio.gui.lib;

import java.util.Optional;

/**
 * Reads a module's reply for the errors it reports about the request.
 */
public final class ResponseValidator {

    /**
     * The first error of the reply, if it has any.
     */
    public static Optional<String> findError(HebiMessage response) {
        return response.errors.isEmpty() ? Optional.empty() : Optional.of(response.errors.get(0).toString());
    }

    private ResponseValidator() {
    }

}
