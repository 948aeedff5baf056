/*
 * Keeps the user's chosen currency code in the private preferences file Shared_pref under the key
 * Def_Currency, and turns codes into display signs and multipliers. SetDefaultCurrency writes with
 * apply, which saves to disk in the background while later reads in the same process see the new
 * value at once. getCurrencySign and getMultiply are plain switches over the same set of codes,
 * and getPrice rounds a number to two decimals.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class Currency implements Constants {

    Context mcontext;

    public Currency(Context mcontext) {
        this.mcontext = mcontext;
    }

    public void SetDefaultCurrency(String currency) {

        SharedPreferences.Editor editor = mcontext.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE).edit();
        editor.putString(Def_Currency, currency);
        editor.apply();
    }

    public String getDefaultCurrency() {

        SharedPreferences pref = mcontext.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
        // Null means no code was ever saved, which falls back to "USD".
        String token = pref.getString(Def_Currency, null);
        if(token!=null) {
            return token;
        } else {
            return "USD";
        }
    }

    public String getCurrencySign(String currency)  {

        // Switching on a null String throws NullPointerException, and unknown codes fall through
        // to "$". Several codes share a sign ("$", "kr", "¥"), so the sign alone cannot identify
        // the currency.
        switch(currency) {

            case "USD":
                return "$";
            case "GBP":
                return "£";
            case "EUR":
                return "€";
            case "CAD":
                return "C$";
            case "MXN":
                return "$";
            case "AUD":
                return "A$";
            case "NZD":
                return "$";
            case "CNY":
                return "¥";
            case "HKD":
                return "HK$";
            case "KRW":
                return "₩";
            case "JPY":
                return "¥";
            case "INR":
                return "₹";
            case "NOK":
                return "kr";
            case "SEK":
                return "kr";
            case "DKK":
                return "kr";
            case "CHF":
                return "Fr";
            case "IDR":
                return "Rp";
            case "PHP":
                return "₱";
            case "PKR":
                return "Rs";
            case "MYR":
                return "RM";
            case "SGD":
                return "S$";
            case "RUB":
                return "₽";
            case "CLP":
                return "$";
            case "BRL":
                return "R$";
            case "ILS":
                return "₪";
            case "CZK":
                return "Kč";
            case "HUF":
                return "Ft";
            case "PLN":
                return "zł";
            default: return "$";
        }

    }

    /**
     * Returns the factor as a string that the caller must parse. Unknown codes give "1", the same
     * as USD, which leaves a value unchanged.
     */
    public  String getMultiply(String currency) {
        switch (currency) {
            case "USD":
                return "1";
            case "EUR":
                return "0.80";
            case "GBP":
                return "0.70";
            case "CNY":
                return "6.30";
            case "HKD":
                return "7.80";
            case "AUD":
                return "1.30";
            case "CAD":
                return "1.28";
            case "CHF":
                return "0.95";
            case "JPY":
                return "107";
            case "KRW":
                return "1060";
            case "NZD":
                return "1.80";
            case "SGD":
                return "1.30";
            case "INR":
                return "64";
            case "RUB":
                return "57";
            case "MXN":
                return "18.80";
            case "BRL":
                return "3.34";
            case "IDR":
                return "13766";
            case "SEK":
                return "8.40";
            case "NOK":
                return "7.80";
            case "DKK":
                return "6.09";
            case "CLP":
                return "603";
            case "HUF":
                return "255";
            case "ILS":
                return "3.53";
            case "PKR":
                return "115";
            case "MYR":
                return "3.80";
            case "CZK":
                return "20.70";
            case "PHP":
                return "52";
            default:
                return "1";
        }
    }

    public String getPrice(Double prc) {
        // Locale.US forces a '.' decimal point, so Double.valueOf can parse the text back.
        String price_formated=String.format(Locale.US, "%.2f", prc);
        prc=Double.valueOf(price_formated);
        // Double's toString drops trailing zeros and switches to exponent form from 10^7 upward:
        // 12.5 gives "12.5", 3.456 gives "3.46" and 12345678.0 gives "1.2345678E7".
        return prc+"";
    }

}
