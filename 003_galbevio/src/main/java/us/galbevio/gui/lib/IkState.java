/*
 * Holds a joint count and seed angles, zero and null until assigned.
 */
package us.galbevio.gui.lib;

final class IkState {

    public IkState () {
        this.numJoints = 0;
        seed = null;
    }

    int numJoints;
    double[] seed;

}
