/*
 * Writes an XML entity declaration of the form <!ENTITY name "value"> to a StringWriter.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;

public final class EntityDeclaration extends EntityWriter {
    public final String name;
    public final String value;

    public EntityDeclaration(String name, String value) {
        super(15);
        this.name = name;
        this.value = value;
    }

    @Override // unnamed.EntityWriter
    public final void writeTo(StringWriter out) throws IOException {
        out.write("<!ENTITY ");
        out.write(this.name);
        out.write(' ');
        // 34 is the opening double quote; the closing quote is written with "> below.
        out.write(34);
        out.write(this.value);
        out.write("\">");
    }
}
