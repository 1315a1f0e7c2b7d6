/*
 * Command-line tool that flattens model folders. For each direct subfolder of the root (the first
 * argument, or a built-in path), it reads name/name.obj, replaces references to material.lib with
 * name.mtl and writes the result to the root. It then copies material.lib to the root as name.mtl
 * and deletes the originals and the folder.
 */
package us.galbevio.gui.views.scope.assets;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ObjFixer {

    public static void main(String[] args) throws IOException {

        // The assets folder is the first argument.
        var root = Paths.get(args.length > 0 ? args[0] : "E:\\HEBI\\HEBI-Java\\gui\\src\\main\\java\\us\\galbevio\\gui\\views\\scope\\assets");
        // Files.walk at depth 1 includes the root itself, so the root is filtered out. The folder
        // list is collected before any folder is deleted.
        for (Path path : Files.walk(root, 1)
                .filter(Predicate.not(root::equals))
                .filter(Files::isDirectory)
                .collect(Collectors.toList())) {

            var assetName = path.getFileName().toString();

            var oldMtlFile = "material.lib";
            var newMtlFile = assetName + ".mtl";

            var oldObjFile = assetName + ".obj";
            var newLocation = root;

            System.out.println(assetName);

            // replaceAll treats "material.lib" as a regular expression, so the dot matches any
            // character.
            var objContents = Files.readString(path.resolve(oldObjFile)).replaceAll(oldMtlFile, newMtlFile);
            // Without TRUNCATE_EXISTING, an existing target is overwritten from its start and
            // keeps any longer tail.
            Files.writeString(newLocation.resolve(oldObjFile), objContents, StandardOpenOption.WRITE, StandardOpenOption.CREATE);
            // Files.copy throws FileAlreadyExistsException if name.mtl already exists in the root.
            // By then the OBJ has already been written.
            Files.copy(path.resolve(oldMtlFile), newLocation.resolve(newMtlFile));

            //delete old files
            Files.delete(path.resolve(oldObjFile));
            Files.delete(path.resolve(oldMtlFile));
            // Deleting the folder throws DirectoryNotEmptyException if any other files remain in
            // it.
            Files.delete(path);

        }

    }

}
