package us.galbevio.gui.views.scope.assets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ObjFixerTest {

    @Test
    void movesEachAssetIntoTheRootWithItsOwnMaterialFile(@TempDir Path root) throws Exception {
        Path arm = Files.createDirectory(root.resolve("arm"));
        Files.writeString(arm.resolve("arm.obj"), "mtllib material.lib\nv 0 0 0\n");
        Files.writeString(arm.resolve("material.lib"), "newmtl grey\n");

        ObjFixer.main(new String[]{root.toString()});

        assertEquals("mtllib arm.mtl\nv 0 0 0\n", Files.readString(root.resolve("arm.obj")));
        assertEquals("newmtl grey\n", Files.readString(root.resolve("arm.mtl")));
        assertFalse(Files.exists(arm));
    }
}
