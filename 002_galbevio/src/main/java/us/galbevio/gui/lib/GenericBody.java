/*
 * A body with a frame, a center of mass stored as a pure translation, a mass, and optional meshes
 * and output branches that KinematicTree expands into child bodies.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GenericBody extends AbstractBody {


    public GenericBody(Transform3D frame, double[] centerOfMass, double mass) {
        Check.checkNotNull(frame);
        // Only the first three entries of centerOfMass are read; a shorter array is rejected.
        Check.checkArgument(Check.checkNotNull(centerOfMass).length >= 3, "Invalid CoM length");
        this.frame.copyFrom(Check.checkNotNull(frame));
        this.comTransform.setElements(1, 0, 0, centerOfMass[0],
                0, 1, 0, centerOfMass[1],
                0, 0, 1, centerOfMass[2],
                0, 0, 0, 1);
        setMass(mass);
    }

    @Override
    public final Transform3D getComTransform() {
        return comTransform;
    }

    @Override
    public final Transform3D getFrame() {
        return frame;
    }

    public final void addMesh(BodyMesh mesh) {
        // Both lists start as the shared immutable empty list, so the first add swaps in a new
        // ArrayList; after that isEmpty is false and the same list is reused.
        if (meshes.isEmpty()) {
            meshes = new ArrayList<>(1);
        }
        meshes.add(mesh);
    }

    public final void addOutput(BodyOutput output) {
        if (outputs.isEmpty()) {
            outputs = new ArrayList<>(1);
        }
        outputs.add(output);
    }

    private final Transform3D frame = Transform3D.create();
    private final Transform3D comTransform = Transform3D.create();
    public List<BodyMesh> meshes = Collections.emptyList();
    public List<BodyOutput> outputs = Collections.emptyList();

}
