/*
 * Specializes EnumAdapter for JointAxis, the adapter named on that enum.
 */
package us.galbevio.gui.lib;

public final class JointAxisAdapter extends EnumAdapter<JointAxis> {
    protected JointAxisAdapter() {
        super( JointAxis.class );
    }
}
