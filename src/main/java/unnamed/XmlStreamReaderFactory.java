/*
 * Builds XML stream readers from an InputStream using the shared ReaderConfig, and wraps readers
 * in token event iterators. config must be set before either method runs.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class XmlStreamReaderFactory extends StreamDecoder {
    public ReaderConfig config;

    @Override
    public final XmlStreamReader decode(InputStream inputStream) throws XmlStreamException {
        XmlStreamReader reader = new XmlStreamReader();
        // An IOException while attaching the stream is rethrown as XmlStreamException, so callers
        // handle one exception type.
        try {
            InputStreamSource source = new InputStreamSource(inputStream);
            reader.setInput(source);
        } catch (IOException e) {
            throw new XmlStreamException(e);
        }
        reader.config = config;
        Boolean trueVal = Boolean.TRUE;
        // Touching config here makes a null config throw NullPointerException before any property
        // lookup.
        config.getClass();
        ReaderConfig.checkPropertyName("javax.xml.stream.isCoalescing");
        trueVal.equals(config.properties.get("javax.xml.stream.isCoalescing"));
        ReaderConfig.checkPropertyName("http://java.sun.com/xml/stream/properties/report-cdata-event");
        // Only a stored Boolean.TRUE enables CDATA events; an absent key or any other value, such
        // as the string true, leaves the flag false.
        reader.reportCdataEvents = trueVal.equals(config.properties.get("http://java.sun.com/xml/stream/properties/report-cdata-event"));
        return reader;
    }

    public final TokenEventIterator createEventReader(XmlStreamReader reader) throws XmlStreamException {
        // Both branches give the iterator a newly created AllocatorHolder.
        if ((AllocatorHolder) config.properties.get("javax.xml.stream.allocator") == null) {
            return new TokenEventIterator(reader, new AllocatorHolder());
        } else {
            ((AllocatorHolder) config.properties.get("javax.xml.stream.allocator")).getClass();
            return new TokenEventIterator(reader, new AllocatorHolder());
        }
    }
}
