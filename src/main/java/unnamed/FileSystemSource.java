/*
 * Exposes a path on an Okio FileSystem as a FileHandle. Its BufferedSource is opened on the first
 * source() call and reused after that. One lock guards the closed flag and the source, so closing
 * cannot overlap with opening. After close, getPath and source throw IllegalStateException. close
 * shuts the source first and then the extra closeable. Runtime exceptions are rethrown and checked
 * ones are dropped.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;

import kotlin.Unit;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Okio;
import okio.Path;

public final class FileSystemSource implements FileHandle {
   public final Path path;
   public final FileSystem fileSystem;
   public final String key;
   public final AutoCloseable closeable;
   public final Object lock;
   public boolean closed;
   public BufferedSource source;
   public FileSystemSource(Path path,FileSystem fileSystem,String key,AutoCloseable closeable) {
      super();
      this.path=path;
      this.fileSystem=fileSystem;
      this.key=key;
      this.closeable=closeable;
      this.lock = new Object();
   }
   @Override
   public final void close() {
      Object object = this.lock;
      synchronized (object) {
         // closed is set before any resource is shut, so even if a close below fails, later calls
         // still see the handle as closed.
         this.closed = true;
         Closeable closeable = this.source;
         if (closeable != null) {
            try {
               closeable.close();
            } catch (RuntimeException e) {
               // A runtime failure here leaves this call at once and skips the extra closeable.
               throw e;
            } catch (Exception e) {
               // checked close errors are ignored
            }
         }
         var resource = this.closeable;
         if(resource!=null) {
            try{
               CloseUtils.close(resource);
            } catch (RuntimeException e) {
               throw e;
            } catch (Exception e) {
               // checked close errors are ignored
            }
         }
         Unit unit = Unit.INSTANCE;
      }
   }
   @Override
   public final FileSystem getFileSystem(){ return fileSystem; }
   @Override
   public final FileMetadata getMetadata(){ return null; }
   @Override
   public final Path getPath() {
      Object object = this.lock;
      synchronized (object) {
         if (this.closed) {
            throw new IllegalStateException("closed");
         }
         return this.path;
      }
   }
   @Override
   public final BufferedSource source() {
      BufferedSource source;
      Object object = this.lock;
      synchronized (object) {
         if (this.closed) {
            throw new IllegalStateException("closed");
         }
         source = this.source;
         if(source==null) {
            try {
               // The opened source is cached and returned while the lock is held. If opening
               // throws IOException, it is rethrown unchecked and source stays null, so a later
               // call tries again.
               return this.source = Okio.buffer(this.fileSystem.source(this.path));
            } catch (IOException e) {
               throw new UncheckedIOException(e);
            }
         }
      }
      // Reached only when a source was already open.
      return source;
   }
}
