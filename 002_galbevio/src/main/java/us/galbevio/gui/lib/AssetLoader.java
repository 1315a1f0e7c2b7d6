package us.galbevio.gui.lib;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javafx.scene.paint.Color;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.MeshView;
import javafx.scene.shape.TriangleMesh;

/**
 * Reads a Wavefront .obj file (v, vt, f; o and g start a new mesh) into mesh views.
 */
public final class AssetLoader {

    private static volatile PhongMaterial defaultMaterial;

    /**
     * Creates the material the loaded meshes share.
     */
    public static void initialize() {
        if (defaultMaterial == null) {
            PhongMaterial material = new PhongMaterial(Color.web("0xb0b0b0"));
            material.setSpecularColor(Color.web("0x333333"));
            defaultMaterial = material;
        }
    }

    public AssetModel load(URL url) throws IOException {
        AssetModel model = new AssetModel();
        FloatList points = new FloatList();
        FloatList texCoords = new FloatList();
        String name = "default";
        TriangleMesh mesh = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                switch (parts[0]) {
                    case "v":
                        points.add(parts, 3);
                        break;
                    case "vt":
                        texCoords.add(parts, 2);
                        break;
                    case "o":
                    case "g":
                        if (mesh != null)
                            add(model, name, mesh);
                        mesh = null;
                        name = parts.length > 1 ? parts[1] : name + "_";
                        break;
                    case "f":
                        if (mesh == null) {
                            mesh = new TriangleMesh();
                            mesh.getTexCoords().addAll(0, 0);
                        }
                        addFace(mesh, parts, points, texCoords);
                        break;
                    default:
                        break;
                }
            }
        }
        if (mesh != null)
            add(model, name, mesh);
        return model;
    }

    /**
     * A view of the mesh in the shared material.
     */
    static MeshView meshView(TriangleMesh mesh) {
        MeshView view = new MeshView(mesh);
        view.setMaterial(defaultMaterial);
        return view;
    }

    private static void add(AssetModel model, String name, TriangleMesh mesh) {
        MeshView view = meshView(mesh);
        String key = name;
        for (int i = 1; model.nodes.containsKey(key); i++)
            key = name + "_" + i;
        model.nodes.put(key, view);
    }

    /**
     * Points and texture coordinates are copied into the mesh; a polygon is split into a fan.
     */
    private static void addFace(TriangleMesh mesh, String[] parts, FloatList points, FloatList texCoords) {
        int n = parts.length - 1;
        int[] p = new int[n];
        int[] t = new int[n];
        for (int i = 0; i < n; i++) {
            String[] ids = parts[i + 1].split("/");
            int point = index(ids[0], points.size / 3);
            p[i] = mesh.getPoints().size() / 3;
            mesh.getPoints().addAll(points.data, point * 3, 3);
            t[i] = 0;
            if (ids.length > 1 && !ids[1].isEmpty()) {
                int tex = index(ids[1], texCoords.size / 2);
                t[i] = mesh.getTexCoords().size() / 2;
                mesh.getTexCoords().addAll(texCoords.data[tex * 2], 1 - texCoords.data[tex * 2 + 1]);
            }
        }
        for (int i = 1; i + 1 < n; i++)
            mesh.getFaces().addAll(p[0], t[0], p[i], t[i], p[i + 1], t[i + 1]);
    }

    // Indices count from 1; negative ones count back from the last element.
    private static int index(String id, int count) {
        int i = Integer.parseInt(id);
        return i < 0 ? count + i : i - 1;
    }

    private static final class FloatList {
        float[] data = new float[96];
        int size;

        void add(String[] parts, int count) {
            if (size + count > data.length)
                data = java.util.Arrays.copyOf(data, data.length * 2 + count);
            for (int i = 0; i < count; i++)
                data[size++] = i + 1 < parts.length ? Float.parseFloat(parts[i + 1]) : 0f;
        }
    }

}
