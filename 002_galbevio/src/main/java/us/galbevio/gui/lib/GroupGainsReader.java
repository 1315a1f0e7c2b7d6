/*
 * Reads a <group_gains> XML document into one CommandBuilder per module. The constructor checks
 * the document, reads the optional <control_strategy> vector, then reads each control mode's
 * element and each recognised gain child in it. Every vector holds one value per module. The first
 * vector parsed fixes the module count and creates the builders, and every later vector must have
 * that same length. getGains then wraps each builder's target in a ControllerSettingsReader.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class GroupGainsReader {

    /**
     * Prepares the data, but does not check whether
     * the number of values clash with the number
     * of receivers.
     */
    public static GroupGainsReader read(InputStream input) throws IOException, IllegalArgumentException {
        try {
            // Parser errors become IllegalArgumentException; read errors pass through as
            // IOException.
            return new GroupGainsReader(Check.documentBuilder().parse(input));
        } catch (SAXException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public final ControllerSettingsReader[] getGains() {

        // Create a settings reader for each gain set
        ControllerSettingsReader[] settings = new ControllerSettingsReader[gainSets.length];
        // Each gain set is cast to SplitPaneHandle to reach its target; a CommandBuilder is one
        // through its MessageWrapper base.
        for (int i = 0; i < settings.length; i++)
            settings[i] = new SplitPaneSettings(((SplitPaneHandle) gainSets[i]).getTarget()).reader;
        return settings;
    }


    public final CommandBuilder[] getGainSets() {
        // Clones only the array; the builders inside are shared with this reader.
        return gainSets.clone();
    }

    /**
     * Null until ensureGainCount first runs; after that its length is the module count.
     */
    private CommandBuilder[] gainSets;

    /**
     * Checks the document and parses the control strategy
     * and the gains of every control mode.
     *
     * @param doc xml object
     */
    private GroupGainsReader(Document doc) {
        // The document has to be stored before the parsing steps, which look tags up in it.
        this.document = doc;
        Check.checkDocument(doc);
        applyControlStrategy();
        for (ControlMode mode : ControlMode.values())
            parseGainGroup(mode);
    }

    private void applyControlStrategy() {

        // Parse control strategies
        Maybe<Node> strategyNode = findSingleElement("control_strategy");
        if (strategyNode.isPresent()) {
            double[] values = parseVectorNode(strategyNode.get());
            // On the first vector this also creates the builders, so gainSets is filled before the
            // loop below uses it.
            Check.require(ensureGainCount(values), "Unexpected vector length in <control_strategy>");
            // An entry that Doubles.isFinite rejects leaves that module's strategy unchanged.
            for (int i = 0; i < values.length; i++)
                if (Doubles.isFinite(values[i]))
                    gainSets[i].motion.setStrategy(ControlStrategy2.fromValue(values[i]));
        }
    }

    private void parseGainGroup(ControlMode mode) {

        // Parse all gain parameters
        Maybe<Node> modeGroup = findSingleElement(mode.value);
        // A missing mode element leaves all of that mode's gains untouched.
        if (!modeGroup.isPresent())
            return;
        NodeList gainNodes = modeGroup.get().getChildNodes();
        // Child nodes include whitespace text nodes named "#text"; these match no GainParameter
        // and are skipped, as are unknown tags.
        for (int i = 0; i < gainNodes.getLength(); i++) {
            Node gainNode = gainNodes.item(i);
            Maybe<GainParameter> parameter = GainParameter.fromName(gainNode.getNodeName());
            if (parameter.isPresent())
                parseGainParameter(mode, parameter.get(), gainNode);
        }
    }

    private void parseGainParameter(ControlMode mode, GainParameter parameter, Node gainNode) {
        double[] gainValues = parseVectorNode(gainNode);
        // A length that differs from the first vector fails here; after a three-value strategy,
        // three gains pass and four fail.
        Check.require(ensureGainCount(gainValues), "Unexpected vector length in <%s>", parameter.name);
        for (int i = 0; i < gainValues.length; i++)
            ControlFunction.applyGain(gainSets[i].motion, mode, parameter, gainValues[i]);
    }

    private static double[] parseVectorNode(Node vectorNode) {
        // Takes the element's first child as its text, so the numbers have to be the element's
        // leading content.
        String text = vectorNode.getFirstChild().getNodeValue();
        return parseVector(text);
    }

    private static double[] parseVector(String str) {
        // Trims the ends and splits on any run of whitespace, so " 1  2\n3 " gives three values.
        String[] components = str.trim().split("\\s+");
        double[] values = new double[components.length];
        for (int i = 0; i < components.length; i++) {
            values[i] = TextUtil.parseDoubleLenient(components[i]);
        }
        return values;
    }


    private Maybe<Node> findSingleElement(String key) {
        // Searches the whole document at any depth, not only the root's children.
        NodeList nodes = document.getElementsByTagName(key);
        if (nodes.getLength() <= 0) {
            return Maybe.empty();
        } else {
            // No match gives an empty Maybe; two or more matches fail this check.
            Check.require(nodes.getLength() == 1, "Expected tag %s no more than once", key);
            return Maybe.of(nodes.item(0));
        }
    }

    private boolean ensureGainCount(double[] values) {

        // Init if not done already
        int size = values.length;
        // For a first vector of 3 values, three new builders are created and the check passes; a
        // later vector of 4 then returns false.
        if (gainSets == null) {
            gainSets = new CommandBuilder[size];
            for (int i = 0; i < size; i++)
                gainSets[i] = new CommandBuilder();
        }

        // Compare number of columns
        return gainSets.length == size;
    }

    private Document document;

}
