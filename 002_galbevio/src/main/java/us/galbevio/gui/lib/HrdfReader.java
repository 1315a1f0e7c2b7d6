/*
 * Reads HRDF robot descriptions by binding the XML to Robot and its element classes, then
 * reworking the element tree. After binding, rigid body mesh paths are made absolute against the
 * file's URL. Include elements are then replaced by the elements of the files they name, and those
 * files are read recursively through the same steps. Both passes also descend into the element
 * lists of rigid body outputs.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;

public final class HrdfReader extends XmlBinding<Robot> {

    public HrdfReader() {
        super(Robot.class, // top level (i.e. root) element
                ActuatorElement.class,
                BracketElement.class,
                LinkElement.class,
                EndEffectorElement.class,
                RigidBodyElement.class,
                RigidBodyOutput.class,
                RigidBodyElement.class,
                JointElement.class,
                IncludeElement.class
        );
        setValidator(new HrdfValidator());
    }

    public static Robot read(File file) {
        try {
            return new HrdfReader().read(file.toURL());
        } catch (MalformedURLException e) {
            throw new RuntimeException("File path produces a malformed URL: " + file, e);
        }
    }

    public Robot read(URL source) {
        try {
            // Mesh paths are resolved before includes are spliced, so each path is resolved
            // against the URL of the file it came from; included files do this in their own read.
            Robot robot = readXml(source);
            resolveMeshPaths(source, robot.getElements());
            robot.elements = expandIncludes(source, robot.getElements());
            return robot;
        } catch (JAXBException e) {
            // Binding failures are rethrown as IllegalArgumentException naming the source URL.
            throw new IllegalArgumentException("Invalid hrdf: " + source, e);
        }
    }

    private void resolveMeshPaths(URL source, List<Element2> elements) {
        for (Element2 element : elements) {
            if (!(element instanceof RigidBodyElement)) continue;
            RigidBodyElement rigidBody = (RigidBodyElement) element;

            // With source file:/a/robot.hrdf, meshPath "meshes/b.stl" becomes
            // file:/a/meshes/b.stl.
            if (rigidBody.meshPath != null)
                rigidBody.meshPath = resolveUrl(source, rigidBody.meshPath).toExternalForm();

            for (RigidBodyOutput output : rigidBody.getOutputs())
                resolveMeshPaths(source, output.getElements());

        }
    }

    private List<Element2> expandIncludes(URL source, List<Element2> elements) {

        // If there is no include at any depth, the list is returned as is and nothing is rebuilt.
        if (!containsInclude(elements))
            return elements;

        List<Element2> result = new ArrayList<>();
        for (Element2 element : elements) {

            if (element instanceof IncludeElement) {
                IncludeElement include = (IncludeElement) element;
                // The included file's elements take the include's place in order, with their own
                // includes already expanded relative to that file.
                Robot file = read(resolveUrl(source, include.getPath()));
                result.addAll(file.getElements());

            } else if (element instanceof RigidBodyElement) {
                RigidBodyElement rigidBody = (RigidBodyElement) element;
                // Output lists are replaced in place, and the rigid body itself is kept.
                for (RigidBodyOutput output : rigidBody.getOutputs())
                    output.elements = expandIncludes(source, output.getElements());
                result.add(element);

            } else {
                result.add(element);
            }

        }
        return result;

    }

    /**
     * Depth-first search through rigid body outputs that stops at the first include found.
     */
    private boolean containsInclude(List<Element2> elements) {
        for (Element2 element : elements) {

            if (element instanceof IncludeElement)
                return true;

            if (element instanceof RigidBodyElement) {
                RigidBodyElement rigidBody = (RigidBodyElement) element;
                for (RigidBodyOutput output : rigidBody.getOutputs())
                    if (containsInclude(output.getElements()))
                        return true;
            }
        }
        return false;
    }

    private static URL resolveUrl(URL source, String path) {
        try {
            // Return absolute paths as is
            File file = new File(path);
            // An absolute file path becomes a file URL regardless of the source; anything else
            // resolves against the source, so "sub/x.hrdf" next to file:/a/robot.hrdf gives
            // file:/a/sub/x.hrdf.
            if (file.isAbsolute()) return file.toURL();

            // Resolve relative paths based on the source
            return new URL(source, path);
        } catch (MalformedURLException e) {
            throw new AssertionError(e);
        }
    }

}
