/*
 * Implements the AbstractMessage contract for a message that holds no values: the binary writer
 * emits nothing, the structured writer emits an empty object, the size is always 0, and both
 * readers consume their input while keeping nothing. Copy, clone and merge carry over only
 * cachedSize.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

// Message without any fields
public final class EmptyMessage4
        extends AbstractMessage
{

    private EmptyMessage4()
    {
    }

    /**
     * Serves both copy and mergeFrom; cachedSize is the only state to transfer because there are
     * no fields.
     */
    private EmptyMessage4 copyFrom(EmptyMessage4 other)
    {
        this.cachedSize = other.cachedSize;
        return this;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        // Any two EmptyMessage4 instances compare equal since nothing else can differ; null fails
        // the instanceof test.
        if (!(o instanceof EmptyMessage4))
        {
            return false;
        }
        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException
    {
    }

    @Override
    public int getSerializedSize()
    {
        return 0;
    }

    @Override
    public void writeTo(StructWriter writer) throws IOException
    {
        writer.beginObject();
        writer.endObject();
    }

    private EmptyMessage4 copy()
    {
        return new EmptyMessage4().copyFrom(this);
    }

    private boolean isEmpty()
    {
        return bitField == 0;
    }

    @Override
    public AbstractMessage cloneMessage() throws CloneNotSupportedException
    {
        return copy();
    }

    @Override
    public AbstractMessage mergeFrom(JsonReader input) throws IOException
    {
        // Nothing to read if no object begins here
        if (!input.tryBeginObject())
        {
            return this;
        }

        // Loop through fields
        while (!input.isAtEnd())
        {
            // Every hash lands on default, so each field is skipped and the loop runs until
            // isAtEnd is true.
            switch (input.readFieldHash())
            {
                default:
                    input.skipUnknownField(); // ignore unknown
            }
        }

        // Finish the object
        input.finishObject();

        return this;
    }

    @Override
    public AbstractMessage mergeFrom(CodedInput input) throws IOException
    {
        while (true)
        {
            int tag = input.readTag();
            // Tag 0 ends the read; every other tag is skipped, and a false from skipField also
            // stops reading and returns this.
            switch (tag)
            {
                case 0:
                    return this;
                default:
                {
                    if (!input.skipField(tag))
                    {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public AbstractMessage clearQuick()
    {
        // Nothing in this class sets bitField, so cachedSize becomes -1 only if bitField already
        // holds a non-zero value.
        if (isEmpty())
        {
            return this;
        }
        cachedSize = -1;
        return this;
    }

    @Override
    public AbstractMessage clear()
    {
        if (isEmpty())
        {
            return this;
        }
        cachedSize = -1;
        return this;
    }

    @Override
    public AbstractMessage mergeFrom(AbstractMessage other)
    {
        return copyFrom((EmptyMessage4) other);
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
}
