package us.galbevio.gui.views.scope.assets;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import javafx.application.Platform;
import javafx.scene.shape.MeshView;
import javafx.scene.shape.TriangleMesh;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.gui.lib.AssetModel;
import us.galbevio.gui.lib.MeshBinaryFile;

/**
 * A model preloaded into its binary file (as ObjConverter writes it) loads from there
 * with the meshes the .obj gives.
 */
class AssetLoaderTest {

    @TempDir
    Path dir;

    @BeforeAll
    static void startFx() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
        }
        Platform.setImplicitExit(false);
    }

    private static TriangleMesh mesh(AssetModel model, String name) {
        return (TriangleMesh) ((MeshView) model.nodes.get(name)).getMesh();
    }

    @Test
    void binaryFileGivesTheSameMeshes() throws Exception {
        Path obj = dir.resolve("part.obj");
        Files.writeString(obj, "o a\nv 0 0 0\nv 1 0 0\nv 0 1 0\nv 0 0 1\nvt 0.5 0.25\nf 1/1 2/1 3/1 4/1\no b\nf 2 3 4\n");
        AssetModel parsed = new AssetLoader(obj.toUri().toURL()).load().orElseThrow();

        Files.write(MeshBinaryFile.pathFor(obj), MeshBinaryFile.write(parsed));
        Files.writeString(obj, "not an obj any more");
        AssetModel loaded = new AssetLoader(obj.toUri().toURL()).load().orElseThrow();

        assertEquals(parsed.nodes.keySet(), loaded.nodes.keySet());
        for (String name : parsed.nodes.keySet()) {
            assertArrayEquals(mesh(parsed, name).getPoints().toArray(null), mesh(loaded, name).getPoints().toArray(null));
            assertArrayEquals(mesh(parsed, name).getTexCoords().toArray(null), mesh(loaded, name).getTexCoords().toArray(null));
            assertArrayEquals(mesh(parsed, name).getFaces().toArray(null), mesh(loaded, name).getFaces().toArray(null));
        }
        assertEquals(12, mesh(loaded, "a").getFaces().size()); // the quad as two triangles
    }

}
