/*
 * Stateless static helpers that build strings, plus two small arithmetic helpers. The append
 * methods write into the caller's StringBuilder and return its whole content, so repeated calls on
 * one builder return the accumulated text, not only the new pieces. The other helpers log and
 * return an exception, read a binder interface from a parcel and then recycle it, or describe a
 * RecyclerView.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {

    /**
     * Linear mapping: subtract inMin, scale, then add outMin; v=5, inMin=0, scale=2, outMin=10
     * gives 20.
     */
    public static float mapRange(float v, float inMin, float scale, float outMin) {
        return (v - inMin) * scale + outMin;
    }

    /**
     * Plain int addition, which wraps around silently on overflow.
     */
    public static int sumInts(int w, int h, int pl, int pt) {
        return w + h + pl + pt;
    }

    /**
     * Returns everything in the builder, not just the two new parts: a builder already holding "x"
     * yields "xab" for "a" and "b".
     */
    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /**
     * The parser's position text comes first and the suffix after it, both added to whatever the
     * builder already holds.
     */
    public static String appendWithPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        return sb;
    }

    /**
     * Same appends as appendFour but returns nothing; the caller reads the builder afterwards.
     */
    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * The returned exception carries neither msg nor cause, which go only to the log. It is returned,
     * not thrown.
     */
    public static RemoteException remoteException(String msg, Throwable cause) {
        Log.e("StringHelper", msg, cause);
        return new RemoteException();
    }

    public static IObjectWrapper readInterface(Parcel p) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(p.readStrongBinder());
        // The parcel is recycled once the binder has been read, so the caller must not touch p
        // after this call.
        p.recycle();
        return result;
    }

    /**
     * cap only sets the starting capacity, and the builder grows past it: cap 0 with "id=" and 7
     * still gives "id=7".
     */
    public static String concatWithCapacity(int cap, String text, int number) {
        StringBuilder sb = new StringBuilder(cap);
        sb.append(text);
        sb.append(number);
        return sb.toString();
    }

    public static String concatWithCapacityFive(int cap, String first, int firstNumber, String second, int secondNumber) {
        StringBuilder sb = new StringBuilder(cap);
        sb.append(first);
        sb.append(firstNumber);
        sb.append(second);
        sb.append(secondNumber);
        return sb.toString();
    }

    /**
     * String concatenation turns a missing adapter or layout manager into the text "null" instead
     * of throwing.
     */
    public static String appendViewInfo(RecyclerView view, StringBuilder builder) {
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager()
                + ", context:" + view.getContext());
        return builder.toString();
    }

    public static String concatWithObject(String prefix, Fragment obj, String suffix) {
        return prefix + obj + suffix;
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }
}
