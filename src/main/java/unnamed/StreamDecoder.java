/*
 * Abstract step that turns an input stream into an XmlStreamReader, or fails with
 * XmlStreamException.
 */
package unnamed;

import java.io.InputStream;

public abstract class StreamDecoder {

	public abstract XmlStreamReader decode( InputStream pSource ) throws XmlStreamException;

}
