/*
 * Shows one mesh from both sides by placing two MeshViews in root. The first draws the mesh as
 * given. The second draws a copy with every face's winding reversed. Both cull back faces, so each
 * side is drawn once and can have its own material. A binding on the mesh property produces the
 * reversed copy.
 */
package us.galbevio.gui.lib;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Group;
import javafx.scene.image.Image;
import javafx.scene.paint.Color;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.CullFace;
import javafx.scene.shape.DrawMode;
import javafx.scene.shape.Mesh;
import javafx.scene.shape.MeshView;
import javafx.scene.shape.TriangleMesh;

/**
 * Wrapper view node to make it easier to deal with two-sided texturing
 */
public class MeshNode {

    public MeshNode() {
        view.meshProperty().bind(mesh);
        view.setDrawMode(DrawMode.FILL);
        view.setCullFace(CullFace.BACK);
        view.setMaterial(frontMaterial);

        // Recomputed only when the property receives a different mesh, so edits inside the current
        // mesh's arrays are not mirrored into the copy. The value must be a TriangleMesh or null;
        // copyReversed turns null into null.
        ObjectBinding<TriangleMesh> reverseBinding = Bindings.createObjectBinding(() ->
                MeshUtils.copyReversed((TriangleMesh) mesh.get()), mesh);
        reversedView.meshProperty().bind(reverseBinding);
        reversedView.setDrawMode(DrawMode.FILL);
        reversedView.setCullFace(CullFace.BACK);
        reversedView.setMaterial(backMaterial);
    }

    public final void setMesh(Mesh mesh) {
        this.mesh.setValue(mesh);
    }

    private ObjectProperty<Mesh> mesh = new SimpleObjectProperty(null);

    private MeshView view = new MeshView();
    private MeshView reversedView = new MeshView();

    public final PhongMaterial frontMaterial = new PhongMaterial(Color.WHITE);
    public final PhongMaterial backMaterial = new PhongMaterial(Color.WHITE);

    public void setTexture(Image image) {
        frontMaterial.diffuseMapProperty().set(image);
        backMaterial.diffuseMapProperty().set(image);
    }

    public final Group root = new Group(view, reversedView);

}
