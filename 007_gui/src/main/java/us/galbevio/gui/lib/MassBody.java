package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.checkArgument;
import static us.galbevio.gui.lib.Checks.requireNonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A body with a mass, a center of mass offset, meshes and outputs
 */
public class MassBody extends AbstractBody {

    public MassBody(Transform3D inertialFrame, double[] com, double mass) {
        // The frame is copied, so the caller may reuse its matrix.
        this.massFrame.copyFrom(requireNonNull(inertialFrame));
        // Only the first three entries are read; longer arrays are accepted and the rest is
        // ignored.
        checkArgument(requireNonNull(com).length >= 3, "Invalid CoM length");
        // Pure translation matrix with the offset in the last column, e.g. com {0.1, 0, 0.2} moves
        // 0.1 along x and 0.2 along z.
        comOffset.setElements(1, 0, 0, com[0], 0, 1, 0, com[1], 0, 0, 1, com[2], 0, 0, 0, 1);
        // The mass is stored as this body's state value.
        setMass(mass);
    }

    @Override
    public final Transform3D getComTransform() {
        return comOffset;
    }

    @Override
    public final Transform3D getFrame() {
        return massFrame;
    }

    /**
     * Output frame of this body
     */
    private final Transform3D massFrame = Transform3D.create();

    /**
     * Translation to the center of mass
     */
    private final Transform3D comOffset = Transform3D.create();

    /**
     * Meshes of a body
     */
    public List<BodyMesh> meshes = Collections.emptyList();

    public final void addMesh(BodyMesh mesh) {
        // The shared empty list is immutable, so a real list replaces it on the first add.
        if (meshes.isEmpty())
            meshes = new ArrayList<>(1);
        meshes.add(mesh);
    }

    /**
     * Bodies that branch out from this body
     */
    public List<BodyOutput> outputs = Collections.emptyList();

    public final void addOutput(BodyOutput output) {
        // Same lazy swap as for meshes; the public field may also be replaced directly.
        if (outputs.isEmpty())
            outputs = new ArrayList<>(1);
        outputs.add(output);
    }

}
