/*
 * Reads attribute values of a parsed XML element from a TypedArray, returning the caller's default
 * or null when the element lacks the attribute in the Android namespace. Each reader that takes a
 * parser first checks hasAttribute, then reads the TypedArray at the given index, so the name and
 * the index must describe the same attribute. obtainStyledAttrs builds that TypedArray, applying
 * the theme when one is given. The color readers accept either an inline color or a resource
 * reference to inflate.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public class AttributeUtils {
    /**
     * Without a theme, Resources.obtainAttributes reads only the XML values and leaves theme
     * references unresolved; with one, the zero defStyleAttr and defStyleRes mean no default style
     * fills in missing attributes.
     */
    public static TypedArray obtainStyledAttrs(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attrs) {
        if (theme == null) {
            return resources.obtainAttributes(attributeSet, attrs);
        }
        return theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
    }

    /**
     * Only attributes in the Android namespace count, so an attribute of the same name under
     * another prefix makes every reader below return its default.
     */
    public static boolean hasAttribute(XmlPullParser xmlPullParser, String attrName) {
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
    }

    public static boolean getBooleanAttr(TypedArray typedArray, XmlPullParser xmlPullParser, String attrName, int index, boolean defaultValue) {
        if (!hasAttribute(xmlPullParser, attrName)) {
            return defaultValue;
        }
        return typedArray.getBoolean(index, defaultValue);
    }

    public static int getColorAttr(TypedArray typedArray, XmlPullParser xmlPullParser, String attrName, int index, int defaultValue) {
        if (!hasAttribute(xmlPullParser, attrName)) {
            return defaultValue;
        }
        return typedArray.getColor(index, defaultValue);
    }

    public static ComplexColor getComplexAttr(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String attrName, int index, int defaultValue) {
        if (!hasAttribute(xmlPullParser, attrName)) {
            return ComplexColor.fromColor(defaultValue);
        }
        TypedValue typedValue = new TypedValue();
        typedArray.getValue(index, typedValue);
        // Inline color literals such as #FF0000 fall in the color-int type range, and their data
        // field already holds the ARGB value, so no resource lookup is needed.
        if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return ComplexColor.fromColor(typedValue.data);
        }
        // Any other type is treated as a resource reference; if inflation yields null, the same
        // default as in the missing-attribute case is returned.
        ComplexColor complexColor = ComplexColor.inflate(typedArray.getResources(), typedArray.getResourceId(index, 0), theme);
        if (complexColor != null) {
            return complexColor;
        }
        return ComplexColor.fromColor(defaultValue);
    }

    public static ColorStateList getColorStateListAttr(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String attrName, int index) {
        if (!hasAttribute(xmlPullParser, attrName)) {
            return null;
        }
        TypedValue typedValue = new TypedValue();
        typedArray.getValue(index, typedValue);
        // An unresolved theme reference throws rather than returning a wrong color.
        if (typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
            throw new UnsupportedOperationException("Failed to resolve attribute at index " + index + ": " + typedValue);
        } else if (typedValue.type < TypedValue.TYPE_FIRST_COLOR_INT || typedValue.type > TypedValue.TYPE_LAST_COLOR_INT) {
            return ColorStateListLoader.inflate(typedArray.getResources(), typedArray.getResourceId(index, 0), theme);
        } else {
            return toColorStateList(typedValue);
        }
    }

    public static float getFloatAttr(TypedArray typedArray, XmlPullParser xmlPullParser, String attrName, int index, float defaultValue) {
        if (!hasAttribute(xmlPullParser, attrName)) {
            return defaultValue;
        }
        return typedArray.getFloat(index, defaultValue);
    }

    public static int getIntAttr(TypedArray typedArray, XmlPullParser xmlPullParser, String attrName, int index, int defaultValue) {
        if (!hasAttribute(xmlPullParser, attrName)) {
            return defaultValue;
        }
        return typedArray.getInt(index, defaultValue);
    }

    /**
     * The resulting list holds one color for every state, taken from the raw data of a color-int
     * TypedValue.
     */
    public static ColorStateList toColorStateList(TypedValue typedValue) {
        return ColorStateList.valueOf(typedValue.data);
    }

    public static String getStringAttr(TypedArray typedArray, XmlPullParser xmlPullParser, String attrName, int index) {
        if (!hasAttribute(xmlPullParser, attrName)) {
            return null;
        }
        return typedArray.getString(index);
    }

    public static int getResourceIdAttr(TypedArray typedArray, XmlPullParser xmlPullParser, String attrName, int index, int defaultValue) {
        if (!hasAttribute(xmlPullParser, attrName)) {
            return defaultValue;
        }
        return typedArray.getResourceId(index, defaultValue);
    }

    /**
     * Returns the raw TypedValue without converting it, or null when the XML element lacks the
     * attribute.
     */
    public static TypedValue peekValueAttr(TypedArray typedArray, XmlPullParser xmlPullParser, String attrName, int index) {
        if (!hasAttribute(xmlPullParser, attrName)) {
            return null;
        }
        return typedArray.peekValue(index);
    }
}
