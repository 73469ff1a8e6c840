/*
 * One integer mode drives two separate dispatchers. construct() builds a new empty collection for
 * Gson's ObjectConstructor, and invoke() applies one of several ColorSpaces functions to a double
 * for DoubleFunction. Static helpers return platform ColorSpace.Named constants, do unchecked
 * casts, or throw with a message. Each switch has a default branch that catches every mode outside
 * its listed cases, so any mode gives some result from either method.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.view.ScrollCaptureSession;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class ColorSpaceHelper implements DoubleFunction, ObjectConstructor {
    public final int mode;

    public ColorSpaceHelper(int mode) {
        this.mode = mode;
    }

    public static ColorSpace.Named namedBt709() {
        return ColorSpace.Named.BT709;
    }

    /**
     * Unchecked cast: an object of another type throws ClassCastException, and null passes through
     * as null.
     */
    public static ColorSpace asColorSpace(Object value) {
        return (ColorSpace) value;
    }

    public static ScrollCaptureSession asScrollCaptureSession(Object value) {
        return (ScrollCaptureSession) value;
    }

    /**
     * Never returns normally; the message comes first and the value's string form is appended,
     * e.g. message "bad: " and value 3 give "bad: 3".
     */
    public static void throwIllegalState(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    public static ColorSpace.Named namedCieLab() {
        return ColorSpace.Named.CIE_LAB;
    }

    /**
     * Builds the message the same way as throwIllegalState but raises Gson's JsonIOException
     * instead.
     */
    public static void throwJsonIo(Object value, String message) {
        throw new JsonIOException(new StringBuilder(message).append(value).toString());
    }

    public static ColorSpace.Named namedCieXyz() {
        return ColorSpace.Named.CIE_XYZ;
    }

    public static ColorSpace.Named namedDciP3() {
        return ColorSpace.Named.DCI_P3;
    }

    public static ColorSpace.Named namedDisplayP3() {
        return ColorSpace.Named.DISPLAY_P3;
    }

    public static ColorSpace.Named namedExtendedSrgb() {
        return ColorSpace.Named.EXTENDED_SRGB;
    }

    public static ColorSpace.Named namedLinearExtendedSrgb() {
        return ColorSpace.Named.LINEAR_EXTENDED_SRGB;
    }

    public static ColorSpace.Named namedBt2020Hlg() {
        return ColorSpace.Named.BT2020_HLG;
    }

    public static ColorSpace.Named namedBt2020Pq() {
        return ColorSpace.Named.BT2020_PQ;
    }

    public static ColorSpace.Named namedOkLab() {
        return ColorSpace.Named.OK_LAB;
    }

    @Override
    public final Object construct() {
        // Modes 24 to 28 pick TreeMap, ConcurrentHashMap, ConcurrentSkipListMap, ArrayList and
        // LinkedHashSet, and every other mode gives a TreeSet. Each call returns a new instance,
        // so callers never share a collection.
        switch (this.mode) {
            case 24:
                return new TreeMap();
            case 25:
                return new ConcurrentHashMap();
            case 26:
                return new ConcurrentSkipListMap();
            case 27:
                return new ArrayList();
            case 28:
                return new LinkedHashSet();
            default:
                return new TreeSet();
        }
    }

    @Override
    public final double invoke(double value) {
        // Modes 15 to 19 pick ColorSpaces.a, e, f, c and b in that order, and any other mode falls
        // through to ColorSpaces.d.
        switch (this.mode) {
            case 15:
                return ColorSpaces.a(value);
            case 16:
                return ColorSpaces.e(value);
            case 17:
                return ColorSpaces.f(value);
            case 18:
                return ColorSpaces.c(value);
            case 19:
                return ColorSpaces.b(value);
            default:
                return ColorSpaces.d(value);
        }
    }
}
