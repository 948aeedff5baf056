/*
 * Holds one grid product's seven text fields, all as Strings, prices included. DemoAdapter parses
 * the prices only when it converts them.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils;

/**
 * One product cell of a category grid.
 */
public class Ad_product_model {
    private String title, desc, price, subcategory, image, gender, mrp;

    /**
     * The argument order is title, desc, price, subcategory, image, gender, mrp. All are Strings,
     * so swapping two still compiles.
     */
    public Ad_product_model(String title, String desc, String price, String subcategory, String image, String gender, String mrp) {
        this.title = title;
        this.desc = desc;
        this.price = price;
        this.subcategory = subcategory;
        this.image = image;
        this.gender = gender;
        this.mrp = mrp;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public String getImage() {
        return image;
    }

    public String getGender() {
        return gender;
    }

    public String getMrp() {
        return mrp;
    }
}
