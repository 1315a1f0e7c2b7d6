package us.galbevio.gui.lib;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.shape.MeshView;
import javafx.scene.shape.TriangleMesh;

/**
 * The binary form of a loaded .obj model, kept next to it: per mesh its name, points, texture
 * coordinates and faces (big-endian, after a magic number and the mesh count).
 */
public final class MeshBinaryFile {

    public static final int MAGIC = 0x4D534842;

    /**
     * The binary file for a model file: the same name with ".bin" added.
     */
    public static Path pathFor(Path modelFile) {
        return modelFile.resolveSibling(modelFile.getFileName() + ".bin");
    }

    public static byte[] write(AssetModel model) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(MAGIC);
        out.writeInt(model.nodes.size());
        for (Map.Entry<String, Node> entry : model.nodes.entrySet()) {
            final TriangleMesh mesh = (TriangleMesh) ((MeshView) entry.getValue()).getMesh();
            out.writeUTF(entry.getKey());
            final float[] points = mesh.getPoints().toArray(null);
            out.writeInt(points.length);
            for (float value : points) out.writeFloat(value);
            final float[] texCoords = mesh.getTexCoords().toArray(null);
            out.writeInt(texCoords.length);
            for (float value : texCoords) out.writeFloat(value);
            final int[] faces = mesh.getFaces().toArray(null);
            out.writeInt(faces.length);
            for (int value : faces) out.writeInt(value);
        }
        out.flush();
        return bytes.toByteArray();
    }

}
