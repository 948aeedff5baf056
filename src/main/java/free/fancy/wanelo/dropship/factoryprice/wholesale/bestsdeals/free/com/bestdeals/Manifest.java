/*
 * Holds the C2D_MESSAGE permission name as a constant, formed from the app's package name plus
 * ".permission.C2D_MESSAGE".
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.permission.C2D_MESSAGE";
    }
}
