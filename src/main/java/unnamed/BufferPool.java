/*
 * Declares nine shared instances, each built with the value 20 handed to the parent constructor;
 * they are created once, when the class is first loaded, and being final are never reassigned.
 */
package unnamed;

public final class BufferPool extends BitmapDecoder {
    public static final BufferPool pool1 = new BufferPool(20);
    public static final BufferPool pool2 = new BufferPool(20);
    public static final BufferPool pool3 = new BufferPool(20);
    public static final BufferPool pool4 = new BufferPool(20);
    public static final BufferPool pool5 = new BufferPool(20);
    public static final BufferPool pool6 = new BufferPool(20);
    public static final BufferPool pool7 = new BufferPool(20);
    public static final BufferPool pool8 = new BufferPool(20);
    public static final BufferPool pool9 = new BufferPool(20);

    public BufferPool(int size) {
        super(size);
    }
}
