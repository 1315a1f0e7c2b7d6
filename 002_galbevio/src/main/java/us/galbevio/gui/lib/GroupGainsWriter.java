/*
 * Writes module gains as a <group_gains> XML document laid out the way GroupGainsReader reads it.
 * The of method copies each device's strategy, its parameters and the gain for every mode and
 * parameter pair into a new CommandBuilder, then keeps a reader over that builder's target. write
 * emits one control_strategy vector and, for each mode, one element per gain parameter. Each
 * vector holds one value per module, in array order.
 */
package us.galbevio.gui.lib;

import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class GroupGainsWriter {

    public static GroupGainsWriter of(DeviceState[] states) {

        // Collect the current settings of each device
        ControllerSettingsReader[] input = new ControllerSettingsReader[states.length];
        for (int i = 0; i < input.length; i++)
            input[i] = states[i].getGains();

        // Generate split pane targets for each module
        ControllerSettingsReader[] output = new ControllerSettingsReader[input.length];
        // Each module gets its own new builder filled with copied values, and every mode and
        // parameter pair is copied, so all of them appear in the file.
        for (int i = 0; i < output.length; i++) {

            // Copy over settings
            CommandBuilder set = new CommandBuilder();
            ControllerSettings settings = set.motion;
            settings.setStrategy(input[i].getStrategy());
            settings.setParameters(input[i].getParameters());

            // Copy all gains
            for (ControlMode mode : ControlMode.values())
                for (GainParameter param : GainParameter.values())
                    ControlFunction.applyGain(settings, mode, param, ControlFunction.readGain(input[i], mode, param));

            // Relies on the gain set also being a SplitPaneHandle, as the reader does.
            output[i] = new SplitPaneSettings(((SplitPaneHandle) set).getTarget()).reader;

        }

        return new GroupGainsWriter(output);

    }

    private GroupGainsWriter(ControllerSettingsReader[] settings) {
        this.settings = settings;
    }

    public final void write(OutputStream stream) throws TransformerException {

        // Create xml tree
        Document doc = Check.documentBuilder().newDocument();
        // The tag names match what GroupGainsReader looks up: control_strategy and each
        // ControlMode value.
        Element root = doc.createElement("group_gains");
        doc.appendChild(root);

        // Control strategy
        Element strategyNode = doc.createElement("control_strategy");
        {
            double[] strategies = new double[settings.length];
            for (int i = 0; i < settings.length; i++)
                strategies[i] = settings[i].getStrategy().value;
            strategyNode.appendChild(doc.createTextNode(formatVector(strategies)));
        }
        root.appendChild(strategyNode);

        // Add all modes
        for (ControlMode mode : ControlMode.values()) {

            Element modeNode = doc.createElement(mode.value);
            root.appendChild(modeNode);

            // Add all parameters
            for (GainParameter param : GainParameter.values()) {
                // The tag is the GainParameter XML name, such as feed_forward.
                Element paramNode = doc.createElement(param.name);
                modeNode.appendChild(paramNode);
                double[] gains = new double[settings.length];
                for (int i = 0; i < settings.length; i++)
                    gains[i] = ControlFunction.readGain(settings[i], mode, param);
                paramNode.appendChild(doc.createTextNode(formatVector(gains)));
            }

        }

        // Serialize to stream
        Transformer serializer = TransformerFactory.newInstance().newTransformer();
        serializer.setOutputProperty(OutputKeys.INDENT, "yes");
        // Processor-specific key that sets a two-space indent alongside INDENT.
        serializer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        serializer.transform(new DOMSource(doc), new StreamResult(stream));

    }

    private final ControllerSettingsReader[] settings;

    private String formatVector(double[] values) {
        // Returns early because trimming the trailing space from an empty buffer would need a
        // negative length.
        if (values.length == 0)
            return "";

        // Every call reuses the buffer field, so one writer must not format from two threads at
        // once.
        buffer.setLength(0);
        for (double v : values)
            buffer.append(TextUtil.format2(v)).append(" ");
        // Drops the space left after the last value, so two values become "a b".
        buffer.setLength(buffer.length() - 1);
        return buffer.toString();

    }

    private final StringBuilder buffer = new StringBuilder(50);

}
