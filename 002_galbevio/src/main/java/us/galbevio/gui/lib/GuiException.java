/*
 * Unchecked exception carrying only a message, passed to RuntimeException.
 */
package us.galbevio.gui.lib;

public final class GuiException extends RuntimeException
{

    public GuiException(String string)
    {
        super(string);
    }

}
