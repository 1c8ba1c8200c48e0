/*
 * Static helpers that mostly build strings or StringBuilders from prefixes, numbers and objects,
 * plus empty no-op methods, a null check that throws, integer and float arithmetic, and two
 * HashMap factories. The helpers keep no state and do not depend on each other.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class Utils {

    /**
     * When str is null, the StringBuilder(String) constructor throws NullPointerException, while
     * null arguments passed to append become the text "null"; the other helpers that start from
     * new StringBuilder(str) behave the same way.
     */
    public static StringBuilder newBuilderWithIntAndString(String str, int num, String str2) {
        return new StringBuilder(str).append(num).append(str2);
    }

    public static StringBuilder newBuilderWithFields(String prefix, int value1, String literal1, int value2, String literal2) {
        return new StringBuilder(prefix).append(value1).append(literal1).append(value2).append(literal2);
    }

    public static StringBuilder newBuilderWithLong(String str, long val, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(val);
        sb.append(str2);
        return sb;
    }

    public static String concatIntPair(String str, int value1, String str2, int value2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(value1);
        sb.append(str2);
        sb.append(value2);
        return sb.toString();
    }

    /**
     * Appends to the caller's builder, so that builder keeps the label after the call as well as
     * returning the text.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static String concatIntStr(int i, String str) {
        // str is a String, so the result is text, not a sum; for example, 5 and "px" give "5px".
        return i + str;
    }

    public static void skip() {
    }

    /**
     * Throws ClassCastException for any non-null argument and returns normally only for null.
     */
    public static void throwIfNotNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static void pass() {
    }

    public static void noOp() {
    }

    public static String concatWithInt(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static StringBuilder newBuilderWithTwo(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        return sb;
    }

    public static String appendInt(String str, int i) {
        return new StringBuilder(str).append(i).toString();
    }

    /**
     * Plain int addition, so a total past Integer.MAX_VALUE wraps around to a negative value.
     */
    public static int sumOfFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * Returns a mutable HashMap with one entry, so callers can add more entries, unlike
     * Collections.singletonMap.
     */
    public static HashMap singletonMap(String str, String str2) {
        HashMap hashMap = new HashMap();
        hashMap.put(str, str2);
        return hashMap;
    }

    public static String concatTwo(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static String concatFile(String str, File file) {
        return new StringBuilder(str).append(file).toString();
    }

    public static void doNothing() {
    }

    /**
     * Each call wraps a new HashMap; iterating over the returned map still requires synchronizing
     * on the map itself.
     */
    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap());
    }

    public static String concatException(String str, Exception exc) {
        return new StringBuilder(str).append(exc).toString();
    }

    /**
     * Shifts value by offset, scales it and adds base; for example, value 10, offset 2, scale 3
     * and base 1 give (10 - 2) * 3 + 1 = 25.
     */
    public static float scaleAndOffset(float value, float offset, float scale, float base) {
        return (value - offset) * scale + base;
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static String concatStrings(String str, String str2) {
        // String concatenation turns a null argument into the text "null" instead of throwing,
        // unlike the StringBuilder(String) helpers.
        return str + str2;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending; IdFetchTask appends
     * the NTP offset after "NTP offset from ", the host and " is: ".
     */
    public static StringBuilder newBuilderWithThree(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        return sb;
    }

    public static StringBuilder newBuilderWith(String str) {
        // Starts from an empty builder and appends str, so a null str becomes the text "null"
        // instead of throwing.
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        return sb;
    }

    public static String concatThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static void ignore() {
    }
}
