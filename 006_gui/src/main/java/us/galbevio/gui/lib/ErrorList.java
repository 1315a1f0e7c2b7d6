package us.galbevio.gui.lib;

import java.util.Iterator;

/**
 * The errors a module reports for a request it could not apply, one text each.
 */
public final class ErrorList extends StringList {

    /**
     * The errors as strings.
     */
    public Iterator<String> iterator() {
        return new Iterator<String>() {
            private int index = 0;

            @Override
            public boolean hasNext() {
                return index < size();
            }

            @Override
            public String next() {
                return get(index++).toString();
            }
        };
    }

}
