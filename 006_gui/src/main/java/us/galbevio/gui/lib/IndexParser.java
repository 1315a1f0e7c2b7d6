/*
 * Returns the integer between the first "[" and the first "]", for example 5 for "[5]"; callers
 * treat a null result as no index.
 */
package us.galbevio.gui.lib;

import us.galbevio.gui.views.scope.components.ParseUtils;

public final class IndexParser {
    static Integer parseIndex(String text) {
        int startIndex = text.indexOf("[") + 1;
        int endIndex = text.indexOf("]");
        return ParseUtils.tryParseInteger(text.substring(startIndex, endIndex));
    }
}
