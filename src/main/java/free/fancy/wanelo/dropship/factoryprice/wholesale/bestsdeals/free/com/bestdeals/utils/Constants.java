/*
 * Holds the remote API base URL plus SharedPreferences file and key names. Interface fields are
 * implicitly public static final, so implementers such as Currency use them without qualification.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils;

public interface Constants {
    String BASEURL = "https://203.0.113.10/best_deals/chinabazaar/";

    String Def_Currency="default_currency";
    String Def_Graph_Time="default_graph";
    String Shared_pref="Shared_pref";
    String LOGINPREF = "login_details";
    String TOKEN = "token";
    String USERNAME = "username";
    String ISLOGIN = "islogin";
}
