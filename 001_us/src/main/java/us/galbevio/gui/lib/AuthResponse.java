package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;

public class AuthResponse {
    boolean authorized;

    // Serializes this object as JSON
    @Override
    public String toString() {
        hs gson = Environment.GSON;
        StringWriter writer = new StringWriter();
        try {
            // writer is always a Writer, so the wrapping branch is never taken.
            Writer target = writer instanceof Writer ? writer : new jy(writer);
            if (gson.l) {
                // Applied only when gson.l is set.
                target.write(")]}'\n");
            }
            ml jsonWriter = new ml(target);
            if (gson.n) {
                String indent = "  ";
                if (indent.length() == 0) {
                    jsonWriter.i = null;
                    jsonWriter.c_2 = ":";
                } else {
                    jsonWriter.i = indent;
                    jsonWriter.c_2 = ": ";
                }
            }
            jsonWriter.k = gson.k;
            in adapter = gson.a(mh.a((Type) getClass()));
            // The writer flags are saved and restored around serialization.
            boolean savedE = jsonWriter.e;
            jsonWriter.e = true;
            boolean savedM = jsonWriter.m;
            jsonWriter.m = gson.m;
            boolean savedK = jsonWriter.k;
            jsonWriter.k = gson.k;
            try {
                adapter.a(jsonWriter, this);
            } catch (IOException e) {
                throw new id(e);
            } catch (AssertionError e) {
                throw new AssertionError("AssertionError (GSON 2.8.5): " + e.getMessage(), e);
            } finally {
                jsonWriter.e = savedE;
                jsonWriter.m = savedM;
                jsonWriter.k = savedK;
            }
        } catch (IOException e) {
            throw new id(e);
        }
        return writer.toString();
    }

    
    /////////////// Type Adapter ///////////////
    
    public final void writeTo(ml out, qe adapter) throws IOException {
        // Writes a JSON object holding only the authorized field.
        out.c();
        adapter.a(out);
        out.a(this.authorized);
        out.d();
    }
    
    public final void readFrom(hs gson, mi in, qc acceptedFields) throws IOException {
        // Unknown fields are skipped. A JSON null leaves authorized unchanged.
        in.A();
        while (in.hasNext()) {
            int index = acceptedFields.a(in);
            boolean notNull = in.a() != mk.NULL;
            switch (index) {
                case 0:
                    if (notNull) {
                        this.authorized = gson.a(Boolean.class).a(in);
                        break;
                    }
                    in.C();
                    break;
                default:
                    in.D();
            }
        }
        in.B();
    }
}
