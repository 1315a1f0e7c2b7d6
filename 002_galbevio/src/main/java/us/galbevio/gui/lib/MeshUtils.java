/*
 * Static helpers for JavaFX meshes and nodes: reversing face winding for two-sided rendering,
 * applying a material through groups, copying views, turning an AssetModel into a Group, finding a
 * stored texture coordinate and averaging mesh points.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;

import javafx.collections.ObservableFloatArray;
import javafx.geometry.Point3D;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.paint.Material;
import javafx.scene.shape.CullFace;
import javafx.scene.shape.Mesh;
import javafx.scene.shape.MeshView;
import javafx.scene.shape.Shape3D;
import javafx.scene.shape.TriangleMesh;

public final class MeshUtils {

    public static int noIndex = -1;

    /**
     * Creates a reverse-face copy of the mesh. This is useful to render both sides of faces.
     */
    public static TriangleMesh copyReversed(TriangleMesh mesh) {
        if (mesh == null)
            return null;

        TriangleMesh copy = new TriangleMesh();
        copy.getPoints().setAll(mesh.getPoints());
        copy.getNormals().setAll(mesh.getNormals());
        // Set before the faces are copied and before getFaceElementSize is read, since the face
        // layout depends on the vertex format.
        copy.setVertexFormat(mesh.getVertexFormat());
        copy.getTexCoords().setAll(mesh.getTexCoords());
        copy.getFaces().setAll(mesh.getFaces());

        // Swap point order of each face
        int faceSize = copy.getFaceElementSize();
        int vertexSize = faceSize / 3;
        // With six ints per face, [p0, t0, p1, t1, p2, t2] becomes [p0, t0, p2, t2, p1, t1];
        // vertexSize is 2 here and 3 when normals are present, so each vertex's indices move
        // together.
        for (int i = 0; i < copy.getFaces().size(); i += faceSize) {

            // Points
            for (int k = 0; k < vertexSize; ++k) {
                int a = copy.getFaces().get(i + vertexSize + k);
                int b = copy.getFaces().get(i + 2 * vertexSize + k);
                copy.getFaces().set(i + vertexSize + k, b);
                copy.getFaces().set(i + 2 * vertexSize + k, a);
            }

        }

        return copy;
    }

    public static void setMaterialRecursive(Node node, Material material) {
        // Only Group children are walked; other node types that are not Shape3D are left
        // unchanged.
        if (node instanceof Group) {
            for (Node childNode : ((Group) node).getChildren())
                setMaterialRecursive(childNode, material);
        } else if (node instanceof Shape3D) {
            ((Shape3D) node).setMaterial(material);
        }
    }

    public static MeshView copyView(MeshView view) {
        MeshView copy = new MeshView();
        copy.setMaterial(view.getMaterial());
        copy.setDrawMode(view.getDrawMode());
        copy.setCullFace(view.getCullFace());
        // The copy refers to the same mesh and material objects rather than duplicates of them.
        copy.setMesh(view.getMesh());
        return copy;
    }

    public static Group toGroup(AssetModel model) {
        Group group = new Group();
        // Iterates a snapshot list of the values; any entry that is not a MeshView fails
        // checkState with "Unexpected format".
        for (Node node : new ArrayList<>(model.nodes.values())) {
            Preconditions.checkState(node instanceof MeshView, "Unexpected format");
            MeshView meshView = copyView((MeshView) node);
            meshView.setCullFace(CullFace.BACK);
            group.getChildren().add(meshView);
        }
        return group;
    }

    public static int indexOfTexCoord(TriangleMesh mesh, float x, float y) {
        ObservableFloatArray array = mesh.getTexCoords();
        int numFloats = array.size();
        int pointSize = mesh.getTexCoordElementSize();
        // Returns the pair's index, not its float offset, for the first match. floatToIntBits
        // tells 0.0 from -0.0 and maps all NaNs to one value.
        for (int i = 0; i < numFloats; i += pointSize)
            if (bitsEqual(x, array.get(i)) && bitsEqual(y, array.get(i + 1)))
                return i / pointSize;
        return noIndex;
    }

    private static boolean bitsEqual(float x, float y) {
        return Float.floatToIntBits(x) == Float.floatToIntBits(y);
    }

    public static Point3D centroid(Mesh mesh) {
        ObservableFloatArray array = ((TriangleMesh) mesh).getPoints();
        double centroidX = 0.0,
                centroidY = 0.0,
                centroidZ = 0.0;
        int i = 0;
        // Counts points at three floats each; the loop sums every point and divides by that count.
        // An empty mesh gives 0.0 / 0 and so NaN coordinates, and a non-TriangleMesh fails the
        // cast.
        int numTriangles = array.size() / 3;
        for (int j = 0; j < numTriangles; ++j) {
            centroidX += array.get(i++);
            centroidY += array.get(i++);
            centroidZ += array.get(i++);
        }
        return new Point3D(centroidX / numTriangles, centroidY / numTriangles, centroidZ / numTriangles);
    }

}
