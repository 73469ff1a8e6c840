/*
 * Gathers small static helpers (an insets getter, unchecked casts and throw helpers that build
 * messages by appending a value to a prefix) with one object that implements several library
 * callback interfaces. The id given to the constructor picks the behaviour inside each callback:
 * which DRM event is dispatched, which collection the Gson constructor hook creates, which
 * extractor constructor is returned and which gain helper is used. Track selector creation and the
 * debug surface ignore the id.
 */
package unnamed;

import android.content.Context;
import android.graphics.Insets;
import android.media.MediaRouter2;
import android.view.ContentInfo;
import android.view.SurfaceView;
import android.view.contentcapture.ContentCaptureSession;

import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.thoughtworks.xstream.io.StreamException;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;

import kotlin.NoWhenBranchMatchedException;

import org.fourthline.cling.model.UnsupportedDataException;
import org.fourthline.cling.model.types.InvalidValueException;

public final class MultiTypeSupport implements ObjectConstructor, DebugViewProvider, Consumer, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, DefaultGainProvider.FadeProvider, TrackSelector.Factory {
   /**
    * Selects the branch in every switch below. Each interface method gives meaning to only some
    * values, and the rest fall to its default branch.
    */
   public final int id;

   public MultiTypeSupport(int id) {
      this.id = id;
   }

   public static int getInsetsLeft(Insets insets) {
      return insets.left;
   }

   /**
    * This cast and the two below are unchecked, so a value of the wrong type throws
    * ClassCastException at the call site.
    */
   public static MediaRouter2 asMediaRouter(Object value) {
      return (MediaRouter2)value;
   }

   public static ContentInfo asContentInfo(Object value) {
      return (ContentInfo)value;
   }

   public static ContentCaptureSession asContentCaptureSession(Object value) {
      return (ContentCaptureSession)value;
   }

   /**
    * Each throw helper below is declared void but never completes normally.
    */
   public static void throwNoWhenBranch() {
      throw new NoWhenBranchMatchedException();
   }

   /**
    * The message is the prefix followed by the value's string form; for example, prefix "x=" with
    * value 5 gives "x=5", and a null value appends "null".
    */
   public static void throwNullPointerWithValue(Object value, String message) {
      throw new NullPointerException((new StringBuilder(message)).append(value).toString());
   }

   public static void throwNullPointer(String message) {
      throw new NullPointerException(message);
   }

   public static void throwIllegalState(String message, Object first, Object second) {
      StringBuilder builder = new StringBuilder(message);
      // Both values are appended directly after the message with no separator between them.
      throw new IllegalStateException(builder.append(first).append(second).toString().toString());
   }

   public static void throwStreamException(Throwable cause) {
      throw new StreamException(cause);
   }

   public static void throwRuntimeWithValue(Object value, String message) {
      StringBuilder builder = new StringBuilder(message);
      throw new RuntimeException(builder.append(value).toString());
   }

   public static void throwInvalidValue(String message) {
      throw new InvalidValueException(message);
   }

   public static void throwUnsupportedData(Object value, String message) {
      throw new UnsupportedDataException((new StringBuilder(message)).append(value).toString());
   }

   public static void throwIOWithValue(Object value, String message) {
      // IOException is checked, so it goes through rethrow and escapes without a throws clause.
      // The RuntimeException return type only lets the call appear after throw.
      throw MultiTypeSupport.<RuntimeException>rethrow(new IOException((new StringBuilder(message)).append(value).toString()));
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is erased at runtime, so the original exception object is thrown unchanged.
      throw (T)thrown;
   }

   @Override
   public void accept(Object value) {
      // The value must be a DRM event dispatcher. Id 13 reports keys removed, and every other id
      // reports keys restored.
      DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher)value;
      switch(this.id) {
      case 13:
         dispatcher.drmKeysRemoved();
         break;
      default:
         dispatcher.drmKeysRestored();
      }

   }

   @Override
   public Object construct() {
      Object result;
      // Id 0 yields a new ArrayDeque, 1 defers to ConstructorConstructor.c, and any other id
      // yields a new LinkedHashMap. A fresh object is produced on each call.
      switch(this.id) {
      case 0:
         result = new ArrayDeque();
         break;
      case 1:
         result = ConstructorConstructor.c();
         break;
      default:
         result = new LinkedHashMap();
      }

      return result;
   }

   @Override
   public TrackSelector createTrackSelector(Context context) {
      // Builds a new DefaultTrackSelector for the given context whatever the id.
      return new DefaultTrackSelector(context);
   }

   @Override
   public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      Constructor constructor;
      // Id 15 takes DefaultExtractorsFactory.b and any other id takes c. Reflective failures
      // propagate through the declared exceptions.
      switch(this.id) {
      case 15:
         constructor = DefaultExtractorsFactory.b();
         break;
      default:
         constructor = DefaultExtractorsFactory.c();
      }

      return constructor;
   }

   @Override
   public SurfaceView getDebugPreviewSurfaceView(int width, int height) {
      // Delegates to DebugViewProvider.a with the requested width and height.
      return DebugViewProvider.a(width, height);
   }

   @Override
   public float getGainFactorAt(long position, long duration) {
      float gain;
      // Ids 17, 18 and 19 go to helpers d, c and b, and any other id uses a. Each receives the
      // position and duration unchanged.
      switch(this.id) {
      case 17:
         gain = DefaultGainProvider.d(position, duration);
         break;
      case 18:
         gain = DefaultGainProvider.c(position, duration);
         break;
      case 19:
         gain = DefaultGainProvider.b(position, duration);
         break;
      default:
         gain = DefaultGainProvider.a(position, duration);
      }

      return gain;
   }
}
