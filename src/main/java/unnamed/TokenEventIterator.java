/*
 * Iterates over the events of an XML stream reader, turning each reader position into an event
 * object and queueing it before handing it out. A refill allocates the current event and advances
 * the reader. Once the reader reaches the end-document state, the refill also queues that end
 * event and marks the stream ended. hasNext reports exhaustion when the queue is empty and the
 * reader sits on the end-document state.
 */
package unnamed;

public final class TokenEventIterator implements ElementIterator {
    public final AllocatorHolder factory;
    /**
     * Cleared by hasNext once the queue is empty at end of document, after which hasNext always
     * returns false.
     */
    public boolean hasMore;
    /**
     * Set once the end-document event has been queued. From then on nextEvent2 does no refill, and
     * an empty queue means no events remain.
     */
    public boolean ended = false;
    /**
     * Holds events that have been built but not yet returned. A single refill can add two of them:
     * the current event and the end-document event.
     */
    public final CircularQueue pending = new CircularQueue();
    public final XmlStreamReader reader;

    public TokenEventIterator(XmlStreamReader reader, AllocatorHolder eventFactory) throws XmlStreamException {
        this.reader = reader;
        this.hasMore = true;
        this.factory = eventFactory;
        // Event types 7 and 8 mark the start and the end of the document.
        if (reader.eventType == 7) {
            BaseXmlEvent event = AllocatorHolder.allocate(reader);
            // Advancing after allocation makes the first refill start from the event that follows
            // the start document.
            reader.advance();
            this.pending.add(event);
        }
    }

    @Override
    public final boolean hasNext() {
        if (!this.hasMore) {
            return false;
        }
        // With nothing queued, more events remain unless the reader already sits on the
        // end-document state.
        if (this.pending.isEmpty()) {
            try {
                if (false) {
                    throw (XmlStreamException) null;
                } else if (this.reader.eventType != 8) {
                    return true;
                } else {
                    this.hasMore = false;
                    return false;
                }
            } catch (XmlStreamException e) {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final Object next() {
        try {
            // A reader failure surfaces as an unchecked exception.
            return nextEvent2();
        } catch (XmlStreamException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the head of the queue, refilling first when the queue is empty. A refill allocates
     * the event at the reader's position, then advances unless that position is already the end,
     * so a following end state is queued in the same call. For example, with the reader on an
     * element followed by the end of the document, one call queues both and returns the element.
     * The next call returns the end event without touching the reader.
     */
    public final XmlEvent nextEvent2() throws XmlStreamException {
        boolean hasNext;
        CircularQueue queue = this.pending;
        if (queue.isEmpty()) {
            if (this.ended) {
                hasNext = false;
            } else {
                this.factory.getClass();
                XmlStreamReader reader = this.reader;
                BaseXmlEvent event = AllocatorHolder.allocate(reader);
                queue.add(event);
                if (reader.eventType != 8) {
                    reader.advance();
                }
                if (reader.eventType == 8) {
                    BaseXmlEvent endDocument = AllocatorHolder.allocate(reader);
                    queue.add(endDocument);
                    this.ended = true;
                }
                hasNext = !queue.isEmpty();
            }
            // This branch is reached only when ended is set and the queue is empty, because any
            // refill queues at least one event.
            if (!hasNext) {
                kotlin.a.e("Attempt to call nextEvent() on a stream with no more elements");
                return null;
            }
        }
        // Removes the head from the ring buffer by hand. The slot is cleared so the event can be
        // collected, then head moves forward and wraps with the mask; for example, with mask 7,
        // head 7 becomes 0.
        int size = queue.size;
        Object result = null;
        if (size != 0) {
            queue.size = size - 1;
            Object[] elements = queue.elements;
            int head = queue.head;
            Object first = elements[head];
            elements[head] = null;
            queue.head = (head + 1) & queue.mask;
            result = first;
        }
        return (XmlEvent) result;
    }
}
