package us.galbevio.gui.lib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import javafx.scene.Node;
import javafx.scene.shape.MeshView;
import javafx.scene.shape.TriangleMesh;
import javafx.scene.shape.VertexFormat;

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

    /**
     * The binary file beside a model file URL, if there is one, as a reader of the model; a
     * file that is no such binary fails when read.
     */
    public static Optional<Supplier<AssetModel>> find(URL modelUrl) {
        if (!"file".equals(modelUrl.getProtocol())) return Optional.empty();
        final Path binary;
        try {
            binary = pathFor(Paths.get(modelUrl.toURI()));
        } catch (URISyntaxException | IllegalArgumentException e) {
            return Optional.empty();
        }
        if (!Files.isRegularFile(binary)) return Optional.empty();
        return Optional.of(() -> {
            try {
                return read(Files.readAllBytes(binary));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public static AssetModel read(byte[] data) throws IOException {
        final DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        if (in.readInt() != MAGIC) throw new IOException("not a binary mesh file");
        AssetLoader.initialize();
        final AssetModel model = new AssetModel();
        final int count = in.readInt();
        for (int i = 0; i < count; i++) {
            final String name = in.readUTF();
            final TriangleMesh mesh = new TriangleMesh(VertexFormat.POINT_TEXCOORD);
            final float[] points = new float[in.readInt()];
            for (int j = 0; j < points.length; j++) points[j] = in.readFloat();
            final float[] texCoords = new float[in.readInt()];
            for (int j = 0; j < texCoords.length; j++) texCoords[j] = in.readFloat();
            final int[] faces = new int[in.readInt()];
            for (int j = 0; j < faces.length; j++) faces[j] = in.readInt();
            mesh.getPoints().setAll(points);
            mesh.getTexCoords().setAll(texCoords);
            mesh.getFaces().setAll(faces);
            model.nodes.put(name, AssetLoader.meshView(mesh));
        }
        return model;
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
