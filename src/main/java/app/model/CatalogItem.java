/*
 * Holds one store item as eleven public mutable fields that Java serialization can write, since
 * the class is Serializable. Two sets of accessors read and write the same fields. The general
 * getters and setters come first, and the kit-wise names below reuse those slots, so both sets see
 * every write. Nothing here checks ranges or relations between fields: price, discount and
 * quantity take any value, including zero or negative.
 */
package app.model;

import java.io.Serializable;

    public class CatalogItem implements Serializable {
        public int itemId;
        public String title;
        public String category;
        public double price;
        public double discount;
        public String color;
        public String size;
        public String note;
        public boolean active;
        public int quantity;
        /**
         * Has a setter but no getter, so readers use the public field directly.
         */
        public int orderPosition;

        public String getSize() {
            return size;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setOrderPosition(int orderPosition) {
            this.orderPosition = orderPosition;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public String getColor() {
            return color;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCategory() {
            return category;
        }

        public double getPrice() {
            return price;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public double getDiscount() {
            return discount;
        }

        public int getItemId() {
            return itemId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public String getNote() {
            return note;
        }

        /**
         * Returns the title, which may be null. A widget that shows objects through toString
         * therefore displays the title.
         */
        @Override
        public String toString() {
            return title;
        }
    
        // The kit-wise items screen fills a size with these names; they use the same slots as the
        // vendor-wise screen: brand in size, vendor in note, MRP in discount, IsKitPrice in
        // quantity, description in category, IsAssigned in orderPosition.
        public void setSchoolStoreItemId(int id) { this.itemId = id; }
        public int getSchoolStoreItemId() { return itemId; }
        /**
         * Because IsKitPrice and quantity share one field, setting both on one object keeps only
         * the last write.
         */
        public void setIsKitPrice(int isKitPrice) { this.quantity = isKitPrice; }
        public int getIsKitPrice() { return quantity; }
        public void setItemPrice(double itemPrice) { this.price = itemPrice; }
        public double getItemPrice() { return price; }
        /**
         * After setMrp(250.0), getDiscount() also returns 250.0, because no separate discount
         * value remains once an MRP is stored.
         */
        public void setMrp(double mrp) { this.discount = mrp; }
        public double getMrp() { return discount; }
        public void setItemDescription(String description) { this.category = description; }
        public String getItemDescription() { return category; }
        public void setItemBrandName(String brandName) { this.size = brandName; }
        public String getItemBrandName() { return size; }
        /**
         * setColour and setColor write the same field, and getColour and getColor read it, so
         * either spelling can be used.
         */
        public void setColour(String colour) { this.color = colour; }
        public String getColour() { return color; }
        public void setVendorName(String vendorName) { this.note = vendorName; }
        public String getVendorName() { return note; }
        /**
         * There is no getIsAssigned, so the value is read from the public orderPosition field,
         * which has no getter either.
         */
        public void setIsAssigned(int isAssigned) { this.orderPosition = isAssigned; }
        /**
         * setEnabled and setActive write the same flag, and it is read from the public active
         * field.
         */
        public void setEnabled(boolean enabled) { this.active = enabled; }
}
