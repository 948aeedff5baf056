/*
 * Holds one search-list product's nine text fields, all as Strings, prices included. Compared with
 * the grid model it has name instead of title, plus rating and category.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils;

/**
 * One product of the search list.
 */
public class ProductModel {
    private String name, image, price, rating, category, desc, subcategory, gender, mrp;

    /**
     * The parameter order differs from Ad_product_model: here image comes second, and mrp comes
     * last after gender. All are Strings, so a swapped argument still compiles.
     */
    public ProductModel(String name, String image, String price, String rating, String category, String desc, String subcategory, String gender, String mrp) {
        this.name = name;
        this.image = image;
        this.price = price;
        this.rating = rating;
        this.category = category;
        this.desc = desc;
        this.subcategory = subcategory;
        this.gender = gender;
        this.mrp = mrp;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getRating() {
        return rating;
    }

    public String getCategory() {
        return category;
    }

    public String getDesc() {
        return desc;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public String getGender() {
        return gender;
    }

    public String getMrp() {
        return mrp;
    }
}
