/*
 * Has no fields or methods; IkProblem holds one instance.
 */
package us.galbevio.gui.lib;

final class Placeholder {

}
