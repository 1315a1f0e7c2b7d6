package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Presence is tracked in gt: bit 1 red, 2 green, 4 blue, 8 alpha. A field's value counts only
 * while its bit is set.
 */
public final class Color extends bxd implements Cloneable {

    public boolean hasRed() {
        return (gt & 0x00000001) != 0;
    }

    public Color setRed(int n) {
        gt |= 0x00000001;
        red = n;
        return this;
    }
    public int red;

    public boolean hasGreen() {
        return (gt & 0x00000002) != 0;
    }

    public boolean hasBlue() {
        return (gt & 0x00000004) != 0;
    }

    public boolean hasAlpha() {
        return (gt & 0x00000008) != 0;
    }

    public Color() {
    }

    /**
     * Copies all field values and presence bits from other
     */
    public Color copyFrom(Color other) {
        // When neither side has any field present, values are left untouched. equals ignores
        // absent values, so the two still compare equal.
        gs = other.gs;
        if ((gt | other.gt) != 0) {
            gt = other.gt;
            red = other.red;
            green = other.green;
            blue = other.blue;
            alpha = other.alpha;
        }
        return this;
    }

    /**
     * Takes over the fields that are present in other
     */
    public Color mergeFrom(Color other) {
        // An empty source leaves this object and its gs unchanged.
        if (other.isEmpty()) {
            return this;
        }
        // Every change to the contents sets gs to -1.
        gs = -1;
        if (other.hasRed()) {
            setRed(other.red);
        }
        if (other.hasGreen()) {
            gt |= 0x00000002;
            green = other.green;
        }
        if (other.hasBlue()) {
            gt |= 0x00000004;
            blue = other.blue;
        }
        if (other.hasAlpha()) {
            gt |= 0x00000008;
            alpha = other.alpha;
        }
        return this;
    }

    public int green;
    public int blue;
    public int alpha;
    @Override
    public Color b() {
        if (isEmpty()) {
            return this;
        }
        // Values go back to 0 and presence bits are cleared.
        gs = -1;
        gt = 0;
        red = 0;
        green = 0;
        blue = 0;
        alpha = 0;
        return this;
    }

    /**
     * Clears presence of all fields, but keeps values
     */
    @Override
    public Color c() {
        if (isEmpty()) {
            return this;
        }
        // The values stay readable, but every hasX() now reports false.
        gs = -1;
        gt = 0;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Color)) {
            return false;
        }

        Color other = (Color) o;
        // Comparing gt first means a value only counts when both sides mark it present.
        return (gt == other.gt)
                && (!hasRed() || (red == other.red))
                && (!hasGreen() || (green == other.green))
                && (!hasBlue() || (blue == other.blue))
                && (!hasAlpha() || (alpha == other.alpha));
    }

    /**
     * Each tag byte is (field number << 3) | 0. For example, 0x10 = 16 = field 2, 0x28 = 40 =
     * field 5. They must match the case labels in the bxh reader.
     */
    public void a(bxe output) throws IOException {
        if ((gt & 0x00000001) != 0) {
            output.b((byte) 0x10);
            output.P(red);
        }
        if ((gt & 0x00000002) != 0) {
            output.b((byte) 0x18);
            output.P(green);
        }
        if ((gt & 0x00000004) != 0) {
            output.b((byte) 0x20);
            output.P(blue);
        }
        if ((gt & 0x00000008) != 0) {
            output.b((byte) 0x28);
            output.P(alpha);
        }
    }

    public int ae() {

        int serializedSize = 0;
        if ((gt & 0x00000001) != 0) {
            // All tags are below 128, so each takes one byte before the value.
            serializedSize += (1 + bxe.D(red));
        }
        if ((gt & 0x00000002) != 0) {
            serializedSize += (1 + bxe.D(green));
        }
        if ((gt & 0x00000004) != 0) {
            serializedSize += (1 + bxe.D(blue));
        }
        if ((gt & 0x00000008) != 0) {
            serializedSize += (1 + bxe.D(alpha));
        }
        return serializedSize;
    }

    public void a(bwt writer)
            throws IOException {
        writer.d();
        if ((gt & 0x00000001) != 0) {
            writer.b(ColorFieldKeys.redKey, red);
        }
        if ((gt & 0x00000002) != 0) {
            writer.b(ColorFieldKeys.greenKey, green);
        }
        if ((gt & 0x00000004) != 0) {
            writer.b(ColorFieldKeys.blueKey, blue);
        }
        if ((gt & 0x00000008) != 0) {
            writer.b(ColorFieldKeys.alphaKey, alpha);
        }
        writer.e();
    }

    private Color copy() {
        return new Color().copyFrom(this);
    }

    public boolean isEmpty() {
        return gt == 0;
    }

    @Override
    public bxd a() {
        return copy();
    }

    public bxd a(bwv input)
            throws IOException {
        return this.mergeFrom(this, input);
    }

    private static Color mergeFrom(
            Color result,
            bwv input)
            throws IOException {
        input.mS();
        while (true) {
            // Reading stops once input.mP() reports true.
            if (input.mP()) {
                break;
            }

            switch (input.ao()) {
                // The case values are the character codes of the key names, for example 97 = 'a'.
                // input.a still checks the whole key before the value is read.
                case 97: {
                    if (input.a(ColorFieldKeys.alphaKey)) {
                        // alpha
                        if (!input.mT()) {
                            result.alpha = input.an();
                            result.gt |= 0x00000008;
                        }
                    } else {
                        // A key that does not match is skipped instead of stored.
                        input.cG();
                    }
                    break;
                }
                case 98: {
                    if (input.a(ColorFieldKeys.blueKey)) {
                        // blue
                        if (!input.mT()) {
                            result.blue = input.an();
                            result.gt |= 0x00000004;
                        }
                    } else {
                        input.cG();
                    }
                    break;
                }
                case 103: {
                    if (input.a(ColorFieldKeys.greenKey)) {
                        // green
                        if (!input.mT()) {
                            result.green = input.an();
                            result.gt |= 0x00000002;
                        }
                    } else {
                        input.cG();
                    }
                    break;
                }
                case 114: {
                    if (input.a(ColorFieldKeys.redKey)) {
                        // red
                        if (!input.mT()) {
                            result.red = input.an();
                            result.gt |= 0x00000001;
                        }
                    } else {
                        input.cG();
                    }
                    break;
                }
                default: {
                    input.cG();
                    break;
                }
            }
        }
        input.cJ();
        return result;
    }

    @Override
    public bxd c(bxd defaultInstanceForType) {
        // Throws ClassCastException unless the argument is a Color.
        return mergeFrom((Color) defaultInstanceForType);
    }

    public bxd a(bxh input)
            throws IOException {
        return mergeFrom(this, input);
    }

    private static Color mergeFrom(
            Color result,
            bxh input)
            throws IOException {
        int tag = input.as();
        while (true) {
            switch (tag) {
                // Tag 0 ends the loop. Any unlisted tag goes to input.l, and a false result
                // returns the fields read so far.
                case 0:
                    return result;
                default: {
                    if (!input.l(tag)) {
                        return result;
                    }
                    break;
                }
                case 16: {
                    result.red = input.at();
                    result.gt |= 0x00000001;
                    break;
                }
                case 24: {
                    result.green = input.at();
                    result.gt |= 0x00000002;
                    break;
                }
                case 32: {
                    result.blue = input.at();
                    result.gt |= 0x00000004;
                    break;
                }
                case 40: {
                    result.alpha = input.at();
                    result.gt |= 0x00000008;
                    break;
                }
            }
            tag = input.as();
        }
    }

    @Override
    public bxd b(bxd defaults) {
        return copyFrom((Color) defaults);
    }

    /**
     * No CloneNotSupportedException is ever thrown here, because this delegates to copy().
     */
    public Object clone()
            throws CloneNotSupportedException {
        return copy();
    }

}
