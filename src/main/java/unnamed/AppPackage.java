/*
 * Strips the four characters of ".pro" from the running app's package name. "x.y.pro" becomes
 * "x.y", and other names are unchanged.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

public class AppPackage {

    /** The app's package without the ".pro" suffix of its paid edition. */
    public static String getBasePackageName() {
        String packageName = Utils.getApp().getPackageName();
        return packageName.endsWith(".pro") ? packageName.substring(0, packageName.length() - 4) : packageName;
    }
}
