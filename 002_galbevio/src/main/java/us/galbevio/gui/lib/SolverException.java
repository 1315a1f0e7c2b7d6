package us.galbevio.gui.lib;

public class SolverException extends Exception {

    public SolverException(String message) {
        super(message);
    }

}
